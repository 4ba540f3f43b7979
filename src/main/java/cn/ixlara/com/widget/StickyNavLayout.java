package cn.ixlara.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import cn.ixlara.com.R;

/**
 * A header, a tab row and a pager, one under the other. Scrolling up first pushes the header out
 * of sight until the tabs stand at the top, then the page scrolls; scrolling down brings the
 * header back once the page is at its top. The pager fills what the tab row leaves.
 * <p>
 * DISTANCE_Y_SCROLL is how far the header scrolls (its height), DISTANCE_Y how far it has
 * scrolled, isTabTop whether the tabs stand at the top.
 */
public class StickyNavLayout extends LinearLayout {
    public static int DISTANCE_Y_SCROLL = 0;
    public static int DISTANCE_Y = 0;
    public static boolean isTabTop = false;

    private View top;
    private View nav;
    private View pager;
    private final int touchSlop;
    private float lastY;
    private boolean dragging;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        top = getChildAt(0);
        nav = getChildAt(1);
        pager = findViewById(R.id.id_stickynavlayout_viewpager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (pager != null && nav != null) {
            pager.getLayoutParams().height = getMeasuredHeight() - nav.getMeasuredHeight();
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        DISTANCE_Y_SCROLL = top == null ? 0 : top.getMeasuredHeight();
    }

    @Override
    public void scrollTo(int x, int y) {
        int max = top == null ? 0 : top.getMeasuredHeight();
        y = Math.max(0, Math.min(y, max));
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        DISTANCE_Y = y;
        isTabTop = y >= max;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        boolean hideTop = dy > 0 && getScrollY() < DISTANCE_Y_SCROLL;
        boolean showTop = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideTop || showTop) {
            int before = getScrollY();
            scrollBy(0, dy);
            consumed[1] = getScrollY() - before;
        }
    }

    /**
     * Drags that start on the header or the tabs scroll the header.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getY() - lastY) > touchSlop
                        && ev.getY() + getScrollY() < DISTANCE_Y_SCROLL + (nav == null ? 0 : nav.getHeight())) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(0, (int) (lastY - event.getY()));
                lastY = event.getY();
                return true;
            default:
                dragging = false;
                return true;
        }
    }
}
