package com.ixlara.corelibrary.widget.fab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import com.ixlara.corelibrary.R;

/**
 * A round button with an icon: normal size 56dp or mini size 40dp, drawn in its normal colour,
 * its pressed colour when pressed, with a ripple in its ripple colour. hide and show scale it out
 * and in.
 */
public class FloatingActionButton extends ImageButton {
    public static final int SIZE_NORMAL = 0;
    public static final int SIZE_MINI = 1;

    private int buttonSize = SIZE_NORMAL;
    private int colorNormal;
    private int colorPressed;
    private int colorRipple;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorNormal = getResources().getColor(R.color.base_blue);
        colorPressed = getResources().getColor(R.color.base_blue_pressed);
        colorRipple = getResources().getColor(R.color.base_blue_ripple);
        setScaleType(ScaleType.CENTER);
        setElevation(6 * getResources().getDisplayMetrics().density);
        updateBackground();
    }

    /**
     * @param size {@link #SIZE_NORMAL} or {@link #SIZE_MINI}
     */
    public void setButtonSize(int size) {
        if (buttonSize != size) {
            buttonSize = size;
            requestLayout();
        }
    }

    public void setColorNormalResId(int colorResId) {
        colorNormal = getResources().getColor(colorResId);
        updateBackground();
    }

    public void setColorPressedResId(int colorResId) {
        colorPressed = getResources().getColor(colorResId);
        updateBackground();
    }

    public void setColorRippleResId(int colorResId) {
        colorRipple = getResources().getColor(colorResId);
        updateBackground();
    }

    /**
     * Hides the button (scaling it out when animate); nothing happens when it is already hidden.
     */
    public void hide(boolean animate) {
        if (!isHidden()) {
            if (animate) {
                startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fab_scale_down));
            }
            setVisibility(INVISIBLE);
        }
    }

    /**
     * Shows the button (scaling it in when animate); nothing happens when it is already shown.
     */
    public void show(boolean animate) {
        if (isHidden()) {
            setVisibility(VISIBLE);
            if (animate) {
                startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.fab_scale_up));
            }
        }
    }

    public boolean isHidden() {
        return getVisibility() != VISIBLE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) ((buttonSize == SIZE_MINI ? 40 : 56) * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }

    private void updateBackground() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, circle(colorPressed));
        states.addState(new int[]{}, circle(colorNormal));
        setBackground(new RippleDrawable(ColorStateList.valueOf(colorRipple), states, null));
    }

    private static GradientDrawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
