/*
 * Builds the icon toggle animation for a floating action menu and hands the set to the menu. The
 * icon shrinks to 20% in 50 ms, then grows back in 150 ms. FabIconSwapListener swaps the drawable
 * at the moment the grow phase starts.
 */
package cn.ixlara.com.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.animation.OvershootInterpolator;

import com.ixlara.corelibrary.widget.fab.FloatingActionMenu;

public final class FabAnimationUtils {
    /***
     * 设定菜单图标的切换动画 在两个图标之间切换
     *
     * @param context   activity
     * @param menu      fab menu
     * @param iconOpen  初始显示的矢量图标资源
     * @param iconClose 另一个矢量图标资源
     */
    public static void createCustomAnimation(final Context context, final FloatingActionMenu menu, final int iconOpen, final int iconClose) {
        // The icon starts as iconOpen whatever state the menu is in.
        final VectorDrawableCompat imgSwitch = VectorDrawableCompat.create(context.getResources(), iconOpen, null);
        menu.getMenuIconView().setImageDrawable(imgSwitch);

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleOutX = ObjectAnimator.ofFloat(menu.getMenuIconView(), "scaleX", 1.0f, 0.2f);
        ObjectAnimator scaleOutY = ObjectAnimator.ofFloat(menu.getMenuIconView(), "scaleY", 1.0f, 0.2f);
        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(menu.getMenuIconView(), "scaleX", 0.2f, 1.0f);
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(menu.getMenuIconView(), "scaleY", 0.2f, 1.0f);
        scaleOutX.setDuration(50);
        scaleOutY.setDuration(50);
        scaleInX.setDuration(150);
        scaleInY.setDuration(150);
        // Only the grow animator has the listener, so the icon is swapped once per toggle, as the
        // shrink ends.
        scaleInX.addListener(new FabIconSwapListener(menu, context, iconOpen, iconClose));

        set.play(scaleOutX).with(scaleOutY);
        // after(scaleOutX) makes the grow run after the shrink, for 200 ms in total. The overshoot
        // interpolator with tension 2 is applied to all four animators, so each phase goes past
        // its end scale before settling.
        set.play(scaleInX).with(scaleInY).after(scaleOutX);
        set.setInterpolator(new OvershootInterpolator(2));
        menu.setIconToggleAnimatorSet(set);
    }
}
