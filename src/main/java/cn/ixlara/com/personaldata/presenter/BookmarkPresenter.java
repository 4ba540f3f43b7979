/*
 * Pages the user's bookmarks and opens a chosen one in the reader with its cover.
 */
package cn.ixlara.com.personaldata.presenter;

import cn.ixlara.com.base.BasePresenter;
import cn.ixlara.com.bean.BookMarkEntity;
import cn.ixlara.com.widget.BookCoverView;

public interface BookmarkPresenter extends BasePresenter {
    void fristLoad();

    void refreshData();

    void loadmoreData(int page);

    /**
     * The cover is the tapped row's, passed on to the opener.
     */
    void startRead(BookMarkEntity mark, BookCoverView cover);
}
