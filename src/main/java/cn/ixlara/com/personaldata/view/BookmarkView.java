package cn.ixlara.com.personaldata.view;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BookMarkEntity;
import cn.ixlara.com.widget.BookCoverView;

import java.util.List;

/**
 * The bookmark list: BookmarkPresenter fills it, BookmarkAdapter reports its rows' clicks here.
 */
public interface BookmarkView extends BaseView {
    void showList(List<BookMarkEntity> bookMarks);

    void refreshList(List<BookMarkEntity> bookMarks);

    void loadMoreList(int page, List<BookMarkEntity> books);

    void onDeleteClick(BookMarkEntity entity, int postion);

    void onItemClick(BookCoverView bookCoverView, BookMarkEntity bookMark);
}
