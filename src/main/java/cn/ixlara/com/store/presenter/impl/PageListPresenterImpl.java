/*
 * Turns block-list load calls into HTTP GETs and sends each reply to a new BlockListCallback that
 * carries the page id and page number. No ids are stored here; each call passes its own, and the
 * action type 0, 1 or 2 goes with the request so the callback can tell a first load, refresh and
 * load more apart.
 */
package cn.ixlara.com.store.presenter.impl;

import android.content.Context;

import cn.ixlara.com.store.view.PageItemView;
import cn.ixlara.com.store.presenter.PageListPresenter;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;

public final class PageListPresenterImpl implements PageListPresenter {
    PageItemView itemView;
    private Context context;
    private String volleyTag;

    public PageListPresenterImpl(Context context, PageItemView itemView, String volleyTag) {
        if (itemView == null)
            throw new RuntimeException(" must implement StoreItemView");
        this.itemView = itemView;
        this.context = context;
        this.volleyTag = volleyTag;
    }

    // loadType: 0 = first load, 1 = refresh, 2 = load more
    private void loadPage(int categoryId, int blockId,
                          int pageNum, int loadType) {
        String url = ApiUrls.PageUrl(categoryId, blockId, pageNum);
        HttpFactory.getInstance().get(volleyTag,
                url, loadType,
                null, ApiUrls.getMapHeaders(null),
                new BlockListCallback(this, categoryId, pageNum));

    }

    @Override
    public void firstLoad(int pageId, int blockId) {
        itemView.showLoading(null);
        loadPage(pageId, blockId, 1, 0);
    }

    @Override
    public void loadmoreData(int pageId, int pageNum, int pagedeep) {
        // pagedeep fills the block id slot of the URL here and in refreshData, while firstLoad
        // passes its blockId.
        loadPage(pageId, pagedeep, pageNum, 2);
    }

    @Override
    public void refreshData(int pageId, int pagedeep) {
        loadPage(pageId, pagedeep, 1, 1);
    }

    @Override
    public void start() {
        if (!NetworkStatus.isNetworkAvailable(context)) {
            itemView.showError();
        }
    }
}
