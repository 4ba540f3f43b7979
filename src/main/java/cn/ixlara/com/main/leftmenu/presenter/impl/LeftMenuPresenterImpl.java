/*
 * Drives the left menu view. Initial setup fills the header from the application's current user
 * and the sub-items from the leftMenuTip string array. Header updates fetch user info
 * asynchronously and refresh the view through UserInfoLoadCallback.
 */
package cn.ixlara.com.main.leftmenu.presenter.impl;

import android.content.Context;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.main.leftmenu.LeftMenuView;
import cn.ixlara.com.main.leftmenu.presenter.LeftMenuPresenter;
import cn.ixlara.com.util.UserTokenUtils;

public final class LeftMenuPresenterImpl implements LeftMenuPresenter {
    LeftMenuView menuView;
    private Context context;

    public LeftMenuPresenterImpl(Context context, LeftMenuView leftMenuView) {
        this.context = context;
        this.menuView = leftMenuView;
    }

    @Override
    public final void initLeftMenuView() {
        this.menuView.initHeader(IMReadApplication.currentUser);
        this.menuView.initSubItem(this.context.getResources().getStringArray(R.array.leftMenuTip));
    }

    @Override
    public final void updateHeaderView() {
        // The view is refreshed later, inside the callback, whether the user-info request succeeds
        // or fails.
        UserTokenUtils.userInfo(context, new UserInfoLoadCallback(this));
    }

    @Override
    public final void updateLeftView() {
        this.menuView.updataView();
    }
}
