/*
 * Toggles the FABMenu's inner menu on each click. A closed menu is opened with animation and guide
 * step 2 is shown through ClickUtil; an open menu is simply closed.
 */
package cn.ixlara.com.widget;

import android.view.View;

import cn.ixlara.com.util.ClickUtil;

final class FabMenuGuideListener2 implements View.OnClickListener {

    final FABMenu menu;

    FabMenuGuideListener2(FABMenu menu) {
        this.menu = menu;
    }

    @Override public final void onClick(View v) {
        if (!menu.menu.isOpened()) {
            menu.menu.open(true);
            ClickUtil.showGuiding(menu.getContext(), 2, null);
        } else {
            menu.menu.close(true);
        }
    }
}
