/*
 * Shows a paged list of content entries for one page and block, with pull-to-refresh, load-more
 * and a floating action menu. initView reads the ids, tracking codes and title from the launching
 * intent, builds a ContentListPresenterImpl and starts the first load. The presenter's callback
 * then calls showList, refreshList or loadMoreList on this activity, which acts as the
 * StoreItemView. The pageNum field is the only paging state: onLoadMore raises it before asking
 * for that page, onRefresh resets it to 1, and an empty load-more reply lowers it again.
 */
package cn.ixlara.com.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.base.adapter.BaseSingleImgBookAdapter;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.bean.LongRecommendEntity;
import cn.ixlara.com.main.b.FabControllerCallback;
import cn.ixlara.com.store.view.StoreItemView;
import cn.ixlara.com.store.presenter.ContentListPresenter;
import cn.ixlara.com.store.presenter.impl.ContentListPresenterImpl;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.FabMenuController;
import cn.ixlara.com.util.RecyclerScrollHelper;
import cn.ixlara.com.util.RecycleViewDivider;
import cn.ixlara.com.widget.FABMenu;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;

/***
 * 内容列表页面
 */
public class StoreDetailListActivity extends IMreadActivity implements
        FabControllerCallback, StoreItemView, LoadingViewCallback, OnLoadMoreListener, OnRefreshListener {

    /**
     * Both ids stay 0 until initView reads them from the extras, and both go into every request
     * URL the presenter builds.
     */
    private int pageId = 0;
    private int blockId = 0;
    private String spm, scm;
    private ContentListPresenter presenter;
    /**
     * Null until a first load or refresh returns rows; each such reply replaces it with a new
     * adapter.
     */
    private BaseSingleImgBookAdapter adapter;
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private FabMenuController fabHelper;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @Bind(R.id.fab_menu)
    FABMenu fabMenu;
    /**
     * Starts at 1 because the first load and every refresh fetch page 1, so the first load-more
     * asks for page 2.
     */
    private int pageNum = 1;


    @Override
    protected String setVolleyTag() {
        // The tag is also handed to the presenter, which passes it with every HttpFactory request.
        return StoreDetailListActivity.class.getSimpleName() + " ";
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_store_detail_list;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected View getLoadingTargetView() {
        return swipeLayout;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        // Without extras the page only shows the empty state: no layout manager, listeners or
        // presenter are set up.
        if (extras == null) {
            showEmpty("数据为空", null);
        } else {
            pageId = extras.getInt("intent_page_id");
            blockId = extras.getInt("intent_block_id");

            spm = extras.getString("intent_spm");
            scm = extras.getString("intent_scm");
            pageNum = 1;
            swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
            swipeTarget.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL,
                    1, getResources().getColor(R.color.base_light_line_divider)));
            swipeLayout.setOnLoadMoreListener(this);
            swipeLayout.setOnRefreshListener(this);
            // Page size is fixed at 10 items per request; the activity is passed both as the
            // Context and as the StoreItemView that receives results.
            presenter = new ContentListPresenterImpl(this, this,
                    setVolleyTag(), 10, pageId, blockId, spm, scm);
            // start only checks the network and shows the error state when offline; firstLoad
            // still runs right after, showing the loading state before it sends the page-1
            // request.
            presenter.start();
            getSupportActionBar().setTitle(extras.getString("intent_title"));

            presenter.firstLoad();
            fabHelper = new FabMenuController(this, fabMenu, this);
            fabHelper.initView();

            // When the intent_h5_id flag is set the floating menu is hidden, though its controller
            // has already been initialised.
            if (getIntent().getBooleanExtra("intent_h5_id", false)) {
                fabMenu.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }

    @Override
    public void FabControllerCallBack(int position) {
        // Any menu position ends the page with RESULT_OK; the position itself is not used.
        setResult(RESULT_OK);
        finshActivity();
    }


    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected void onThemeChange(boolean themeType) {
        // Colors follow the app-wide darkTheme flag, not the themeType argument.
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
        // Rebinding the rows lets the adapter redraw them after the theme switch; skipped when no
        // list has loaded yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request codes 2000, 2001, 2010 and 2011, a RESULT_OK return makes the floating menu
        // controller call startRead; other codes and results are ignored.
        switch (requestCode) {
            case 2000:
            case 2001:
            case 2010:
            case 2011:
                if (fabHelper != null && resultCode == RESULT_OK) {
                    fabHelper.startRead();
                }
                break;
        }
    }

    @Override
    public void onEmptyCallBack() {

    }

    @Override
    public void onErrorCallBack() {
        // Retrying from the error state repeats the whole first load, loading state included, and
        // requests page 1 again.
        presenter.firstLoad();
    }


    //加载更多
    @Override
    public void loadMoreList(int pageid, int pageNum, LongRecommendEntity entity,
                             ArrayList<ContentEntity> list) {
        // The spinner is stopped first so it also ends on an empty reply. this.pageNum is the
        // activity counter, not the pageNum argument: after a pull to page 3 that comes back empty
        // it drops to 2, so the next pull asks for page 3 again.
        swipeLayout.setLoadingMore(false);
        if (list.size() == 0) {
            this.pageNum--;
        } else {
            if (adapter != null) {
                // New rows are appended to the current adapter, then RecyclerScrollHelper gets the
                // list and the count of rows just added.
                adapter.addData(list);
                RecyclerScrollHelper.ListLoadMoreToScroll(swipeTarget, list.size());
            }
        }
    }

    //刷新
    @Override
    public void refreshList(int pageid, LongRecommendEntity entity, ArrayList<ContentEntity> list) {
        // An empty reply, which is also what a failed refresh sends, keeps the old adapter and its
        // rows; a non-empty one replaces the adapter outright with the page-1 rows.
        swipeLayout.setRefreshing(false);
        if (list.size() > 0) {
            adapter = new BaseSingleImgBookAdapter(pageid, list, entity, false, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        }
    }

    //首次加载
    @Override
    public void showList(int pageid, LongRecommendEntity entity, ArrayList<ContentEntity> list) {
        Logger.e("list size:" + list.size());
        // ContentListCallback only calls this with a non-empty list and shows the empty state
        // otherwise, so the size check guards other callers.
        if (list.size() > 0) {
            adapter = new BaseSingleImgBookAdapter(pageid, list, entity, false, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        }
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so the callback's page matches it; loadMoreList lowers it
        // again if that page comes back empty.
        pageNum++;
        presenter.loadmoreData(pageNum);
    }

    @Override
    public void onRefresh() {
        // Reset before the request so that the first load-more after a refresh asks for page 2.
        pageNum = 1;
        presenter.refreshData();
    }

    @Override
    public void onStyleItemClick(int position, int bookId, int style, ContentEntity entity, View ivCover) {
        // Opening an item is left to ContentNavigator, which gets the clicked row's position, book
        // id, style, entity and cover view.
        ContentNavigator.navigatorForContentView(this, position, bookId, style, entity, ivCover);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.e("item:" + item.getTitle());
        // The floating menu is closed for every menu item, before the home check.
        fabMenu.close();
        switch (item.getItemId()) {
            // The toolbar's up button finishes the activity; other items go to the base class.
            case android.R.id.home:
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
