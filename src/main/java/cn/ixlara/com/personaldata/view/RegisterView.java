package cn.ixlara.com.personaldata.view;

import cn.ixlara.com.base.BaseView;

public interface RegisterView extends BaseView {
    /**
     * Registered and logged in: close with RESULT_OK.
     */
    void finishActivity();

    void getVerificationData();

    void gotoAggrement();

    void gotoRegister();
}
