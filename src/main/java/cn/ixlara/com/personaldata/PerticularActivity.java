/*
 * Shows a paged list of ParticularEntity rows with pull-to-refresh and load-more. initView sets up
 * the RecyclerView and starts the presenter, which delivers results through showList, refreshList
 * and loadMoreList. pageIndex tracks the last page requested: refresh resets it to 1, load-more
 * raises it before asking the presenter for that page, and an empty page rolls it back. Pages hold
 * 20 items, so a short page is treated as the last one and gets a footer row (view type 2). A
 * theme change recolors the app bar and toolbar and redraws the list.
 */
package cn.ixlara.com.personaldata;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.bean.ParticularEntity;
import cn.ixlara.com.personaldata.view.PerticularView;
import cn.ixlara.com.personaldata.adapter.ParticularAdapter;
import cn.ixlara.com.personaldata.presenter.PerticularPresenter;
import cn.ixlara.com.personaldata.presenter.impl.PerticularPresenterImpl;
import cn.ixlara.com.util.RecyclerScrollHelper;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;

public class PerticularActivity extends IMreadActivity implements PerticularView, LoadingViewCallback, OnLoadMoreListener, OnRefreshListener {

    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.book_list_root_view)
    FrameLayout bookListRootView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    PerticularPresenter presenter;
    ParticularAdapter adapter;
    /**
     * 1-based number of the last page requested; changed only by onRefresh, onLoadMore and the
     * empty-page rollback in loadMoreList.
     */
    private int pageIndex = 1;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_perticular;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }

    @Override
    protected void onThemeChange(boolean isNightStyle) {
        // Reads the global IMReadApplication.darkTheme flag to choose colors; the isNightStyle
        // parameter is not consulted.
        if (IMReadApplication.darkTheme) {
            appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_dark_color));
            toolbar.setNavigationIcon(R.drawable.icon_toolbar_back_dark);

        } else {
            appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_light_color));
            toolbar.setNavigationIcon(R.drawable.icon_toolbar_back_light);
        }
        // Redraws the list rows after the bar colors change.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onNetworkConnected(int networkCode) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected String setVolleyTag() {
        return null;
    }

    @Override
    protected void setupWindowAnimations() {
        slideInBottom();
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    protected void initView() {
        // The layout manager is set before any adapter is attached in showList or refreshList.
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        presenter = new PerticularPresenterImpl(this, this);

        // The first load goes through start(), and onErrorCallBack calls the same method to retry.
        presenter.start();
        getSupportActionBar().setTitle(getResources().getString(R.string.mingxi));
    }

    @Override
    protected View getLoadingTargetView() {
        // Loading, empty and error states are drawn over the swipe layout, and this activity
        // receives their callbacks through LoadingViewCallback.
        return swipeLayout;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return this;
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {

    }

    @Override
    public void showList(ArrayList<ParticularEntity> list) {
        addFooterIfNeeded(list);
        // Each first load or refresh builds a new adapter over the given list, replacing any rows
        // shown before; loadMoreList appends to this adapter instead.
        adapter = new ParticularAdapter(this, list, false);
        swipeTarget.setAdapter(adapter);
    }

    @Override
    public void refreshList(ArrayList<ParticularEntity> list) {
        // Stops the refresh indicator first; pageIndex was already reset to 1 in onRefresh.
        swipeLayout.setRefreshing(false);
        addFooterIfNeeded(list);
        adapter = new ParticularAdapter(this, list, false);
        swipeTarget.setAdapter(adapter);
    }

    @Override
    public void loadMoreList(int start, ArrayList<ParticularEntity> list) {

        // Stops the load-more indicator before looking at the result, so it also stops when the
        // page is empty.
        swipeLayout.setLoadingMore(false);
        if (list.size() == 0) {
            // Undoes the increment from onLoadMore: if page 3 comes back empty, pageIndex returns
            // to 2 and the next load-more requests page 3 again.
            --pageIndex;
        } else {
            addFooterIfNeeded(list);
            // With no adapter yet, the page is not shown, but pageIndex stays at the page just
            // requested.
            if (adapter != null) {
                adapter.addData(list);
                // Scrolls by the appended count, which includes the footer row if one was just
                // added.
                RecyclerScrollHelper.ListLoadMoreToScroll(swipeTarget, list.size());
            }
        }
    }

    @Override
    public void onEmptyCallBack() {

    }

    @Override
    public void onErrorCallBack() {
        presenter.start();
    }


    @Override
    public void onLoadMore() {
        // Incremented before the request so the presenter gets the new page number, for example 1
        // becomes 2 on the first load-more.
        pageIndex++;
        presenter.loadmoreData(pageIndex);
    }

    @Override
    public void onRefresh() {
        // Reset before refreshing so later load-more calls continue from page 2.
        pageIndex = 1;
        presenter.refreshData();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Logger.e("item:" + item.getTitle());
        switch (id) {
            case android.R.id.home:
                // Up/home closes the screen directly through finshActivity.
                finshActivity();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    // A page that is not full is the last one: append a footer item (view type 2) once.
    private static void addFooterIfNeeded(ArrayList<ParticularEntity> results) {
        // For 7 items, 7 % 20 = 7, so a footer is added and the list grows to 8; for 20 or 40
        // items nothing is added. For an empty list, 0 % 20 is 0, so the check stops before
        // get(-1) is reached. The list passed in is modified in place.
        if ((results.size() % 20 != 0) && (results.get(results.size() - 1).getView_type() != 2)) {
            ParticularEntity footer = new ParticularEntity();
            footer.setView_type(2);
            results.add(footer);
        }
    }
}
