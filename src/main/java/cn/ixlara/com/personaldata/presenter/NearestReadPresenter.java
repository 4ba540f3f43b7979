/*
 * Pages the recently read books, drops one from that list, and opens one in the reader from its
 * cover.
 */
package cn.ixlara.com.personaldata.presenter;

import cn.ixlara.com.base.BasePresenter;
import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.widget.BookCoverView;

public interface NearestReadPresenter extends BasePresenter {
    void fristLoad();

    void refreshData();

    void loadmoreData(int page);

    /**
     * Drops the book from the recent-reading list.
     */
    void delete(BookReadEntity entity);

    /**
     * The cover view comes from the tapped row.
     */
    void startRead(BookReadEntity entity, BookCoverView cover);
}
