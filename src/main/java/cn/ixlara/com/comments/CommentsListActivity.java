/*
 * Shows a paged list of comments for one piece of content, with liking, reporting, deleting and a
 * shortcut to write a comment. The intent extras read in initView identify the content. The
 * presenter fetches pages and calls back into showList, refreshList, loadMoreList or loadFailed,
 * which either build a new adapter through setupList or append to the current one. pageIndex is
 * shared between the pull gestures and those callbacks: onLoadMore raises it before asking, a
 * code-2 failure lowers it again, and a refresh resets it to 1. Liking and posting go through the
 * login interceptor, and a later broadcast replays the stored like.
 */
package cn.ixlara.com.comments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.comments.adapter.CommentsAdapter;
import cn.ixlara.com.comments.bean.CommentsBean;
import cn.ixlara.com.comments.presenter.CommentsPresenter;
import cn.ixlara.com.comments.presenter.impl.CommentsPresenterImpl2;
import cn.ixlara.com.comments.view.CommentsView2;
import cn.ixlara.com.util.ConstantHolder;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.util.RecyclerScrollHelper;
import cn.ixlara.com.util.logininterceptor.LoginInterceptor;
import cn.ixlara.com.widget.FloatingItemDecoration;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.GoogleCircleProgressView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.ixlara.reader.core.DensityUtil;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Serves as the presenter's view, the loading view's callback and the swipe layout's load-more and
 * refresh listener, so every one of these callbacks runs on this single instance.
 */
public class CommentsListActivity extends IMreadActivity implements CommentsView2, LoadingViewCallback, OnLoadMoreListener, OnRefreshListener {
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    CommentsPresenter presenter;
    /**
     * Null before setupList first runs, and replaced with a new adapter on each later call.
     */
    private CommentsAdapter adapter;
    @Bind(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.content)
    LinearLayout content;
    /**
     * Built once in setupList; on each later call only its section keys are replaced.
     */
    private FloatingItemDecoration floatingDecoration;
    String commentsExtra;
    String contentId;
    /**
     * The default is overwritten in initView by the intent_type extra, which is null when the
     * caller did not supply it.
     */
    String commentType = "1";//评论类型
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    String resourceId;
    /**
     * 1-based number of the last requested page. onLoadMore, onRefresh, loadFailed and the prepare
     * methods move it.
     */
    int pageIndex = 1;
    boolean firstLoad = true;
    LinearLayoutManager layoutManager;

    private String listType = "1";
    /**
     * Static, so a single pending like is shared by every instance. zanData writes these three
     * fields and actionEventBroadCast case 5 sends them again.
     */
    private static boolean zanChecked;
    private static String zanTargetId;
    private static int zanPosition;

    @Override
    protected String setVolleyTag() {
        return null;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_comments_list;
    }

    @Override
    protected void onThemeChange(boolean isDarkMode) {

    }

    @Override
    protected int setMenuResId() {
        // Chooses the light or dark menu from the app-wide theme flag at the time the menu is
        // built.
        return IMReadApplication.darkTheme ? R.menu.menu_comments_dark : R.menu.menu_comments_light;
    }


    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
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
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {

    }

