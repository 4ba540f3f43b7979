/*
 * Pages the books the user bought from BoughtBookListUrl. First load, refresh and load-more share
 * load, whose mode travels as the request id and into PageCallback; onPage sends the list to the
 * view by that mode. Only the first load shows the loading state and checks for an empty result.
 */
package cn.ixlara.com.personaldata.presenter.impl;

import android.content.Context;

import cn.ixlara.com.R;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.personaldata.presenter.BoughtPresenter;
import cn.ixlara.com.personaldata.view.BoughtView;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;

import java.util.ArrayList;

/**
 * The books the user bought, 20 a page.
 */
public final class BoughtPresenterImpl implements BoughtPresenter {
    final Context context;
    final BoughtView boughtView;

    public BoughtPresenterImpl(Context context, BoughtView boughtView) {
        this.context = context;
        this.boughtView = boughtView;
    }

    @Override
    public void start() {
    }

    @Override
    public void fristLoad() {
        boughtView.showLoading(null);
        // The first load asks for page 1, the same page a refresh asks for.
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

    /**
     * page is final so the callback can tell loadMoreList which page came back.
     */
    private void load(final int page, int mode) {
        // Unlike the other list presenters, the request carries a null tag.
        HttpFactory.getInstance().get(null, ApiUrls.BoughtBookListUrl(page, PageCallback.PAGE_SIZE), mode, null,
                ApiUrls.getMapHeaders(null), new PageCallback<ContentEntity>(boughtView, ContentEntity.class) {
                    @Override
                    void onPage(int mode, ArrayList<ContentEntity> list) {
                        if (mode == MORE) {
                            boughtView.loadMoreList(page, list);
                        } else if (mode == REFRESH) {
                            boughtView.refreshList(list);
                        } else if (list.isEmpty()) {
                            // The empty state here has a message but no second text.
                            boughtView.showEmpty(context.getString(R.string.no_data_bought), null);
                        } else {
                            boughtView.showList(list);
                        }
                    }
                });
    }
}
