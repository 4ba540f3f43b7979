package cn.ixlara.com.discovery.presenter;

import cn.ixlara.com.base.BasePresenter;
import cn.ixlara.com.bean.BookListEntity;
import cn.ixlara.com.bean.ContentEntity;

public interface BookListPresenter extends BasePresenter {

    void firstLoad();

    void refreshData();

    /**
     * page is 1-based; page 1 is what firstLoad and refreshData fetch.
     */
    void loadmoreData(int page);

    /**
     * The list's header as the shared content bean (cover, name, brief, collects, count, time).
     */
    ContentEntity getheaderentity(BookListEntity entity);

    void setCollStatus(int status);

    /**
     * Collects the list when it is not collected, else uncollects it, on the server.
     */
    void setCollStatusWithNet();

    String getSheetId();
}
