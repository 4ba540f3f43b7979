/*
 * Runs the bookshelf screen: it always builds a locally sorted list first. It then requests the
 * server list only while the network is up and the request flag is still set.
 * BookShelfLoadCallback saves new books and calls back into showBooks or the view, and the local
 * list stays the fallback on every failure. It also decides between the empty page and the list,
 * stores books uniquely by content id, and finds a stored book so its chapter name can be
 * refreshed. The sort type and direction flags are read from Prefs on every call.
 */
package cn.ixlara.com.shelf.presenter.impl;

import android.content.Context;

import cn.ixlara.com.R;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.shelf.presenter.ShelfPresenter;
import cn.ixlara.com.shelf.view.ShelfView;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.FileUtils;
import cn.ixlara.com.util.SqlBuilder;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShelfPresenterImpl implements ShelfPresenter {

    /**
     * Package-private so BookShelfLoadCallback can call refreshList and loadmoreList on it.
     */
    ShelfView shelfView; //书架的View
    private String requestTag;//网络请求的标签
    private Context context;
    /**
     * Both go unchanged into every request URL; only the page number varies between calls.
     */
    private int pageStart = 157, pageSize = 100;//用于网络请求
    private Database database;//数据库的实例

    /**
     * @param database 数据库
     * @param shelfView 书架view
     * @param requestTag 请求标签
     * @param context 上下文
     */
    public ShelfPresenterImpl(Database database,ShelfView shelfView, String requestTag,Context context) {
        // Rejected up front because every load path reports its result to the view.
        if (shelfView == null) {
            throw new RuntimeException(" must implement ShelfView");
        }
        this.shelfView = shelfView;
        this.requestTag = requestTag;
        this.context = context;
        this.database = database;
    }

    @Override
    public void firstLoadData() {
        // Mode 0 routes success and failure through showBooks, which hides this loading state
        // again.
        shelfView.showLoading(null);
        loadBooks(pageStart, pageSize, 1, 0);
    }

    @Override
    public void loadmoreData(int pageNo) {
        loadBooks(pageStart, pageSize, pageNo, 2);
    }

    /**
     * 加载书籍 如果有网络则加载网络数据 没有网络则加载本地数据
     *
     * @param cacheMode  请求方式：
     *                   0:第一次加载所有数据
     *                   1:下拉刷新
     *                   2:上拉加载
     */
    private void loadBooks(final int start, final int size, final int pageNO, final int cacheMode) {
        int sort = Prefs.getInt("BOOK_SHELF_SORTING_TYPE", 23);
        // The database list, sorted per the preference, is the result offline, once the flag is
        // cleared, and on any request error; changeSort shows the empty page by itself when it is
        // empty.
        ArrayList<BookShelfEntity> sortedList = changeSort(sort);
        if (!NetworkStatus.isNetworkAvailable(context)) {//无网络
            shelfView.hideLoading();//隐藏loading界面
            showBooks(sortedList);
            return;
        }
        // The flag defaults to true, so the first run goes to the network; the callback clears it
        // after a successful reply.
        if (!Prefs.getBoolean("BOOK_SHELF_REQUEST_FLAG", true)) {
            Logger.i("dev-" + sortedList); //数据库里获取到的书架的数据.
            shelfView.hideLoading();//隐藏loading界面
            showBooks(sortedList);//展示书籍
            return;
        }

        // The callback keeps the sorted list and page number; cacheMode goes out with the request,
        // and the callback branches on the mode it receives.
        BookShelfLoadCallback cb = new BookShelfLoadCallback(this, sortedList, pageNO);
        HttpFactory.getInstance().get(requestTag,ApiUrls.BookShelfUrl(start, size, pageNO), cacheMode, null, ApiUrls.getMapHeaders(null), cb);
    }

    /**
     * Hides loading in every case, then shows the empty page for an empty list or the list
     * otherwise.
     */
    void showBooks(ArrayList<BookShelfEntity> showedList) {
        shelfView.hideLoading();//隐藏loading界面
        if (showedList.size() == 0) {
            Logger.i("dev--size" + showedList.size());
            //没有书籍，显示空页面去书城
            shelfView.showEmpty(context.getResources().getString(R.string.bookShelf_empty),context.getResources().getString(R.string.goto_bookStore));
        } else {
            //有书籍，显示有书籍的书架页面
            shelfView.showList(showedList);
        }
    }

    /**
     * Returns true only when the book was newly saved, which the callback uses to decide whether
     * to add it to the shown list.
     */
    boolean saveIfAbsent(BookShelfEntity item) {
        if (!database.checkDataExist(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId(item.getContent_id()))) {
            database.save(item);
            return true;
        }
        return false;
    }

    @Override
    public void checkDataNum() {
        // Only shows the empty page when the table has no rows at all; otherwise it does nothing.
        if (!database.checkDataExist(BookShelfEntity.class)) {
            shelfView.showEmpty(context.getResources().getString(R.string.bookShelf_empty),context.getResources().getString(R.string.goto_bookStore));
        }
    }

    @Override
    public void refreshData() {
        // A refresh always asks for page 1 in mode 1, so the callback hands the result to
        // refreshList.
        loadBooks(pageStart, pageSize, 1, 1);
    }

    @Override
    public void refreshPositionChapterName(String bookId) {
        // Scans every stored book for the first matching content id; no match means no call to the
        // view, and a null bookId throws.
        List<BookShelfEntity> list = database.findAll(BookShelfEntity.class);
        if (list != null) {
            for (BookShelfEntity bookShelfEntity : list) {
                if (bookId.equals(bookShelfEntity.getContent_id())) {
                    shelfView.showPostionChapterName(bookShelfEntity);
                    break;
                }
            }
        }
    }

    @Override
    public void saveData(final ArrayList<BookShelfEntity> list) {

        // Books already stored are skipped, not updated.
        for (BookShelfEntity entity : list) {
            saveIfAbsent(entity);
        }

    }

    @Override
    public void result(int requestCode, int resultCode) {

    }

    @Override
    public void start() {

    }

    @Override
    public ArrayList<BookShelfEntity> changeSort(int type) {

        List<BookShelfEntity> data = new ArrayList<>();
        // 23 orders by mark time, 24 by read progress, 31 by update time and 25 through
        // FileUtils.sortDataList. A stored flag can reverse each one, and for 31 the reversal
        // happens when ADD_TIME is false. Any other type leaves the list empty.
        switch (type) {
            case 23:
                data = database.findAll(BookShelfEntity.class, SqlBuilder.sqlOrderByMarkTime(true));
                if (Prefs.getBoolean("ISNEARREAD", false) && data != null) {
                    Collections.reverse(data);
                }
                break;
            case 24:
                data = database.findAll(BookShelfEntity.class, SqlBuilder.sqlOrderByReadProgress(false));
                if (Prefs.getBoolean("ISPROGRESS", false) && data != null) {
                    Collections.reverse(data);
                }

                break;
            case 31:
                data = database.findAll(BookShelfEntity.class, SqlBuilder.sqlOrderByUpdateTime(true));
                if (!Prefs.getBoolean("ADD_TIME", false) && data != null) {
                    Collections.reverse(data);
                }
                break;
            case 25:
                List<BookShelfEntity> list = database.findAll(BookShelfEntity.class);
                List<BookShelfEntity> dataList = FileUtils.sortDataList(list);
                if (Prefs.getBoolean("ISSORTING", false)) {
                    Logger.i("dev------最近阅读正序");
                    if (dataList != null) {
                        Collections.reverse(dataList);
                    }
                } else {
                    Logger.i("dev------最近阅读倒序");
                }
                data = dataList;
                break;
        }

        // Copying into a fresh list turns a null database result into an empty list, and an empty
        // result shows the empty page here, before any caller acts on it.
        ArrayList<BookShelfEntity> tempList = new ArrayList<BookShelfEntity>();
        if (data != null) {
            tempList.addAll(data);
        }

        if (tempList.size() == 0) {
            shelfView.showEmpty(context.getResources().getString(R.string.bookShelf_empty),context.getResources().getString(R.string.goto_bookStore));
        }

        return tempList;
    }

}
