/*
 * Lays out three children that move together. The target fills the padded area, shifted by offset.
 * The header sits above the target and the footer below it, each shown only while offset pulls it
 * into view. Touch events go through startDrag, which picks a pull direction and sets a swiping
 * status. drag turns finger travel into offset, and release either hands the pull to setRefreshing
 * or setLoadingMore or springs back with scrollTo. status and offset are the shared state, and
 * findChildren finds or makes the children before they are used.
 */
package com.ixlara.corelibrary.widget.swipetoloadlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.ixlara.corelibrary.R;

/**
 * Holds a header (id swipe_refresh_header), the target view (id swipe_target) and a footer (id
 * swipe_load_more_footer). Pulling the target down past the header's height starts a refresh and
 * calls the {@link OnRefreshListener}; pulling it up past the footer's height starts loading more
 * and calls the {@link OnLoadMoreListener}. A pull only starts where the target cannot scroll
 * further, and not while disabled. A missing header or footer is made here as a spinner.
 */
public class SwipeToLoadLayout extends ViewGroup {
    /**
     * Header-side states are positive and footer-side states negative; startDrag begins a new pull
     * only from STATUS_DEFAULT.
     */
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = -1;
    private static final int STATUS_LOADING_MORE = -2;
    /** The target moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Length of each offset animation in milliseconds.
     */
    private static final long SCROLL_DURATION = 200;

    private View headerView;
    private View targetView;
    private View footerView;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private int status = STATUS_DEFAULT;
    /** How far the target is moved: down (header shown) when above 0, up (footer shown) below. */
    private int offset;
    /**
     * Finger travel in pixels that a move must pass before it counts as a pull.
     */
    private final int touchSlop;
    /**
     * Y of the last ACTION_DOWN; startDrag measures the slop from here.
     */
    private float downY;
    /**
     * Y where the pull was recognised; drag measures from here, so the travel spent passing the
     * slop is not added to offset.
     */
    private float dragStartY;
    /**
     * True from a recognised pull until up or cancel; onInterceptTouchEvent returns it, so the
     * target loses the gesture once a pull starts.
     */
    private boolean dragging;
    /**
     * The running offset animation, kept so that a new scroll or a new pull can cancel it.
     */
    private ValueAnimator scroller;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public void setRefreshEnabled(boolean enabled) {
        // Only gates new pulls and setRefreshing(true); a refresh already under way goes on.
        this.refreshEnabled = enabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return status == STATUS_REFRESHING;
    }

    public boolean isLoadingMore() {
        return status == STATUS_LOADING_MORE;
    }

    /**
     * true shows the header and calls the refresh listener (ignored while disabled or busy);
     * false hides the header again.
     */
    public void setRefreshing(boolean refreshing) {
        // Makes sure headerView exists before its height is read; it throws when there is no
        // swipe_target child.
        findChildren();
        if (refreshing) {
            // STATUS_SWIPING_TO_REFRESH is accepted so that release can promote a finished pull; a
            // load-more under way blocks a refresh.
            if (refreshEnabled && (status == STATUS_DEFAULT || status == STATUS_SWIPING_TO_REFRESH)) {
                status = STATUS_REFRESHING;
                // Before the first measure the height can still be 0; onLayout then sets offset
                // from the measured height.
                scrollTo(headerView.getMeasuredHeight());
                if (refreshListener != null) {
                    // The status is changed first, so isRefreshing() is already true inside
                    // onRefresh.
                    refreshListener.onRefresh();
                }
            }
        } else if (status == STATUS_REFRESHING) {
            status = STATUS_DEFAULT;
            scrollTo(0);
        }
    }

