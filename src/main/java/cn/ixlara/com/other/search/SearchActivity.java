/*
 * Runs the search screen, which switches one recycler list between three contents: hot-search
 * blocks, the saved keyword history and keyword results. User input (focus, taps, the keyboard
 * search key, clearing the text, back and home) becomes calls on the presenter. The presenter
 * answers through the SearchView callbacks, which either swap in a new adapter or append a page,
 * and record the new content in searchMode. searchMode and pageIndex are shared state: back
 * handling and paging read the mode, and pageIndex is raised before each load-more and lowered
 * again when a page comes back empty. Pull-to-refresh and load-more are turned off while history
 * is shown.
 */
package cn.ixlara.com.other.search;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.base.adapter.BaseSingleImgBookAdapter;
import cn.ixlara.com.bean.BlockEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.bean.SearchKeywordEntity;
import cn.ixlara.com.other.search.adapter.SearchHistoryAdapter;
import cn.ixlara.com.other.search.presenter.SearchPresenter;
import cn.ixlara.com.other.search.presenter.impl.SearchPresenterImpl;
import cn.ixlara.com.other.search.view.SearchView;
import cn.ixlara.com.store.adapter.StoreStyleAdapter;
import cn.ixlara.com.util.RecycleViewDivider;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.RecyclerScrollHelper;
import cn.ixlara.com.widget.MaterialEditText;
import cn.ixlara.com.widget.ClearTextListener;

import com.ixlara.corelibrary.utils.Logger;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面 Activity
 */


