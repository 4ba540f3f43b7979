/*
 * Loads the account statement from the server page by page and gives each page to the view
 * according to its mode. PageCallback parses each page and turns failures into the error view, or
 * into an empty page when loading more.
 */
package cn.ixlara.com.personaldata.presenter.impl;

import android.content.Context;

import cn.ixlara.com.R;
import cn.ixlara.com.bean.ParticularEntity;
import cn.ixlara.com.personaldata.presenter.PerticularPresenter;
import cn.ixlara.com.personaldata.view.PerticularView;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;

import java.util.ArrayList;

/**
 * The account's statement (what was recharged and spent), 20 entries a page.
 */
public final class PerticularPresenterImpl implements PerticularPresenter {
    final Context context;
    final PerticularView perticularView;

    public PerticularPresenterImpl(Context context, PerticularView perticularView) {
        this.context = context;
        this.perticularView = perticularView;
    }

    @Override
    public void start() {
        perticularView.showLoading(null);
        // Only this path shows the loading view, and PageCallback hides it when the first page
        // arrives.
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

    private void load(final int page, int mode) {
        // Only the page number is passed to the URL builder; the mode travels as the request code
        // and comes back in onPage.
        HttpFactory.getInstance().get(null, ApiUrls.PARTICULAR(page), mode, null, ApiUrls.getMapHeaders(null),
                new PageCallback<ParticularEntity>(perticularView, ParticularEntity.class) {
                    @Override
                    void onPage(int mode, ArrayList<ParticularEntity> list) {
                        if (mode == MORE) {
                            perticularView.loadMoreList(page, list);
                        } else if (mode == REFRESH) {
                            perticularView.refreshList(list);
                        } else if (list.isEmpty()) {
                            // An empty first page shows the empty message with no second action,
                            // where the reading list offers one toward the bookshelf.
                            perticularView.showEmpty(context.getString(R.string.no_data_particular), null);
                        } else {
                            perticularView.showList(list);
                        }
                    }
                });
    }
}
