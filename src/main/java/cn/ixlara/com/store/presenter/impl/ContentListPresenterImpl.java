/*
 * Turns the content list view's load calls into HTTP GETs for one page and block, and sends each
 * reply to a new ContentListCallback. Every request carries the same block id, page id, page size
 * and spm/scm values given to the constructor; only the page number and the action type change
 * between calls.
 */
package cn.ixlara.com.store.presenter.impl;

import android.content.Context;

import cn.ixlara.com.store.view.StoreItemView;
import cn.ixlara.com.store.presenter.ContentListPresenter;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;

public final class ContentListPresenterImpl implements ContentListPresenter {

    /**
     * Package-visible, like pageId, so ContentListCallback can reach the view and echo the page id
     * back to it.
     */
    StoreItemView itemView;
    private Context context;
    private String volleyTag;
    private int pageSize;
    int pageId;
    private int blockId ;
    private String spm;
    private String scm;

    public ContentListPresenterImpl(Context context, StoreItemView itemView,
                                    String volleyTag, int pageSize,
                                    int pageId, int blockId, String spm, String scm) {
        // A null view fails at construction, before any request can be sent.
        if (itemView == null)
            throw new RuntimeException(" must implement StoreItemView");
        this.itemView = itemView;
        this.context = context;
        this.volleyTag = volleyTag;
        this.pageSize = pageSize;
        this.pageId = pageId;
        this.blockId = blockId;
        this.spm = spm;
        this.scm = scm;
    }

    // loadType: 0 = first load, 1 = refresh, 2 = load more
    private void requestPage(int pageNum, int loadType) {
        String url = ApiUrls.ContentUrl(blockId, pageId, pageSize, pageNum, spm, scm);
        // The callback keeps pageNum so that a load-more reply reports the page it was for.
        HttpFactory.getInstance().get(volleyTag, url, loadType,
                null, ApiUrls.getMapHeaders(null),
                new ContentListCallback(this, pageNum));

    }

    @Override
    public void firstLoad() {
        itemView.showLoading(null);
        requestPage(1, 0);
    }

    @Override
    public void loadmoreData(int pageNum) {
        requestPage(pageNum, 2);
    }

    @Override
    public void refreshData() {
        requestPage(1, 1);
    }

    @Override
    public void start() {
        if (!NetworkStatus.isNetworkAvailable(context)) {
            itemView.showError();
        }
    }
}
