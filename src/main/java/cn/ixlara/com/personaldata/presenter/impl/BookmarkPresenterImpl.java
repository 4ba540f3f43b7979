/*
 * Pages the user's bookmarks from one of two sources and opens a chosen bookmark in the reader.
 * Each load decides per call: with no login token or no network it reads a page from the local
 * database ordered by mark_time, newest first, otherwise it fetches the page from
 * BookmarksManagementUrl through a PageCallback. Both paths end in show, which routes the list by
 * mode, so the view sees the same calls whichever source served the page.
 */
package cn.ixlara.com.personaldata.presenter.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.bean.BookMarkEntity;
import cn.ixlara.com.personaldata.presenter.BookmarkPresenter;
import cn.ixlara.com.personaldata.view.BookmarkView;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.BookOpener;
import cn.ixlara.com.widget.BookCoverView;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's bookmarks, newest first, 20 a page: a logged-in user's from the server, else those
 * kept on the device. A bookmark opens its book at the marked place.
 */
public final class BookmarkPresenterImpl implements BookmarkPresenter {
    final Database database;
    final Context context;
    final BookmarkView bookmarkView;
    final String tag;

    /**
     * context must be an Activity, because startRead casts it.
     */
    public BookmarkPresenterImpl(Database database, Context context, BookmarkView bookmarkView, String tag) {
        this.database = database;
        this.context = context;
        this.bookmarkView = bookmarkView;
        this.tag = tag;
    }

    @Override
    public void start() {
    }

    @Override
    public void fristLoad() {
        bookmarkView.showLoading(null);
        load(1, PageCallback.FIRST);
    }

    @Override
    public void refreshData() {
        load(1, PageCallback.REFRESH);
    }

    @Override
    public void loadmoreData(int page) {
        load(page, PageCallback.MORE);
    }

    @Override
    public void startRead(BookMarkEntity mark, BookCoverView cover) {
        // BookOpener is built for the tapped mark and started with the view and the tapped cover.
        new BookOpener((Activity) context, mark).start(bookmarkView, cover);
    }

    private void load(final int page, int mode) {
        // Built for the server path; its pages go through the same show as local ones.
        PageCallback<BookMarkEntity> callback = new PageCallback<BookMarkEntity>(bookmarkView, BookMarkEntity.class) {
            @Override
            void onPage(int mode, ArrayList<BookMarkEntity> list) {
                show(mode, page, list);
            }
        };
        // The check runs on every call, so logging in or losing the network mid-list switches the
        // source of the next page.
        if (TextUtils.isEmpty(IMReadApplication.currentUser.getToken()) || !NetworkStatus.isNetworkAvailable(context)) {
            // With a page size of 20, page 3 reads LIMIT 20 OFFSET 40, the 41st to 60th newest
            // marks.
            List<BookMarkEntity> marks = database.findAll(BookMarkEntity.class, "mark_time DESC LIMIT "
                    + PageCallback.PAGE_SIZE + " OFFSET " + (page - 1) * PageCallback.PAGE_SIZE);
            // The local path hides the loading view that fristLoad showed, since no network
            // callback runs here.
            if (mode == PageCallback.FIRST) {
                bookmarkView.hideLoading();
            }
            // The rows are copied into a new ArrayList before they go to the view.
            show(mode, page, new ArrayList<BookMarkEntity>(marks));
            return;
        }
        HttpFactory.getInstance().get(tag, ApiUrls.BookmarksManagementUrl(page, PageCallback.PAGE_SIZE), mode, null,
                ApiUrls.getMapHeaders(null), callback);
    }

    /**
     * MORE appends and REFRESH replaces even when empty; an empty first page shows the empty state
     * with a prompt to go to the bookshelf.
     */
    void show(int mode, int page, List<BookMarkEntity> list) {
        if (mode == PageCallback.MORE) {
            bookmarkView.loadMoreList(page, list);
        } else if (mode == PageCallback.REFRESH) {
            bookmarkView.refreshList(list);
        } else if (list.isEmpty()) {
            bookmarkView.showEmpty(context.getString(R.string.no_data_bookmark), context.getString(R.string.goto_bookShelf));
        } else {
            bookmarkView.showList(list);
        }
    }
}
