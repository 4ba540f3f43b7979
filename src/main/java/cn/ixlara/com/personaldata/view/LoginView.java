package cn.ixlara.com.personaldata.view;

import cn.ixlara.com.base.BaseView;

/**
 * The login screen as LoginPresenter drives it: each click the presenter wires comes back here.
 */
public interface LoginView extends BaseView {
    /**
     * The user is logged in and stored: close the screen with the result.
     */
    void Loginfinish();

    void gotoAggrement();

    void gotoForgetPwd();

    void gotoImLogin();

    void gotoQqLogin();

    void gotoWechatLogin();

    /**
     * Shows the register action in the toolbar.
     */
    void showResgistericon();
}
