/*
 * Load calls for a block list: first load by page and block id, then paging and refresh.
 */
package cn.ixlara.com.store.presenter;

import cn.ixlara.com.base.BasePresenter;

public interface PageListPresenter extends BasePresenter{

    void firstLoad(int pageId, int blockId);

    void loadmoreData(int pageId, int pageNum, int pagedeep);

    void refreshData(int pageId, int pagedeep);
}
