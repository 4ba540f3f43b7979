/*
 * Loads a category's book list: first load, refresh, and load-more by page.
 */
package cn.ixlara.com.other.calassify.presenter;

import cn.ixlara.com.base.BasePresenter;

public interface BookClassifyPresenter extends BasePresenter {
    void firstLoad();

    void loadmoreData(int page); // 加载更多列表

    void refreshData(); //下拉刷新
}
