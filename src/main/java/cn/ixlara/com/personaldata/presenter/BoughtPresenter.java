/*
 * Loads the bought-books list: first load, refresh, and further pages.
 */
package cn.ixlara.com.personaldata.presenter;

import cn.ixlara.com.base.BasePresenter;

public interface BoughtPresenter extends BasePresenter {
    void fristLoad();

    void refreshData();

    void loadmoreData(int page);
}
