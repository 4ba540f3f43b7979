package com.ixlara.corelibrary.widget.fab;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A menu button with an icon over it, and the {@link FloatingActionButton}s that the layout puts
 * inside, stacked above it. Clicking the menu button opens (shows the buttons) or closes (hides
 * them) the menu, unless another listener is set. {@link #isOpened()} changes when the buttons
 * have finished moving, so the icon toggle animation started with each change still sees the
 * state it leaves.
 */
public class FloatingActionMenu extends ViewGroup {
    /** The time the buttons take to scale in or out (R.anim.fab_scale_up/down). */
    private static final long TOGGLE_DURATION = 200;

    private final FloatingActionButton menuButton;
    private final ImageView menuIcon;
    private final int spacing;
    private AnimatorSet iconToggleSet;
    private boolean opened;
    private boolean toggling;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (12 * getResources().getDisplayMetrics().density);
        menuButton = new FloatingActionButton(context);
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(true);
            }
        });
        menuIcon = new ImageView(context);
        menuIcon.setScaleType(ImageView.ScaleType.CENTER);
        // Above the button's shadow, so the icon is drawn over it; clicks fall through to it.
        menuIcon.setElevation(menuButton.getElevation() + 1);
        addView(menuButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(menuIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bringChildToFront(menuButton);
        bringChildToFront(menuIcon);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FloatingActionButton && child != menuButton) {
                ((FloatingActionButton) child).hide(false);
            }
        }
    }

    public void setMenuButtonColorNormalResId(int colorResId) {
        menuButton.setColorNormalResId(colorResId);
    }

    public void setMenuButtonColorPressedResId(int colorResId) {
        menuButton.setColorPressedResId(colorResId);
    }

    public void setMenuButtonColorRippleResId(int colorResId) {
        menuButton.setColorRippleResId(colorResId);
    }

    /**
     * Replaces the menu button's own open/close click with listener.
     */
    public void setOnMenuButtonClickListener(OnClickListener listener) {
        menuButton.setOnClickListener(listener);
    }

    public ImageView getMenuIconView() {
        return menuIcon;
    }

    /**
     * The animation played on the icon each time the menu opens or closes.
     */
    public void setIconToggleAnimatorSet(AnimatorSet set) {
        this.iconToggleSet = set;
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * Opens a closed menu, closes an open one.
     */
    public void toggle(boolean animate) {
        if (opened) {
            close(animate);
        } else {
            open(animate);
        }
    }

    /**
     * Shows the buttons of a closed menu.
     */
    public void open(boolean animate) {
        if (opened || toggling) {
            return;
        }
        setButtonsShown(true, animate);
    }

    /**
     * Hides the buttons of an open menu.
     */
    public void close(boolean animate) {
        if (!opened || toggling) {
            return;
        }
        setButtonsShown(false, animate);
    }

    private void setButtonsShown(final boolean show, boolean animate) {
        toggling = true;
        if (iconToggleSet != null) {
            iconToggleSet.start();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FloatingActionButton && child != menuButton) {
                if (show) {
                    ((FloatingActionButton) child).show(animate);
                } else {
                    ((FloatingActionButton) child).hide(animate);
                }
            }
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                opened = show;
                toggling = false;
            }
        }, TOGGLE_DURATION);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int buttons = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child == menuIcon) {
                continue;
            }
            width = Math.max(width, child.getMeasuredWidth());
            height += child.getMeasuredHeight();
            buttons++;
        }
        height += spacing * Math.max(0, buttons - 1);
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /**
     * The menu button sits at the bottom right; the other buttons stand above it, centred on it,
     * the last one nearest.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int centerX = getMeasuredWidth() - getPaddingRight() - menuButton.getMeasuredWidth() / 2;
        int bottom = getMeasuredHeight() - getPaddingBottom();
        int menuTop = bottom - menuButton.getMeasuredHeight();
        menuButton.layout(centerX - menuButton.getMeasuredWidth() / 2, menuTop,
                centerX + menuButton.getMeasuredWidth() / 2, bottom);
        int centerY = menuTop + menuButton.getMeasuredHeight() / 2;
        menuIcon.layout(centerX - menuIcon.getMeasuredWidth() / 2, centerY - menuIcon.getMeasuredHeight() / 2,
                centerX - menuIcon.getMeasuredWidth() / 2 + menuIcon.getMeasuredWidth(),
                centerY - menuIcon.getMeasuredHeight() / 2 + menuIcon.getMeasuredHeight());
        int nextBottom = menuTop - spacing;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child == menuButton || child == menuIcon || child.getVisibility() == GONE) {
                continue;
            }
            int top = nextBottom - child.getMeasuredHeight();
            child.layout(centerX - child.getMeasuredWidth() / 2, top,
                    centerX - child.getMeasuredWidth() / 2 + child.getMeasuredWidth(), nextBottom);
            nextBottom = top - spacing;
        }
    }
}