    /**
     * true shows the footer and calls the load-more listener (ignored while disabled or busy);
     * false hides the footer again.
     */
    public void setLoadingMore(boolean loadingMore) {
        findChildren();
        if (loadingMore) {
            if (loadMoreEnabled && (status == STATUS_DEFAULT || status == STATUS_SWIPING_TO_LOAD_MORE)) {
                status = STATUS_LOADING_MORE;
                // A negative offset moves the target up and brings the footer in from the bottom.
                scrollTo(-footerView.getMeasuredHeight());
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        } else if (status == STATUS_LOADING_MORE) {
            status = STATUS_DEFAULT;
            scrollTo(0);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Any spinners are added here, before the first measure.
        findChildren();
    }

    private void findChildren() {
        // Once targetView is set the scan is skipped, so the spinners are added at most once.
        if (targetView != null) {
            return;
        }
        // When several children share one of these ids, the last one wins.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == R.id.swipe_refresh_header) {
                headerView = child;
            } else if (child.getId() == R.id.swipe_target) {
                targetView = child;
            } else if (child.getId() == R.id.swipe_load_more_footer) {
                footerView = child;
            }
        }
        if (targetView == null) {
            throw new IllegalStateException("SwipeToLoadLayout needs a child with id swipe_target");
        }
        if (headerView == null) {
            headerView = addSpinner(R.id.swipe_refresh_header);
        }
        if (footerView == null) {
            footerView = addSpinner(R.id.swipe_load_more_footer);
        }
    }

