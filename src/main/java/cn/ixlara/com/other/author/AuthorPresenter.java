/*
 * Contract for an author's book list: first load, paging and refresh, each keyed by the author
 * string, plus opening a book to read from a cover view.
 */
package cn.ixlara.com.other.author;

import cn.ixlara.com.base.BasePresenter;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.widget.BookCoverView;

public interface  AuthorPresenter extends BasePresenter {
    void fristLoad(String authorId);

    void loadmoreData(String authorId, int page);

    void refreshData(String authorId);

    void startRead(ContentEntity readBean, BookCoverView adBannerView);
}
