/*
 * Lists the books the user has bought, with pull-to-refresh and load-more paging driven by a
 * presenter that calls back into showList, refreshList and loadMoreList. initView sets up the list
 * and builds the presenter before the first load. The page number is tracked here and rolled back
 * when a later page comes back empty. Tapping an item hands it to ContentNavigator and stops the
 * resume-time reload, which otherwise repeats the first load until showList has run.
 */
package cn.ixlara.com.personaldata;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.personaldata.adapter.BoughtBookAdapter;
import cn.ixlara.com.personaldata.presenter.BoughtPresenter;
import cn.ixlara.com.personaldata.presenter.impl.BoughtPresenterImpl;
import cn.ixlara.com.personaldata.view.BoughtView;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.RecycleViewDivider;
import cn.ixlara.com.util.RecyclerScrollHelper;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.GoogleCircleProgressView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;

public class BoughtActivity extends IMreadActivity implements
        BoughtView, LoadingViewCallback,
        OnLoadMoreListener, OnRefreshListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.content)
    RelativeLayout content;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    private BoughtPresenter presenter;
    /**
     * Cleared by onStyleItemClick so that coming back from an opened item does not reload the
     * list.
     */
    private boolean reloadOnResume = true;

    /**
     * Set by showList; after that onResume no longer runs the first load.
     */
    private boolean loaded = false;
    /**
     * Page last asked for: 1 after refresh, raised by onLoadMore and lowered when that page is
     * empty.
     */
    private int page = 1;
    private BoughtBookAdapter adapter;

    @Override
    protected View getLoadingTargetView() {
        return this.content;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.yi_buy);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeTarget.addItemDecoration(new RecycleViewDivider(BoughtActivity.this, LinearLayoutManager.HORIZONTAL,
                1, IMReadApplication.darkTheme ? getResources().getColor(
                R.color.base_dark_line_divider) : getResources().getColor(R.color.base_light_line_divider)));
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        // The presenter is built here, so onErrorCallBack and onResume only use it after initView
        // has run.
        presenter = new BoughtPresenterImpl(this, this);
        presenter.fristLoad();
    }


    @Override
    public void loadMoreList(int page, ArrayList<ContentEntity> list) {
        swipeLayout.setLoadingMore(false);
        // No rows means no more data: the increment from onLoadMore is undone, so page 4 asked for
        // and empty goes back to 3.
        if (list.size() == 0) {
            ToastUtil.showToast("暂无更多数据~");
            this.page--;
            return;
        } else {
            // Without an adapter from an earlier non-empty load, the extra rows are not shown.
            if(null != adapter){
                adapter.addData(list);
                RecyclerScrollHelper.ListLoadMoreToScroll(swipeTarget,
                        list.size());
            }
        }
    }

    @Override
    public void onEmptyCallBack() {

    }

    @Override
    public void onErrorCallBack() {
        presenter.fristLoad();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; loadMoreList lowers it again if nothing comes
        // back.
        page++;
        presenter.loadmoreData(page);
    }

    @Override
    protected void onNetworkConnected(int i) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onRefresh() {
        // Paging starts over at page 1, and refreshList replaces the adapter.
        page = 1;
        presenter.refreshData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on resume until a list has been shown, while reloadOnResume is true. Opening an
        // item stops this.
        if (!loaded && presenter != null && reloadOnResume) {
            presenter.fristLoad();
        }
    }

    @Override
    protected void onThemeChange(boolean darkTheme) {

    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_bought;
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_close_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_close_dark;
    }

    @Override
    protected String setVolleyTag() {
        return BoughtActivity.class.getSimpleName();
    }


    @Override
    public void showList(ArrayList<ContentEntity> list) {
        // Marks the first load as done even when the list is empty, which stops the reload in
        // onResume.
        loaded = true;
        Logger.e("list size:"+list.size());
        if(list.size()>0){
            adapter=new BoughtBookAdapter(list,this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter(adapter,swipeTarget));
        }
    }

    @Override
    public void refreshList(ArrayList<ContentEntity> list) {
        swipeLayout.setRefreshing(false);
        // An empty refresh leaves the current rows on screen; only a non-empty one replaces the
        // adapter.
        if(list.size()>0){
            adapter=new BoughtBookAdapter(list,this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter(adapter,swipeTarget));
        }
    }

    @Override
    public void onBackPressed() {
        finshActivity();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_TOP;
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onStyleItemClick(int width, int height, int pos, ContentEntity entity, View view) {
        // Stops the resume-time reload before leaving, so returning from the opened content keeps
        // the current list.
        reloadOnResume = false;
        ContentNavigator.navigatorForContentView(this, width, height, pos, entity, view);
    }


}
