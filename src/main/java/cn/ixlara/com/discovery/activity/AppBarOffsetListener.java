/*
 * Keeps the book-list screen's toolbar in step with how far its app bar has scrolled, sorting each
 * offset into fully expanded, fully collapsed or in between. The activity's state field records
 * the last of these three, so the restyling for a state runs once when the bar enters it, not on
 * every offset callback. Entering expanded or collapsed clears and re-inflates the toolbar menu
 * and resets the navigation icon. The activity's icon and menu choosers read that same state,
 * which is why each branch assigns state before calling them.
 */
package cn.ixlara.com.discovery.activity;

import android.support.design.widget.AppBarLayout;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final BookListActivity activity;

    AppBarOffsetListener(BookListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Offset 0 means the app bar is fully open; the offset grows negative as it scrolls up,
        // hence the Math.abs below.
        if (offset == 0) {//完全展开
            if (activity.state != BottomSheetState.EXPANDED) {
                activity.state = BottomSheetState.EXPANDED;
                activity.collapsingToolbar.setTitle("");
                appBarLayout.setBackgroundResource(R.color.transparent);
                activity.toolbar.setBackgroundResource(R.color.transparent);
                appBarLayout.setBackgroundResource(R.color.transparent);
                activity.toolbar.setBackgroundResource(R.color.transparent);
                if (IMReadApplication.darkTheme) {
                    activity.toolbar.setNavigationIcon(activity.setToolBarNightIcon());
                } else {
                    activity.toolbar.setNavigationIcon(activity.setToolBarDayIcon());
                }
                activity.resetToolbarMenu();
                activity.toolbar.inflateMenu(activity.setMenuResId());
                if (activity.fab.isHidden()) {
                    activity.fab.show(true);
                }
            }
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {//完全关闭
            // Reached once the scrolled distance reaches the total range, e.g. offset -300 with a
            // range of 300; here the toolbar gets an opaque primary background and the collapsed
            // title is set.
            if (activity.state != BottomSheetState.COLLAPSED) {
                activity.state = BottomSheetState.COLLAPSED;
                if (IMReadApplication.darkTheme) {
                    activity.toolbar.setBackgroundResource(R.color.color_primary);
                    activity.toolbar.setNavigationIcon(activity.setToolBarNightIcon());
                } else {
                    activity.toolbar.setBackgroundResource(R.color.colorPrimary);
                    activity.toolbar.setNavigationIcon(activity.setToolBarDayIcon());
                }
                activity.resetToolbarMenu();
                activity.toolbar.inflateMenu(activity.setMenuResId());
                activity.collapsingToolbar.setTitle("书单详情");
            }
        } else {//中间状态
            // Any offset in between, e.g. -120 of 300, hides the FAB and clears the title; icon
            // and menu keep whatever the last full state set.
            if (activity.state != BottomSheetState.INTERNEDIATE) {
                if (!activity.fab.isHidden()) {
                    activity.fab.hide(true);
                }
                activity.collapsingToolbar.setTitle("");
                activity.state = BottomSheetState.INTERNEDIATE;
                appBarLayout.setBackgroundResource(R.color.transparent);
                activity.toolbar.setBackgroundResource(R.color.transparent);
            }
        }
    }
}
