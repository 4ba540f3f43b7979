/*
 * Passes menu clicks to its controller: read starts reading, and shelf sends
 * AppConstants.CODE_NONE through the controller's callback.
 */
package cn.ixlara.com.util;

import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.widget.FabActionListener;

final class FabMenuControllerListener implements FabActionListener {
    final FabMenuController owner;

    FabMenuControllerListener(FabMenuController controller) {
        owner = controller;
    }

    @Override
    public final void onReadClick() {
        owner.startRead();
    }

    @Override
    public final void onShelfClick() {
        owner.callback.FabControllerCallBack(AppConstants.CODE_NONE);
    }
}
