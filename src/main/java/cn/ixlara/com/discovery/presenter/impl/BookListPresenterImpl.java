/*
 * Loads one book list for its view and keeps the list's collect state. firstLoad, refreshData and
 * loadmoreData share load, which sends the load type as the request code. It also passes a new
 * BookListCallback holding the page, so the reply reaches the matching view method. After a
 * collect change succeeds, the callback writes collStatus back here. tag goes with every request.
 */
package cn.ixlara.com.discovery.presenter.impl;

import android.content.Context;

import cn.ixlara.com.bean.BookListEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.discovery.presenter.BookListPresenter;
import cn.ixlara.com.discovery.view.BookListView;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * A book list (ApiUrls.BookListUrl): its header and books page by page, and its collect state
 * (ApiUrls.BookListCollUrl).
 */
public final class BookListPresenterImpl implements BookListPresenter {
    /** request codes: 0 first load, 1 refresh, 2 next page, 3 collect, 4 uncollect */
    static final int COLLECT = 3;
    static final int UNCOLLECT = 4;

    final BookListView view;
    final Context context;
    private final String tag;
    private final int pageSize;
    private final String sheetId;
    private final String spm;
    private final String scm;
    /**
     * 1 means collected. It is set from outside by setCollStatus and by BookListCallback after the
     * server confirms a change.
     */
    int collStatus;

    public BookListPresenterImpl(Context context, BookListView view, String tag, int pageSize,
                                 String sheetId, String spm, String scm) {
        if (view == null) {
            throw new RuntimeException(" must implement BookListView");
        }
        this.context = context;
        this.view = view;
        this.tag = tag;
        this.pageSize = pageSize;
        this.sheetId = sheetId;
        this.spm = spm;
        this.scm = scm;
    }

    /**
     * loadType doubles as the HttpFactory request code that BookListCallback switches on. Page 1
     * with loadType 1 is a refresh, and page 3 with loadType 2 appends the third page.
     */
    private void load(int page, int loadType) {
        HttpFactory.getInstance().get(tag, ApiUrls.BookListUrl(sheetId, page, pageSize, spm, scm), loadType,
                null, ApiUrls.getMapHeaders(null), new BookListCallback(this, page));
    }

    @Override
    public void firstLoad() {
        view.showLoading(null);
        load(1, 0);
    }

    @Override
    public void refreshData() {
        load(1, 1);
    }

    @Override
    public void loadmoreData(int page) {
        load(page, 2);
    }

    @Override
    public ContentEntity getheaderentity(BookListEntity entity) {
        ContentEntity header = new ContentEntity();
        header.setContent_id(entity.getSheet_id());
        header.setImage_url(entity.getImage_url());
        header.setName(entity.getSheet_name());
        header.setBrief(entity.getSheet_brief());
        header.setCollect_uv(entity.getCollect_uv());
        header.setCount(entity.getCount());
        header.setModify_time(entity.getModify_time());
        return header;
    }

    @Override
    public void setCollStatus(int status) {
        collStatus = status;
        // false because a status set from known data shows without the animation that a
        // server-confirmed change gets.
        view.setColl(status, false);
    }

    @Override
    public void setCollStatusWithNet() {
        // Any value but 1 counts as not collected, so a status of 0 sends COLLECT and 1 sends
        // UNCOLLECT. collStatus itself keeps its value until the reply arrives.
        boolean add = collStatus != 1;
        Map<String, String> params = new HashMap<>();
        params.put("sheet_id", sheetId);
        HttpFactory.getInstance().post(tag, ApiUrls.BookListCollUrl(add), add ? COLLECT : UNCOLLECT, params,
                ApiUrls.getMapHeaders(null), new BookListCallback(this, 0));
    }

    @Override
    public String getSheetId() {
        return sheetId;
    }

    @Override
    public void start() {
        // Only reports being offline; loading starts with firstLoad.
        if (!NetworkStatus.isNetworkAvailable(context)) {
            view.showError();
        }
    }
}
