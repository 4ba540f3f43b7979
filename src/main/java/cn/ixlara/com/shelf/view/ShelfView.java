/*
 * Contract for the bookshelf screen, extending BaseView with callbacks that hand it lists of
 * BookShelfEntity, move its scroll position, update reading progress and react to a tapped book;
 * the shelf view holders and their click listeners reach the screen through this type.
 */
package cn.ixlara.com.shelf.view;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.widget.BookCoverView;

import java.util.ArrayList;

public interface ShelfView extends BaseView {

    void showList(ArrayList<BookShelfEntity> list);

    void latestList(ArrayList<BookShelfEntity> books);

    void loadmoreList(int count, ArrayList<BookShelfEntity> books);

    void refreshList(ArrayList<BookShelfEntity> books);

    void showPostionChapterName(BookShelfEntity entity);

    void ReadProgressUpdate();

    void recyclerViewMoveToPosition(int index);

    void onItemClick(BookCoverView v, BookShelfEntity entity, int position);//点击跳到小说阅读页

}