    /**
     * Wraps a 32dp centred spinner in a full-width 64dp frame that carries the given id, and adds
     * it as the last child.
     */
    private View addSpinner(int id) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.setId(id);
        int size = dp(32);
        frame.addView(new GoogleCircleProgressView(getContext()), new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        addView(frame, new MarginLayoutParams(LayoutParams.MATCH_PARENT, dp(64)));
        return frame;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        findChildren();
        // The cast holds because checkLayoutParams makes every added child carry
        // MarginLayoutParams.
        MarginLayoutParams lp = (MarginLayoutParams) targetView.getLayoutParams();
        // Example: a 1080px-wide layout with 16px padding on each side and no margins measures the
        // target at exactly 1048px.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin;
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin;
        targetView.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        // Header and footer are measured with their own params against the full specs; their
        // heights set the release thresholds.
        measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
        measureChildWithMargins(footerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A refresh set before the first measure finds its header height here.
        if (scroller == null || !scroller.isRunning()) {
            if (status == STATUS_REFRESHING) {
                offset = headerView.getMeasuredHeight();
            } else if (status == STATUS_LOADING_MORE) {
                offset = -footerView.getMeasuredHeight();
            }
        }
        layoutChildren();
    }

    private void layoutChildren() {
        // Nothing can be placed before findChildren has run.
        if (targetView == null) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();

        MarginLayoutParams lp = (MarginLayoutParams) targetView.getLayoutParams();
        int targetTop = top + lp.topMargin + offset;
        targetView.layout(left + lp.leftMargin, targetTop, left + lp.leftMargin + targetView.getMeasuredWidth(),
                targetTop + targetView.getMeasuredHeight());

        lp = (MarginLayoutParams) headerView.getLayoutParams();
        // The header's bottom edge follows the target's top while pulled down and otherwise sits
        // at the padded top, so it starts out hidden above the content.
        int headerBottom = top + Math.max(offset, 0) - lp.bottomMargin;
        headerView.layout(left + lp.leftMargin, headerBottom - headerView.getMeasuredHeight(),
                left + lp.leftMargin + headerView.getMeasuredWidth(), headerBottom);
        // INVISIBLE rather than GONE keeps the header measured, so its height is still there for
        // the thresholds.
        headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);

        lp = (MarginLayoutParams) footerView.getLayoutParams();
        // Mirrors the header: the footer's top follows the target's bottom when pulled up and
        // otherwise sits at the padded bottom.
        int footerTop = bottom + Math.min(offset, 0) + lp.topMargin;
        footerView.layout(left + lp.leftMargin, footerTop, left + lp.leftMargin + footerView.getMeasuredWidth(),
                footerTop + footerView.getMeasuredHeight());
        footerView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    private void setOffset(int value) {
        offset = value;
        // Repositions the children directly, so each drag or animation frame moves them without a
        // new measure pass.
        layoutChildren();
        invalidate();
    }

    private void scrollTo(int to) {
        if (scroller != null) {
            // Cancelling first stops two animators from setting offset at once.
            scroller.cancel();
        }
        if (!isLaidOut()) {
            // Before the first layout there is nothing to animate; onLayout places the views.
            offset = to;
            requestLayout();
            return;
        }
        // Starts from the current offset, so a scroll that interrupts another goes on from where
        // the views are.
        scroller = ValueAnimator.ofInt(offset, to);
        scroller.setDuration(SCROLL_DURATION);
        scroller.setInterpolator(new DecelerateInterpolator());
        scroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        scroller.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only watches the gesture; it returns true once startDrag recognises a pull, and
        // onTouchEvent then gets the rest of the events.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claiming the down event lets this layout receive the following moves when no
                // child took the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // When events come here directly, the pull is recognised here as well, then
                // followed on every move.
                startDrag(ev.getY());
                if (dragging) {
                    drag(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a recognised pull is released; other gestures end without touching status.
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Starts a pull once the finger has moved past the touch slop towards an edge the target
     * cannot scroll past, and the pull that way is enabled.
     */
    private void startDrag(float y) {
        // Pulls start only from rest: not while refreshing, loading or already pulling.
        if (dragging || status != STATUS_DEFAULT || targetView == null) {
            return;
        }
        float dy = y - downY;
        // canScrollVertically(-1) being false means the target is at its top. Example: with a 24px
        // slop, 30px of downward travel at the top of a list starts a refresh pull.
        if (dy > touchSlop && refreshEnabled && !targetView.canScrollVertically(-1)) {
            status = STATUS_SWIPING_TO_REFRESH;
        } else if (dy < -touchSlop && loadMoreEnabled && !targetView.canScrollVertically(1)) {
            status = STATUS_SWIPING_TO_LOAD_MORE;
        } else {
            // Travel within the slop, or towards an edge the target can still scroll past, leaves
            // the gesture to the target.
            return;
        }
        dragging = true;
        dragStartY = y;
        if (scroller != null) {
            scroller.cancel();
        }
    }

    private void drag(float y) {
        // Example: a finger 300px below dragStartY gives a distance of 150px.
        int distance = (int) ((y - dragStartY) * DRAG_RATE);
        if (status == STATUS_SWIPING_TO_REFRESH) {
            // The pull is capped at twice the header height, and at no less than twice 64dp; at
            // density 2 with a 128px header the cap is 256px.
            int max = 2 * Math.max(headerView.getMeasuredHeight(), dp(64));
            // Clamped at 0, so moving back above the start point during a refresh pull cannot
            // bring the footer in.
            setOffset(Math.max(0, Math.min(distance, max)));
        } else if (status == STATUS_SWIPING_TO_LOAD_MORE) {
            int max = 2 * Math.max(footerView.getMeasuredHeight(), dp(64));
            setOffset(Math.min(0, Math.max(distance, -max)));
        }
    }

    /**
     * A pull let go past the header (footer) height starts the refresh (load); a shorter one
     * springs back.
     */
    private void release() {
        // offset > 0 stops a zero-height header from counting a pull that never moved as past its
        // height.
        if (status == STATUS_SWIPING_TO_REFRESH && offset >= headerView.getMeasuredHeight() && offset > 0) {
            setRefreshing(true);
        } else if (status == STATUS_SWIPING_TO_LOAD_MORE && -offset >= footerView.getMeasuredHeight() && offset < 0) {
            setLoadingMore(true);
        } else {
            // A short pull returns to STATUS_DEFAULT so that the next pull can start.
            status = STATUS_DEFAULT;
            scrollTo(0);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children from XML get margin params, which onMeasure and layoutChildren cast to.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // A child added without params fills the layout.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other type are converted through generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }
}
