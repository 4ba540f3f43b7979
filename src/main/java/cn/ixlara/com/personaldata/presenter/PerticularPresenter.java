package cn.ixlara.com.personaldata.presenter;

import cn.ixlara.com.base.BasePresenter;

/**
 * start() loads the first page of the account details.
 */
public interface PerticularPresenter extends BasePresenter {
    void refreshData();

    void loadmoreData(int page);
}
