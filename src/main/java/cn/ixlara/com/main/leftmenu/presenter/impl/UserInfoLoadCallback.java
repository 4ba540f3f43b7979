/*
 * Receives the result of the user-info request and refreshes the left menu's header and sub-item
 * data in both cases; only a successful load also shows the red spot.
 */
package cn.ixlara.com.main.leftmenu.presenter.impl;

import cn.ixlara.com.util.UpdateCallback;

final class UserInfoLoadCallback implements UpdateCallback {
    final LeftMenuPresenterImpl presenter;

    UserInfoLoadCallback(LeftMenuPresenterImpl LeftMenuPresenterImpl) {
        this.presenter = LeftMenuPresenterImpl;
    }

    @Override
    public final void error() {
        presenter.menuView.refreshheaderData();
        presenter.menuView.refreshsubData();
    }

    @Override
    public final void updateOk() {
        presenter.menuView.refreshheaderData();
        presenter.menuView.refreshsubData();
        presenter.menuView.showRedSpot();
    }
}