public class SearchActivity extends IMreadActivity implements TextWatcher, View.OnClickListener,
        View.OnFocusChangeListener, TextView.OnEditorActionListener, SearchView, ClearTextListener, LoadingViewCallback, OnLoadMoreListener, OnRefreshListener {


    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.search_view)
    MaterialEditText searchView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.loadTargetView)
    RelativeLayout loadTargetView;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.head_ll)
    LinearLayout headLl;
    /**
     * Created in initView. Each user action is forwarded to it, and its results come back through
     * the SearchView callbacks in this class.
     */
    private SearchPresenter presenter;
    /**
     * Set only when a non-empty hot list arrives, and appended to by loadMoreHotSearchList, so a
     * hot load-more relies on an earlier non-empty hot list.
     */
    private StoreStyleAdapter storeAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Replaced on each non-empty first page of keyword results and appended to by
     * showMoreKeySearchList.
     */
    private BaseSingleImgBookAdapter bookAdapter;

    /**
     * Built lazily on the first toggle, so the line colour follows the theme in force at that
     * moment.
     */
    private RecycleViewDivider divider;

    /*列表当前显示的内容：热搜、关键字搜索结果、历史记录*/
    private final int MODE_HOT_SEARCH = 0;
    private final int MODE_KEY_SEARCH = 2;
    private final int MODE_HISTORY = 1;
    /**
     * True from the keyboard search key until any list callback arrives; while it is true, tapping
     * the field does not swap the pending search for history.
     */
    private boolean searching = false;

    /**
     * Stays -1 when the intent carries no page id, and then initView requests no hot list.
     */
    private int pageId = -1;
    /**
     * 1-based page of the list shown; a new search or a refresh puts it back to 1.
     */
    private int pageIndex = 1;
    private int searchMode = MODE_HOT_SEARCH;
    /**
     * When non-empty, the screen opens straight into a search for it, and home closes the screen
     * instead of returning to hot search.
     */
    private String h5Keyword;


    /**
     * 执行搜索
     */
    private void performSearch(String keyword) {
        hideInput();
        pageIndex = 1;
        // Setting the text fires this class's TextWatcher methods, which do nothing, so the field
        // just shows the keyword when the search came from a tapped item or the intent.
        searchView.setText(keyword);
        // The keyword is stored in history before the search starts; searchMode is not changed
        // here but by the result callback.
        presenter.addSearchKey(keyword);
        presenter.initKeySearch(keyword);
    }

    /**
     * 根据界面状态 开启或关闭下拉刷新和底部加载更多
     */
    private void setLoadEnabled(boolean canLoad) {
        if (swipeLayout != null) {
            // Each flag is written only when it differs from the wanted value, so repeated calls
            // with the same value leave the layout alone.
            if (swipeLayout.isLoadMoreEnabled() != canLoad) {
                swipeLayout.setLoadMoreEnabled(canLoad);
            }
            if (swipeLayout.isRefreshEnabled() != canLoad) {
                swipeLayout.setRefreshEnabled(canLoad);
            }
        }
    }

    /**
     * 是否显示分割线  关键字搜索显示
     */
    private void toggleDivider(boolean show) {
        if (divider == null) {
            divider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, IMReadApplication.darkTheme
                    ? getResources().getColor(R.color.base_dark_line_divider) :
                    getResources().getColor(R.color.base_light_line_divider));
        }
        if (show) {
            // Removing first keeps at most one copy in the list, because adding the same
            // decoration twice would draw the line twice.
            swipeTarget.removeItemDecoration(divider);
            swipeTarget.addItemDecoration(divider);
        } else {
            swipeTarget.removeItemDecoration(divider);
        }
    }


    @Override
    public void OnEditorActionEnter(TextView view, int actionId, KeyEvent event) {
        Logger.i("kai-event=" + actionId);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void emptyData() {
        // Only the cursor is hidden; the list keeps whatever it showed before.
        searchView.setCursorVisible(false);
        Logger.i("kai----emptyData");
    }

    @Override
    protected View getLoadingTargetView() {
        //作为加载失败需要加载内容的区域
        return swipeLayout;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected void initView() {
        // The layout manager is set before any presenter callback can attach an adapter.
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);

        presenter = new SearchPresenterImpl(this, this, "SearchActivity");
        pageId = getIntent().getIntExtra("intent_page_id", pageId);
        // With no extra, pageId stays -1 and the list stays empty until the user focuses the field
        // and history is requested.
        if (pageId > 0) {
            presenter.getHotSearch(pageId, 10);
        }
        pageIndex = 1;
        searchMode = MODE_HOT_SEARCH;

        ReaderHelper.setSearchThemeColor(this, searchView, backImg, headLl);

        // Listeners are wired before the intent keyword is searched, so that search starts with a
        // fully set-up field.
        searchView.addTextChangedListener(this);
        searchView.setOnFocusChangeListener(this);
        searchView.setOnEditorActionListener(this);
        searchView.setSingleLine(true);
        searchView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchView.setOnClickListener(this);
        searchView.setOnClearListener(this);
        backImg.setOnClickListener(this);

        h5Keyword = getIntent().getStringExtra("intent_H5");
        if (!TextUtils.isEmpty(h5Keyword)) {
            performSearch(h5Keyword);
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void loadMoreHotSearchList(int style, int total, ArrayList<BlockEntity> list) {
        searching = false;
        setLoadEnabled(true);
        searchMode = MODE_HOT_SEARCH;
        swipeLayout.setLoadingMore(false);
        if (list.size() > 0) {
            storeAdapter.loadMore(list);
            RecyclerScrollHelper.ListLoadMoreToScroll(swipeTarget, list.size());
        } else {
            // An empty page undoes the increment made in onLoadMore. Example: page 3 is requested
            // and comes back empty, pageIndex drops back to 2, and the next pull asks for page 3
            // again.
            pageIndex--;
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only from the hot list; from results or history it requests the
        // hot list, and the mode changes when that list arrives.
        if (searchMode == MODE_KEY_SEARCH) {
            presenter.getHotSearch(pageId, 10);
            return;
        } else if (searchMode == MODE_HISTORY) {
            Logger.i("kai---隐藏history");
            presenter.getHotSearch(pageId, 10);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClearText() {
        // Clearing the field shows the history list and keeps the field ready for typing.
        presenter.getSearchHistory();
        searchView.setText("");
        searchView.setCursorVisible(true);
    }


    @Override
    public void onClick(View v) {
        if (v == searchView) {
            // A tap during a keyboard search is ignored, so history does not replace the results
            // that are still loading.
            if (!searching) {
                presenter.getSearchHistory();
                searchView.setCursorVisible(true);
                Logger.i("kai-点我了=" + searchMode);
            }
        } else if (v == backImg) {
            if (searchMode == MODE_KEY_SEARCH) {
                presenter.getHotSearch(pageId, 10);
                return;
            } else if (searchMode == MODE_HISTORY) {
                Logger.i("kai---隐藏history");
                presenter.getHotSearch(pageId, 10);
                return;
            } else {
                // Only from the hot list does the back image close the screen.
                finshActivity();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden before the base class tears the screen down.
        hideInput();
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        /*键盘搜索键*/
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searching = true;
            showLoading("");
            performSearch(v.getText().toString());
            // The mode is set as soon as the request starts, so a back press before the results
            // arrive already returns to the hot list.
            searchMode = MODE_KEY_SEARCH;
            Logger.i("kai-键盘搜索");
        }
        return super.onEditorAction(v, actionId, event);
    }

    @Override
    public void onEmptyCallBack() {
        // An empty-state callback closes the screen and reports RESULT_OK to the caller.
        setResult(Activity.RESULT_OK);
        finshActivity();
    }

    @Override
    public void onErrorCallBack() {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.i("kai-hasFocus:" + hasFocus);
        if (hasFocus) {
            presenter.getSearchHistory();
            searchView.setCursorVisible(true);
            Logger.i("kai---hasFocus=true====" + searchMode);
        } else {
            // Losing focus asks the presenter to refresh the hot list, so history never stays on
            // screen without focus.
            presenter.refreshHotSearch(pageId, 10);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and the load-more callbacks lower it again on an
        // empty page. History mode cannot reach here because showHistoryList turns load-more off,
        // so any mode other than hot means keyword paging.
        ++pageIndex;
        if (searchMode == MODE_HOT_SEARCH) {
            presenter.loadmoreHotSearch(pageId, pageIndex, 10);
        } else {
            presenter.loadmoreKeySearch(pageIndex);
        }
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // When the screen was opened with a keyword, home closes it straight away, even
                // from keyword results.
                if (!TextUtils.isEmpty(h5Keyword)) {
                    finshActivity();
                    return true;
                }
                // Unlike back, home in history mode falls through and closes the screen.
                if (searchMode == MODE_KEY_SEARCH) {
                    presenter.getHotSearch(pageId, 10);
                    return true;
                }
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from the first page of the current mode.
        pageIndex = 1;
        if (searchMode == MODE_HOT_SEARCH) {
            presenter.refreshHotSearch(pageId, 10);
        } else {
            presenter.refreshKeySearch();
        }
    }

    @Override
    public void onStyleItemClick(int style, int typeID, final int data, final ContentEntity content, View view) {
        // 类型 3 为搜索关键字，直接执行搜索
        if (content.getType() == 3) {
            performSearch(content.getName());
        } else {
            ContentNavigator.navigatorForContentView(this, style, typeID, data, content, view);
        }
    }

    /**
     * A hot-search block's "more" opens the list of all its books.
     */
    @Override
    public void onStyleTitleClick(int position, BlockEntity block) {
        // A synthetic block entry is built so that the shared navigator can open the block's full
        // list: the block id goes in as both content id and typeID, and pageId fills the style
        // slot.
        ContentEntity more = new ContentEntity();
        more.setType(ContentNavigator.TYPE_BLOCK);
        more.setContent_id(String.valueOf(block.getId()));
        more.setName(block.getName());
        ContentNavigator.navigatorForContentView(this, pageId, block.getId(), 0, more, null);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected void onThemeChange(boolean isNight) {
        // The existing adapter is redrawn so its items pick up the new theme colours without a
        // reload.
        if (storeAdapter != null) {
            storeAdapter.notifyDataSetChanged();
        }
        ReaderHelper.setSearchThemeColor(this, searchView, backImg, headLl);

        // The list, app bar and toolbar backgrounds are switched together so they match the theme
        // flag.
        if (IMReadApplication.darkTheme) {
            swipeLayout.setBackgroundResource(R.color.base_bg_white_dark);
            appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);

        } else {
            swipeLayout.setBackgroundResource(R.color.base_bg_white);
            appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);

        }

    }

    @Override
    public void refreshHotSearchList(int style, ArrayList<BlockEntity> list) {
        searching = false;
        setLoadEnabled(true);
        searchMode = MODE_HOT_SEARCH;
        swipeLayout.setRefreshing(false);
        // An empty list leaves the previous adapter on screen, though the mode is already set to
        // hot search.
        if (list.size() > 0) {
            toggleDivider(false);
            storeAdapter = new StoreStyleAdapter(this, list, style, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(storeAdapter, swipeTarget));
        }
    }

    @Override
    public void refreshKeySearchList(ArrayList<ContentEntity> list) {
        searching = false;
        setLoadEnabled(true);
        searchMode = MODE_KEY_SEARCH;
        swipeLayout.setRefreshing(false);
        if (list.size() > 0) {
            // Unlike showKeySearchList, the divider is not toggled here, so the divider keeps its
            // current state.
            bookAdapter = new BaseSingleImgBookAdapter(pageId, list, null, false, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(bookAdapter, swipeTarget));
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
        return R.layout.activity_search;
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
        return 0;

    }

    @Override
    protected int setToolBarNightIcon() {
        return 0;
    }

    @Override
    protected String setVolleyTag() {
        return "SearchActivity";
    }

    @Override
    public void showHistoryList(List<SearchKeywordEntity> list) {
        searching = false;
        toggleDivider(false);
        Logger.i("kai-showHistoryList");
        // History is not paged, so pull-to-refresh and load-more are both turned off while it is
        // shown.
        setLoadEnabled(false);
        searchMode = MODE_HISTORY;
        // The presenter is passed to the adapter so its rows can act on history entries
        // themselves.
        historyAdapter = new SearchHistoryAdapter(this, list, this, presenter);
        swipeTarget.setAdapter(historyAdapter);
    }

    @Override
    public void showHotSearchList(int style, ArrayList<BlockEntity> list) {
        searching = false;
        // The keyboard is hidden because this list also answers back presses and the back image,
        // which leave the field.
        hideInput();
        setLoadEnabled(true);
        searchMode = MODE_HOT_SEARCH;
        if (list.size() > 0) {
            toggleDivider(false);
            storeAdapter = new StoreStyleAdapter(this, list, style, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(storeAdapter, swipeTarget));
        }
        searchView.setCursorVisible(false);
    }

    @Override
    public void showKeySearchList(ArrayList<ContentEntity> list) {
        searching = false;
        setLoadEnabled(true);
        searchMode = MODE_KEY_SEARCH;
        if (list.size() > 0) {
            // Only keyword results get the divider; each hot-list and history callback that swaps
            // the adapter removes it.
            toggleDivider(true);
            bookAdapter = new BaseSingleImgBookAdapter(pageId, list, null, false, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(bookAdapter, swipeTarget));
        }
        searchView.setCursorVisible(false);
    }

    @Override
    public void showMoreKeySearchList(int style, ArrayList<ContentEntity> list) {
        searching = false;
        setLoadEnabled(true);
        searchMode = MODE_KEY_SEARCH;
        swipeLayout.setLoadingMore(false);
        if (list.size() > 0) {
            // This relies on bookAdapter having been set by an earlier non-empty first page of
            // results.
            bookAdapter.addData(list);
            RecyclerScrollHelper.ListLoadMoreToScroll(swipeTarget, list.size());
        } else {
            // This undoes the onLoadMore increment in the same way as the hot-list path.
            pageIndex--;
        }
    }

    @Override
    public int swipeBackType() {
        // The screen can be closed by swiping from the left edge.
        return SwipeBackConstants.SWIP_LEFT;
    }
}
