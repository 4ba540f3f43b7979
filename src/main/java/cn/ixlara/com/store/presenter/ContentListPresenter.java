/*
 * Load calls a content list view drives: first load, paging and refresh.
 */
package cn.ixlara.com.store.presenter;

import cn.ixlara.com.base.BasePresenter;

public interface ContentListPresenter extends BasePresenter{

    void firstLoad();

    void loadmoreData(int pageNum);

    void refreshData();
}
