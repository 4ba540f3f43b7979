package cn.ixlara.com.personaldata.view;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BookListEntity;

import java.util.ArrayList;

/**
 * The collected book lists. Rows report through onStyleItemClick (open) and onDeleteItemClick.
 */
public interface BookCollectionView extends BaseView {
    void showList(ArrayList<BookListEntity> list);

    void refreshList(ArrayList<BookListEntity> list);

    void loadMoreList(int total, ArrayList<BookListEntity> list);

    /**
     * The server has dropped the book list from the collection.
     */
    void removeListItem(String bookTempleteId);
}
