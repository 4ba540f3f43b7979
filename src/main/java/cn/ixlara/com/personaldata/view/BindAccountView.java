package cn.ixlara.com.personaldata.view;

import cn.ixlara.com.base.BaseView;

public interface BindAccountView extends BaseView {
    /**
     * The phone is bound: show the result card.
     */
    void toResultView();
}
