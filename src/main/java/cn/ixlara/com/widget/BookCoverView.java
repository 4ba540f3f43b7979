package cn.ixlara.com.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lies over a book's cover. Opening the book grows a page with its name and author from the cover
 * to the whole window; when it fills it, the listener starts the reading. Closing (back from the
 * reader, or when the book could not be opened) shrinks the page back onto the cover.
 */
public class BookCoverView extends View implements BookOpenAnimListener, BookCloseAnimListener {
    static final long DURATION = 400;

    /**
     * The book detail page's listener.
     */
    public interface BookViewListener {
        /** the open animation has ended */
        void openBookAnimationListener();

        /** the close animation has ended */
        void closeBookAnimationListener();

        void hideTilte();

        void showTilte();

        /** the cover was swiped down */
        void downSlideCover();
    }

    private ReadStartListener readStartListener;
    private BookViewListener bookViewListener;
    private String bookName;
    private String author;
    /** the growing page, on the window while the book is open */
    private PageView page;
    private ValueAnimator animator;
    private final GestureDetector gestureDetector;

    public BookCoverView(Context context) {
        this(context, null);
    }

    public BookCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 != null && e2.getY() - e1.getY() > Math.abs(e2.getX() - e1.getX()) && velocityY > 0) {
                    bookViewListener.downSlideCover();
                    return true;
                }
                return false;
            }
        });
    }

    public void setBookNameAndAuthor(String bookName, String author) {
        this.bookName = bookName;
        this.author = author;
    }

    /** The shelf's, the bookmarks' and the recent reading's listener: startRead when open. */
    public void setBookViewListener(ReadStartListener listener) {
        this.readStartListener = listener;
    }

    /** The book detail page's listener. */
    public void setBookViewListener(BookViewListener listener) {
        this.bookViewListener = listener;
    }

    /** Whether the page covers the window. */
    public boolean isOpened() {
        return page != null;
    }

    /** The read button of the book detail page opens the book. */
    public void openBook(View v) {
        startOpenBookAnimation();
    }

    /**
     * Grows the page from the cover to the window, then tells the listener.
     */
    public void startOpenBookAnimation() {
        ViewGroup root = windowRoot();
        if (root == null || page != null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        final Rect from = coverRect(root);
        final Rect to = new Rect(0, 0, root.getWidth(), root.getHeight());
        page = new PageView(getContext(), bookName, author);
        root.addView(page, new FrameLayout.LayoutParams(from.width(), from.height()));
        page.place(from);
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (page != null) {
                    page.place(between(from, to, (Float) animation.getAnimatedValue()));
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    onOpenBookAnimEnd();
                }
            }
        });
        animator.start();
    }

    /**
     * Shrinks an open page back onto the cover and takes it away; nothing when no book is open.
     */
    public void startCloseBookAnimation() {
        final ViewGroup root = windowRoot();
        if (root == null || page == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        final PageView closing = page;
        final Rect from = new Rect((int) closing.getX(), (int) closing.getY(),
                (int) closing.getX() + closing.getWidth(), (int) closing.getY() + closing.getHeight());
        final Rect to = coverRect(root);
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                closing.place(between(from, to, (Float) animation.getAnimatedValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(closing);
                if (page == closing) {
                    page = null;
                    onCloseBookAnimEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    public void onOpenBookAnimEnd() {
        if (readStartListener != null) {
            readStartListener.startRead();
        }
        if (bookViewListener != null) {
            bookViewListener.openBookAnimationListener();
        }
    }

    @Override
    public void onCloseBookAnimEnd() {
        if (bookViewListener != null) {
            bookViewListener.closeBookAnimationListener();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the book detail page's cover takes a swipe; elsewhere touches go to the cell below.
        return bookViewListener != null && gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        if (page != null && page.getParent() != null) {
            // Taken off the root after the layout or detach pass that detaches this cover.
            final ViewGroup root = (ViewGroup) page.getParent();
            final PageView open = page;
            root.post(new Runnable() {
                @Override
                public void run() {
                    root.removeView(open);
                }
            });
        }
        page = null;
        super.onDetachedFromWindow();
    }

    private ViewGroup windowRoot() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return null;
        }
        return (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
    }

    /** The cover's place in root. */
    private Rect coverRect(ViewGroup root) {
        int[] self = new int[2];
        int[] base = new int[2];
        getLocationInWindow(self);
        root.getLocationInWindow(base);
        int left = self[0] - base[0];
        int top = self[1] - base[1];
        return new Rect(left, top, left + Math.max(getWidth(), 1), top + Math.max(getHeight(), 1));
    }

    static Rect between(Rect from, Rect to, float fraction) {
        return new Rect(
                (int) (from.left + (to.left - from.left) * fraction),
                (int) (from.top + (to.top - from.top) * fraction),
                (int) (from.right + (to.right - from.right) * fraction),
                (int) (from.bottom + (to.bottom - from.bottom) * fraction));
    }

    /**
     * The book's title page: its name and author on paper colour.
     */
    static final class PageView extends View {
        private final String name;
        private final String author;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PageView(Context context, String name, String author) {
            super(context);
            this.name = name;
            this.author = author;
            setBackgroundColor(Color.parseColor("#FFF5EFE0"));
            setClickable(true);
        }

        void place(Rect rect) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = Math.max(rect.width(), 1);
            params.height = Math.max(rect.height(), 1);
            setLayoutParams(params);
            // Laid out at once, so the page is in place within this frame.
            measure(MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY));
            layout(0, 0, params.width, params.height);
            setX(rect.left);
            setY(rect.top);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float scale = getWidth() / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360, getResources().getDisplayMetrics());
            float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()) * Math.max(scale, 0.3f);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(Color.parseColor("#FF3A2E1C"));
            paint.setTextSize(size);
            paint.setFakeBoldText(true);
            if (!TextUtils.isEmpty(name)) {
                canvas.drawText(name, getWidth() / 2f, getHeight() * 0.4f, paint);
            }
            paint.setFakeBoldText(false);
            paint.setTextSize(size * 0.7f);
            if (!TextUtils.isEmpty(author)) {
                canvas.drawText(author, getWidth() / 2f, getHeight() * 0.4f + size * 1.6f, paint);
            }
        }
    }
}
