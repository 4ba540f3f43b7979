/*
 * Swaps a floating action menu's icon when the animation it listens to starts. It picks the open
 * or closed vector resource from the menu's state at that moment.
 */
package cn.ixlara.com.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.graphics.drawable.VectorDrawableCompat;

import com.ixlara.corelibrary.widget.fab.FloatingActionMenu;

final class FabIconSwapListener extends AnimatorListenerAdapter {
    final FloatingActionMenu menu;
    final Context context;
    final int openIconRes;
    final int closedIconRes;

    FabIconSwapListener(FloatingActionMenu menu, Context context, int openIconRes, int closedIconRes) {
        this.menu = menu;
        this.context = context;
        this.openIconRes = openIconRes;
        this.closedIconRes = closedIconRes;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Opened means openIconRes, otherwise closedIconRes. A new VectorDrawableCompat is created
        // from resources on every swap.
        if (menu.isOpened()) {
            final VectorDrawableCompat imgSwitch = VectorDrawableCompat.create(context.getResources(), openIconRes, null);
            menu.getMenuIconView().setImageDrawable(imgSwitch);
        } else {
            final VectorDrawableCompat imgSwitch = VectorDrawableCompat.create(context.getResources(), closedIconRes, null);
            menu.getMenuIconView().setImageDrawable(imgSwitch);
        }
    }
}
