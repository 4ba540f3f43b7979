package cn.ixlara.com.shelf.presenter;

import cn.ixlara.com.base.BasePresenter;
import cn.ixlara.com.bean.BookShelfEntity;

import java.util.ArrayList;

/**
 * Contract between the shelf view and its data source. The ints passed to changeSort are the same
 * codes stored under BOOK_SHELF_SORTING_TYPE: 23, 24, 25 and 31.
 */
public interface ShelfPresenter extends BasePresenter {
    /**
     * 按排序方式获取书架列表
     *
     * @param sort 排序方式
     * @return 排序后的书架列表
     */
    public ArrayList<BookShelfEntity> changeSort(int sort);

    /**
     * 检查本地书籍数量
     */
    public void checkDataNum();

    /**
     * 第一次进入请求网络
     * 其他:从本地获取
     */
    public void firstLoadData();

    /**
     * 加载更多
     *
     * @param page
     */
    public void loadmoreData(int page);

    /**
     * 刷新列表
     */
    public void refreshData();

    /**
     * 更新章节名
     *
     * @param bookId
     */
    public void refreshPositionChapterName(String bookId);

    /**
     * @param requestCode
     * @param resultCode
     */
    public void result(int requestCode, int resultCode);

    /**
     * 保存书架列表到数据库
     *
     * @param list
     */
    public void saveData(ArrayList<BookShelfEntity> list);
}
