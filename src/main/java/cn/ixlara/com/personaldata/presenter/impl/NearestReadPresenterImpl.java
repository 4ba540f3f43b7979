/*
 * Pages through recently read books, taken either from the local database or from the server
 * depending on whether there is a token and a network connection. Each page is routed to the view
 * by its mode: first load, refresh or next page. Both sources end in show, so the view gets the
 * same calls either way, and on the server path PageCallback turns failures into the error view or
 * an empty page. Deleting removes the book on the device first and then, when online, tells the
 * server without waiting for an answer.
 */
package cn.ixlara.com.personaldata.presenter.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.personaldata.presenter.NearestReadPresenter;
import cn.ixlara.com.personaldata.view.NearestReadView;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.BookOpener;
import cn.ixlara.com.util.SqlBuilder;
import cn.ixlara.com.widget.BookCoverView;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The books read lately, latest first, 20 a page: a logged-in user's from the server (its read
 * log), else those the device kept. A book opens where it was left.
 */
public final class NearestReadPresenterImpl implements NearestReadPresenter {
    final Activity activity;
    final NearestReadView readView;
    final Database database;

    public NearestReadPresenterImpl(Activity activity, NearestReadView readView) {
        this.activity = activity;
        this.readView = readView;
        // One handle on the local database, used both by the offline path of load and by delete.
        this.database = Database.create(activity, "imread.db");
    }

    @Override
    public void start() {
    }

    @Override
    public void fristLoad() {
        readView.showLoading(null);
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

    private boolean online() {
        // It needs both a non-empty token and a network connection; if either is missing, the
        // device's list is used.
        return !TextUtils.isEmpty(IMReadApplication.currentUser.getToken()) && NetworkStatus.isNetworkAvailable(activity);
    }

    private void load(final int page, int mode) {
        if (!online()) {
            // Pages start at 1: page 3 gives LIMIT 20 OFFSET 40, which is entries 41 to 60 sorted
            // newest mark_time first.
            List<BookReadEntity> books = database.findAll(BookReadEntity.class, "mark_time DESC LIMIT "
                    + PageCallback.PAGE_SIZE + " OFFSET " + (page - 1) * PageCallback.PAGE_SIZE);
            // Only the first load showed the loading view, so only it has to hide it here.
            if (mode == PageCallback.FIRST) {
                readView.hideLoading();
            }
            show(mode, page, books);
            return;
        }
        // The mode travels as the request code and PageCallback hands it back; page is captured by
        // the closure because the callback does not receive it.
        HttpFactory.getInstance().get(null, ApiUrls.NearReadUrl(page, PageCallback.PAGE_SIZE), mode, null,
                ApiUrls.getMapHeaders(null), new PageCallback<BookReadEntity>(readView, BookReadEntity.class) {
                    @Override
                    void onPage(int mode, ArrayList<BookReadEntity> list) {
                        show(mode, page, list);
                    }
                });
    }

    void show(int mode, int page, List<BookReadEntity> list) {
        if (mode == PageCallback.MORE) {
            readView.loadMoreList(page, list);
        } else if (mode == PageCallback.REFRESH) {
            readView.refreshList(list);
        } else if (list.isEmpty()) {
            readView.showEmpty(activity.getString(R.string.no_data_nearest_read), activity.getString(R.string.goto_bookShelf));
        } else {
            readView.showList(list);
        }
    }

    /**
     * Dropped from the device's list, and from the server's while logged in.
     */
    @Override
    public void delete(BookReadEntity entity) {
        database.deleteByWhere(BookReadEntity.class, SqlBuilder.sqlWhereWithContentId(entity.getContent_id()));
        if (online()) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("content_id", entity.getContent_id());
            // A null listener means the answer is ignored; the local row is already gone whatever
            // the server replies.
            HttpFactory.getInstance().post(null, ApiUrls.ReadHistoryDel(), 0, params, ApiUrls.getMapHeaders(null), null);
        }
    }

    @Override
    public void startRead(BookReadEntity entity, BookCoverView cover) {
        new BookOpener(activity, entity).start(readView, cover);
    }
}
