package cn.ixlara.com.personaldata.presenter;

import cn.ixlara.com.base.BasePresenter;

public interface BookCollectionPresenter extends BasePresenter {
    void fristLoad();

    void refreshData();

    void loadmoreData(int page);

    /**
     * Drops the book list from the user's collection.
     */
    void delColl(String bookListId);
}
