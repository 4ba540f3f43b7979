/*
 * Lists one author's books, named by the author-name intent extra. initView creates an
 * AuthorPresenterImpl and asks it for page 1. The presenter answers through showList, refreshList
 * and loadMoreList, which create or extend an AuthorAdapter wrapped in a slide-in animator. The
 * page, loaded and reloadOnResume fields together decide which page is requested next and whether
 * onResume repeats the first load.
 */
package cn.ixlara.com.other.author;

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
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.bean.ContentEntity;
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

public class AuthorActivty extends IMreadActivity implements AuthorContentView, LoadingViewCallback, OnLoadMoreListener, OnRefreshListener {
    private AuthorPresenter presenter;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.content)
    RelativeLayout content;
    private AuthorAdapter adapter;
    private String authorName;
    /**
     * Set once showList has delivered a first result; until then onResume repeats the first load.
     */
    private boolean loaded = false;
    /**
     * Raised before each load-more request and lowered again when that page comes back empty, so
     * it always names the last page that had data.
     */
    private int page = 1;//列表分页
    /**
     * Cleared when an item is opened, so coming back from the content screen does not start
     * another first load.
     */
    private boolean reloadOnResume = true;//是否在resume后重新加载


    @Override
    protected View getLoadingTargetView() {
        return content;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected void initView() {
        authorName = getIntent().getStringExtra(AppConstants.AUTHOR_NAME_KEY);
        // Names longer than 12 characters are cut to their first 11 plus "...". For example, a
        // 15-character name shows 11 characters and the ellipsis, while a 12-character name is
        // shown whole.
        if (authorName.length() > 12) {
            getSupportActionBar().setTitle(authorName.substring(0, 11) + "...");
        } else {
            getSupportActionBar().setTitle(authorName);
        }
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider colour follows the application's dark-theme flag as it stands when the view
        // is built.
        swipeTarget.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, IMReadApplication.darkTheme ? getResources().getColor
                (R.color.base_dark_line_divider) : getResources().getColor(R.color.base_light_line_divider)));
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        // The activity serves as both context and view for the presenter; fristLoad shows the
        // loading state before requesting page 1.
        presenter = new AuthorPresenterImpl(this, this);
        presenter.fristLoad(authorName);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void loadMoreList(int resultCode, ArrayList<ContentEntity> newPageData) {
        swipeLayout.setLoadingMore(false);
        if (newPageData.size() == 0) {
            ToastUtil.showToast("暂无更多数据~");
            // An empty page undoes the increment from onLoadMore. For example, if page 3 comes
            // back empty, page returns to 2, and the next pull asks for page 3 again.
            page--;
        } else {
            // New items are appended to the adapter made by showList or refreshList, then the list
            // is scrolled by the number of items added.
            if (adapter != null) {
                adapter.addData(newPageData);
                RecyclerScrollHelper.ListLoadMoreToScroll(swipeTarget, newPageData.size());
            }
        }
    }

    @Override
    public void onEmptyCallBack() {

    }

    @Override
    public void onErrorCallBack() {
        presenter.fristLoad(authorName);
    }

    @Override
    public void OnEditorActionEnter(TextView textView, int actionId, KeyEvent keyEvent) {

    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so with page at 1 the first load-more asks for
        // page 2.
        page++;
        presenter.loadmoreData(authorName, page);
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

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
    public void onRefresh() {
        // Refresh restarts paging at 1, and its reply arrives in refreshList rather than showList.
        page = 1;
        presenter.refreshData(authorName);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the first load only while no result has arrived, a presenter exists and no item
        // has been opened from this screen.
        if (!loaded && presenter != null) {
            if (reloadOnResume) {
                presenter.fristLoad(authorName);

            }
        }
    }

    @Override
    public void onStyleItemClick(int position, int type, int style, ContentEntity c, View sharedElement) {
        reloadOnResume = false;
        ContentNavigator.navigatorForContentView(this, position, type, style, c, sharedElement);
    }

    @Override
    protected void onThemeChange(boolean currectTheme) {

    }

    @Override
    public void refreshList(ArrayList<ContentEntity> newData) {
        // A refresh reply replaces the adapter with a new one over the fresh data; an empty reply
        // leaves the current list on screen.
        swipeLayout.setRefreshing(false);
        if (newData.size() > 0) {
            adapter = new AuthorAdapter(newData, this);
            SlideInBottomAnimatorAdapter<AuthorAdapter.ViewHolder> slideAdapter = new SlideInBottomAnimatorAdapter<>
                    (adapter, swipeTarget);
            swipeTarget.setAdapter(slideAdapter);
        }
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
        return R.layout.activity_author_activty;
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
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }


    @Override
    protected String setVolleyTag() {
        return null;
    }

    @Override
    public void showList(ArrayList<ContentEntity> newData) {
        Logger.i("sun size:" + newData.size());
        // loaded is set even for an empty list, so an author with no books does not trigger a
        // reload on every resume.
        loaded = true;
        if (newData.size() > 0) {
            adapter = new AuthorAdapter(newData, this);
            SlideInBottomAnimatorAdapter<AuthorAdapter.ViewHolder> slideAdapter = new SlideInBottomAnimatorAdapter<>
                    (adapter, swipeTarget);
            swipeTarget.setAdapter(slideAdapter);
        }
    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
    }
}
