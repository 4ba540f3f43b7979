/*
 * A thin presenter that checks the network on start and passes page entities straight to its
 * StoreView to build the pager views.
 */
package cn.ixlara.com.store.presenter.impl;

import android.content.Context;

import cn.ixlara.com.bean.PageEntity;
import cn.ixlara.com.store.view.StoreView;
import cn.ixlara.com.store.presenter.StorePagerView;

import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;

import java.util.ArrayList;

public final class StorePagerViewImpl implements StorePagerView {
    private StoreView view;
    private Context context;
    public StorePagerViewImpl(Context context, StoreView view){
        // A null view fails at construction, so start and initData can call it without checks.
        if (view == null)
            throw new RuntimeException(" must implement StoreView");
        this.view = view;
        this.context = context;
    }

    @Override
    public void start() {
        if (!NetworkStatus.isNetworkAvailable(context)) {
            view.showError();
        }
    }

    @Override
    public void initData(ArrayList<PageEntity> entities) {
        view.initPagerViews(entities);
    }
}
