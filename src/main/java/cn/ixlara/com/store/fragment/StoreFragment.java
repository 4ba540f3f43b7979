/*
 * Builds the store tab from a list of pages. initData passes the pages to a presenter made on
 * first use, which answers through initPagerViews. That method makes one StorePageFragment and one
 * tab title per page, sets a fresh pager adapter, and colours the tabs for the current theme. A
 * null or empty list shows the empty view instead, and the error view's retry sends the last pages
 * again.
 */
package cn.ixlara.com.store.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.BaseFragment;
import cn.ixlara.com.bean.PageEntity;
import cn.ixlara.com.store.adapter.StoreListPagerAdapter;
import cn.ixlara.com.store.presenter.StorePagerView;
import cn.ixlara.com.store.presenter.impl.StorePagerViewImpl;
import cn.ixlara.com.store.view.StoreView;

import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;

/**
 * The store tab: a tab and a pager page for each page of the store group, each page a list of
 * the page's blocks.
 */
public class StoreFragment extends BaseFragment implements StoreView, LoadingViewCallback {
    /**
     * Created once by initData and reused on every later call.
     */
    private StorePagerView presenter;
    /**
     * The pages last given to initData, kept so the error retry can send them again.
     */
    private ArrayList<PageEntity> pages;
    private ViewPager pager;
    private TabLayout tabs;

    /**
     * The discovery tab shows its pages' books, not their blocks.
     */
    protected boolean isDiscovery() {
        // Subclasses can return true here so that each page is built in discovery mode.
        return false;
    }

    /**
     * Shows the group's pages; MainActivity calls it with each load of the tab.
     */
    public void initData(ArrayList<PageEntity> pages) {
        this.pages = pages;
        if (presenter == null) {
            presenter = new StorePagerViewImpl(getActivity(), this);
        }
        presenter.initData(pages);
    }

    @Override
    public void initPagerViews(ArrayList<PageEntity> pages) {
        // With null or empty pages the empty view shows, and the pager keeps whatever it already
        // had.
        if (pages == null || pages.isEmpty()) {
            showEmpty(getResources().getString(R.string.no_data), null);
            return;
        }
        hideLoading();
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (PageEntity page : pages) {
            fragments.add(StorePageFragment.newInstance(page, isDiscovery()));
            titles.add(page.getName());
        }
        // A new adapter each time, so a repeat call rebuilds every page rather than reusing the
        // old fragments.
        pager.setAdapter(new StoreListPagerAdapter(getChildFragmentManager(), fragments, titles));
        tabs.setupWithViewPager(pager);
        // The tab strip is hidden when there is only one page: one page gives GONE, and two give
        // VISIBLE.
        tabs.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        applyTheme();
    }

    private void applyTheme() {
        // tabs stays null until onViewCreated, so a theme change before then does nothing.
        if (tabs == null) {
            return;
        }
        boolean dark = IMReadApplication.darkTheme;
        tabs.setBackgroundResource(dark ? R.color.base_bg_white_dark : R.color.base_bg_white);
        tabs.setTabTextColors(getResources().getColor(dark ? R.color.font_tip_color_dark : R.color.font_tip_color),
                getResources().getColor(dark ? R.color.font_color_dark : R.color.colorPrimary));
        tabs.setSelectedTabIndicatorColor(getResources().getColor(dark ? R.color.font_color_dark : R.color.colorPrimary));
    }

    @Override
    protected void onThemeChange(boolean isDark) {
        applyTheme();
    }

    @Override
    protected void actionEventBroadCast(int actionCode) {
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected SwipeToLoadLayout getSwipeToLoadLayout() {
        // No pull-to-refresh layout here; each page fragment supplies its own.
        return null;
    }

    @Override
    protected String getRequestTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void onLazyResume() {
    }

    @Override
    protected void onLazyPause() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Kept, since the loading and error views take the pager's place while they show.
        pager = (ViewPager) view.findViewById(R.id.store_pager);
        // Both views are set before super.onViewCreated runs, so getContentView returns the pager
        // from that call on.
        tabs = (TabLayout) view.findViewById(R.id.store_tabs);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected View getContentView() {
        return pager;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_pager;
    }

    @Override
    public void onEmptyCallBack() {
    }

    @Override
    public void onErrorCallBack() {
        // Retries only after pages have been given; before the first initData the retry does
        // nothing.
        if (pages != null) {
            initData(pages);
        }
    }
}
