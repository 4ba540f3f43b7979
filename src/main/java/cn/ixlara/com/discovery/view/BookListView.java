package cn.ixlara.com.discovery.view;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BookListEntity;
import cn.ixlara.com.bean.ContentEntity;

import java.util.ArrayList;

/**
 * A book list: its header, its books page by page, and its collect state.
 */
public interface BookListView extends BaseView {

    void showHeaderView(int position, BookListEntity entity);

    void showList(ArrayList<ContentEntity> books);

    void refreshList(ArrayList<ContentEntity> books);

    void loadMoreList(int pageIndex, ArrayList<ContentEntity> books);

    /**
     * @param status 1 collected, 0 not
     * @param anim   whether the button animates the change
     */
    void setColl(int status, boolean anim);
}