    @Override
    protected View getLoadingTargetView() {
        return content;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return this;
    }


    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void initView() {
        // The manager is created here but attached to the list only on the first setupList call,
        // together with the decoration and the scroll listener.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The title shows zero comments until the first page reports the real count.
        getSupportActionBar().setTitle("0" + getResources().getString(R.string.comments_num));
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        // Each extra is null when absent. The values are passed on unchanged to the editor bundle
        // and the adapter.
        commentsExtra = getIntent().getStringExtra("intent_comments");
        contentId = getIntent().getStringExtra("content_id");
        commentType = getIntent().getStringExtra("intent_type");
        resourceId = getIntent().getStringExtra("intent_resource");
        presenter = new CommentsPresenterImpl2(this, this);
        Logger.i("CommentsListActivity=" + contentId + "==" + commentsExtra + "=" + commentType + "=" + resourceId);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Bundle bundle = new Bundle();
                switch (item.getItemId()) {

                    // Opens the comment editor through the login interceptor with request code
                    // 440, using the same keys as onEmptyCallBack.
                    case R.id.action_fly:
                        bundle.putString("intent_type", "" + commentType);
                        bundle.putString("content_id", contentId);
                        bundle.putString("intent_resource", resourceId);
                        bundle.putInt(AppConstants.LOGIN_BUNDLE_KEY, 440);
                        LoginInterceptor.interceptor(CommentsListActivity.this,
                                CommentsEditActivity.class.getName(), bundle, 440);
                        return false;
                }
                // Every item other than action_fly reports true.
                return true;
            }
        });
    }

    @Override
    public void report(String reportCode, String targetId) {
        presenter.report(reportCode, targetId);
    }

    @Override
    public void zanData(boolean isZan, String targetId, int position) {
        // Stored before the login check so a like made while signed out can be sent later with the
        // same values.
        zanChecked = isZan;
        zanTargetId = targetId;
        zanPosition = position;
        // A missing user or an empty token counts as signed out. The request then goes through
        // interceptorBroadcast with code 438 instead of the presenter.
        if (IMReadApplication.currentUser == null || TextUtils.isEmpty(IMReadApplication.currentUser.getToken())) {
            Bundle bundle = new Bundle();
            bundle.putInt(AppConstants.LOGIN_BUNDLE_KEY, 438);
            LoginInterceptor.interceptorBroadcast(this, AppConstants.ACTION_ZAN, bundle, 438);
        } else {
            presenter.ZanMethods(isZan, targetId, position);
        }
    }

    @Override
    public void zanSuccess(boolean isZan, String targetId, int position) {
        // Updates the row model in place. For example, a great_num of 4 becomes 5 on a like and 3
        // on an unlike.
        if (isZan) {
            Logger.i("dev-zan=true");
            adapter.getmList().get(position).setIs_great(1);
            int great_num = adapter.getmList().get(position).getGreat_num();
            adapter.getmList().get(position).setGreat_num(great_num + 1);
        } else {
            Logger.i("dev-zan=false");
            adapter.getmList().get(position).setIs_great(0);
            int great_num = adapter.getmList().get(position).getGreat_num();
            // An unlike at 0 leaves the count at 0, so it never goes negative.
            if (great_num > 0) {
                adapter.getmList().get(position).setGreat_num(great_num - 1);
            }
        }
        // Only this row is rebound. Change animations were turned off in setupList, so the row
        // redraws without a cross-fade.
        adapter.notifyItemChanged(position);
    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
    }

    @Override
    public void actionEventBroadCast(int actionCode, String data) {
        // The base class handles the broadcast first; codes other than 5 and 6 get no further
        // handling here.
        super.actionEventBroadCast(actionCode, data);
        switch (actionCode) {
            case 5://赞
                // Applies any grade data in the broadcast, then sends the like that zanData
                // stored.
                initGrade(data);
                presenter.ZanMethods(zanChecked, zanTargetId, zanPosition);
                break;
            case 6:
                canLoadMore = false;
                new Handler().postDelayed(new GradeRefreshRunnable(this, data), 100);
                break;
        }
    }

    /**
     * True until the first load has been asked for; a posted comment's refresh clears it too, so
     * coming back from the editor does not load the first page again.
     */
    boolean canLoadMore = true;

    /**
     * Marks the first load as requested and starts again from page 1.
     */
    final void prepareFirstLoad() {
        canLoadMore = false;
        pageIndex = 1;
    }

    /**
     * Re-enables load-more, because a short page in setupList or loadMoreList switches it off.
     */
    final void prepareRefresh() {
        pageIndex = 1;
        swipeLayout.setLoadMoreEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.i("dev-" + requestCode + "==" + resultCode);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.i("dev---onResume");
        // A new task is posted on every resume, 200 ms later, not only on the first one, so
        // returning from the editor or from login also schedules one.
        new Handler().postDelayed(new FirstLoadRunnable(this), 200);
    }

    public void initGrade(String json) {
        // Null or empty input is ignored, and malformed JSON is printed and swallowed, so in case
        // 5 the like is still sent either way.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray jsonObject = new JSONArray(json);
                ReaderHelper.initGrad(this, jsonObject);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onEmptyCallBack() {

        // Tapping the empty view opens the editor with the same keys and request code 440 as the
        // toolbar's action_fly item.
        Bundle bundle = new Bundle();
        bundle.putString("intent_type", "" + commentType);
        bundle.putString("content_id", contentId);
        bundle.putString("intent_resource", resourceId);
        bundle.putInt(AppConstants.LOGIN_BUNDLE_KEY,
                440);
        LoginInterceptor.interceptor(this, CommentsEditActivity.class.getName(), bundle, 440);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed and does nothing; every other key goes to the base class.
        return ((keyCode == KeyEvent.KEYCODE_MENU) || super.onKeyDown(keyCode, event));
    }

    @Override
    public void onErrorCallBack() {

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
    public void onLoadMore() {
        // Raised before the request so the presenter gets the next page; for example, 1 becomes 2.
        // loadFailed with code 2 steps it back.
        pageIndex++;
        presenter.loadmoreData(pageIndex);

    }

    @Override
    public void onRefresh() {
        // Resets to page 1 but does not itself re-enable load-more; refreshList does that when the
        // data arrives.
        pageIndex = 1;
        presenter.refreshData();
    }

    @Override
    public void refreshList(int count, ArrayList<CommentsBean.ContentBean> comments, Map<Integer, String> keys) {
        getSupportActionBar().setTitle(count + getResources().getString(R.string.comments_num));
        // Enabled before setupList runs, which turns it off again if the new page is short.
        swipeLayout.setLoadMoreEnabled(true);
        if (comments.size() > 0) {

            setupList(comments, keys);
        } else {


            // An empty result shows the empty view, whose callback onEmptyCallBack opens the
            // editor.
            showEmpty(ConstantHolder.value, getResources().getString(R.string.no_data_comments), getResources().getString(R.string.rob_sofa));
        }
    }


    @Override
    public void loadFailed(int code) {
        // The list stays as it is; the next load-more asks again for a page that failed.
        if (code == 2) {
            // For example, onLoadMore moved pageIndex from 2 to 3 and page 3 failed with code 2.
            // The index returns to 2, and any other code keeps it at 3.
            pageIndex--;
        }
        // Both spinners stop whichever request failed.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void loadMoreList(int count, ArrayList<CommentsBean.ContentBean> comments) {
        swipeLayout.setLoadingMore(false);

        // A page with fewer than 20 items is treated as the last one. A type-3 row with an empty
        // id is appended as a footer, further loading is disabled and a toast says so. For
        // example, 12 items arrive and 13 rows are added.
        if (comments.size() < 20) {
            CommentsBean.ContentBean contentBean = new CommentsBean.ContentBean();
            contentBean.setType(3);
            contentBean.setId("");
            comments.add(contentBean);
            swipeLayout.setLoadMoreEnabled(false);
            ToastUtil.showToast(R.string.no_more);
        }
        // Without an adapter the page is dropped; an adapter exists only after showList or
        // refreshList has reached setupList.
        if (adapter != null) {
            adapter.addData(comments);
            // The scroll helper is given the row count including any footer.
            RecyclerScrollHelper.ListLoadMoreToScroll(swipeTarget, comments.size());
        }
    }

    @Override
    public void showList(int count, ArrayList<CommentsBean.ContentBean> comments, int location, Map<Integer, String> keys) {
        getSupportActionBar().setTitle(count + getResources().getString(R.string.comments_num));
        Logger.i("dev-" + count + "=location_Position=" + location);
        if (comments.size() > 0) {
            setupList(comments, keys);
            // A location of 0 means no scroll. Any other value is handed to a task that runs 200
            // ms later, after the new adapter has been set.
            if (location != 0) {
                new Handler().postDelayed(new LoadPageRunnable(this, location), 200);
            }
        }
    }

    private void setupList(ArrayList<CommentsBean.ContentBean> comments, Map<Integer, String> keys) {
        // Runs only on the first call. It builds the divider decoration in the theme's line color
        // and attaches it, the layout manager and the scroll listener, so repeated calls never
        // stack decorations or listeners. Later calls only swap the section keys.
        if (floatingDecoration == null) {
            floatingDecoration = new FloatingItemDecoration(this,
                    IMReadApplication.darkTheme ? getResources().getColor(R.color.base_dark_line_divider) : getResources().getColor(R.color.base_light_line_divider),
                    1.0F, 1.0F);
            floatingDecoration.setKeys(keys);
            // 24 dp header height. loadPage subtracts the same 24 dp so the target row lands
            // just below a floating header.
            floatingDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
            swipeTarget.addItemDecoration(floatingDecoration);
            swipeTarget.setLayoutManager(layoutManager);
            swipeTarget.addOnScrollListener(new RecyclerViewListener());
        } else {
            floatingDecoration.setKeys(keys);
        }
        // Ends whichever gesture produced this data.
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // Re-read from the intent on every call, and null when the extra is absent.
        listType = getIntent().getStringExtra("intent_type");

        // Same footer rule as loadMoreList, but without the toast.
        if (comments.size() < 20) {
            CommentsBean.ContentBean contentBean = new CommentsBean.ContentBean();
            contentBean.setType(3);
            contentBean.setId("");
            comments.add(contentBean);
            swipeLayout.setLoadMoreEnabled(false);
        }
        // A new adapter replaces any previous one, so a refresh rebuilds the whole list instead of
        // appending. Change animations are then turned off, so notifyItemChanged in zanSuccess
        // redraws a row without cross-fading.
        adapter = new CommentsAdapter(this,
                comments, true, this, listType, contentId, resourceId);
        ((SimpleItemAnimator) swipeTarget.getItemAnimator()).setSupportsChangeAnimations(false);
        swipeTarget.setAdapter(adapter);
    }

    /**
     * Both fields are set by loadPage and read by the scroll listener. scrollPending is true only
     * between a far smoothScrollToPosition and the next idle state.
     */
    int targetPosition = 0;
    boolean scrollPending = false;

    @Override
    public void delComments(CommentsBean.ContentBean contentBean, int postion, int size) {
        presenter.delComments(contentBean, postion, size);

    }

    @Override
    public void delCommentsSuccess(CommentsBean.ContentBean contentBean, int postion, int size) {
        adapter.notifyDataChange(contentBean, floatingDecoration);

    }

    /**
     * Scrolls so that row pos sits 24 dp below the top of the list, below the floating header. A
     * row at or above the first visible one is reached with smoothScrollToPosition alone. A
     * visible row is moved by its measured offset. A row below the viewport needs a second step
     * once scrolling stops.
     */
    final void loadPage(int pos) {
        targetPosition = pos;
        swipeTarget.stopScroll();

        int mFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        int mLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (pos <= mFirstVisibleItemPosition) {
            swipeTarget.smoothScrollToPosition(pos);
        } else if (pos <= mLastVisibleItemPosition) {
            // The child index is relative to the first visible row. For example, with first
            // visible 5 and pos 8 the child index is 3; if its top is at 600 px and 24 dp is 48
            // px, the list scrolls 552 px.
            int top = swipeTarget.getChildAt(pos - mFirstVisibleItemPosition).getTop() - DensityUtil.dip2px(this, 24);
            swipeTarget.smoothScrollBy(0, top);
        } else {
            // target is below the visible range; align it to the top once scrolling stops
            swipeTarget.smoothScrollToPosition(pos);
            // Read by RecyclerViewListener, which applies the final offset.
            scrollPending = true;
        }
    }

    /**
     * Completes a far scroll started by loadPage. It acts only when scrollPending is set and the
     * list has come to rest.
     */
    private class RecyclerViewListener extends RecyclerView.OnScrollListener {


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Cleared first, so the idle state that follows the corrective smoothScrollBy does
                // not start another pass.
                scrollPending = false;

                int top = 0;
                int targetIndex = targetPosition - layoutManager.findFirstVisibleItemPosition();
                // The bounds check skips the correction when the target row is not among the
                // laid-out children.
                if ((targetIndex >= 0) && targetIndex < swipeTarget.getChildCount()) {
                    top = swipeTarget.getChildAt(targetIndex).getTop() - DensityUtil.dip2px(CommentsListActivity.this, 24);
                    swipeTarget.smoothScrollBy(0, top);
                }

            }

        }

        /**
         * No per-frame work is done; only the idle state in onScrollStateChanged matters.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);


        }
    }


}
