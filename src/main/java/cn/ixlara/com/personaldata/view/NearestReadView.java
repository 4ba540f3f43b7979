package cn.ixlara.com.personaldata.view;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.widget.BookCoverView;

import java.util.List;

/**
 * The recently read books: NearestReadPresenter fills it, NearestReadAdapter reports its rows'
 * clicks here.
 */
public interface NearestReadView extends BaseView {
    void showList(List<BookReadEntity> books);

    void refreshList(List<BookReadEntity> books);

    void loadMoreList(int page, List<BookReadEntity> books);

    void onDeleteClick(BookReadEntity entity);

    void onItemClick(BookCoverView bookCoverView, BookReadEntity entity);
}
