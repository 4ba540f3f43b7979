/*
 * Shows a paged list of books for one category passed in through the launching intent, with
 * pull-to-refresh and load-more on a swipe layout. initView builds the presenter, which fetches
 * pages and calls back into showList, refreshList or loadMoreList. The activity itself only keeps
 * the page counter and replaces or extends the adapter. A floating menu controller handles the
 * reading shortcut: a successful return from a child screen starts reading, and the controller's
 * callback finishes this screen with RESULT_OK.
 */
package cn.ixlara.com.other.calassify;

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
import cn.ixlara.com.main.b.FabControllerCallback;
import cn.ixlara.com.other.calassify.presenter.BookClassifyPresenter;
import cn.ixlara.com.other.calassify.presenter.impl.BookClassifyPresenterImpl;
import cn.ixlara.com.other.calassify.view.BookClassifyView;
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

public class BookClassifyActivity extends IMreadActivity implements FabControllerCallback, BookClassifyView,
        LoadingViewCallback, OnLoadMoreListener, OnRefreshListener {

    private int pageId;
    private BaseSingleImgBookAdapter adapter;
    /**
     * Page number of the last load-more request; it starts at 1 because the first load and each
     * refresh fetch page 1.
     */
    private int currentPage = 1;
    private String categoryId;
    private String spm;
    private String scm;
    private BookClassifyPresenter presenter;
    private FabMenuController fabHelper;
    /**
     * Bound fields stay package-visible so the generated ViewBinder can assign and clear them.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;

    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.fab_menu)
    FABMenu fabMenu;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;


    @Override
    protected int setLayoutResId() {
        return R.layout.activity_book_classify;
    }

    @Override
    protected String setVolleyTag() {
        return "BookClassifyActivity";
    }

    @Override
    protected boolean isFullScreen() {
        return false;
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
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    protected View getLoadingTargetView() {
        return swipeLayout;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }

    @Override
    protected void onThemeChange(boolean isNightMode) {
        // The color comes from the application-wide darkTheme flag, and the app bar and toolbar
        // always switch together to the night or day primary color.
        if (IMReadApplication.darkTheme){
                appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);

        }else{
                appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);

        }
    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // Without extras there is no category to load, so the screen shows the empty state and
        // skips all list, refresh and menu setup.
        if (bundle == null) {
            showEmpty("数据为空",null);
        } else {
            swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
            swipeTarget.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.base_light_line_divider)));
            swipeLayout.setOnLoadMoreListener(this);
            swipeLayout.setOnRefreshListener(this);

            pageId = bundle.getInt("intent_page_id");
            ContentEntity bean = getIntent().getParcelableExtra("intent_entity");
            // The presenter and the first load exist only when the intent carries a content
            // entity. Its content id is the category requested, and its name is the title until a
            // response supplies one.
            if (bean != null) {
                categoryId = bean.getContent_id();
                spm=getIntent().getStringExtra("intent_spm");
                scm=getIntent().getStringExtra("intent_scm");
                // Each request asks for 10 items and is tagged with the same string that
                // setVolleyTag returns.
                presenter = new BookClassifyPresenterImpl(this, this, "BookClassifyActivity", 10, categoryId,spm,scm);
                getSupportActionBar().setTitle(bean.getName());
                presenter.firstLoad();
            }
            fabHelper=new FabMenuController(this,fabMenu,this);
            fabHelper.initView();
        }

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 2000, 2001, 2010 and 2011 are handled the same way: on RESULT_OK the
        // floating menu controller starts reading, and other results or codes do nothing.
        switch (requestCode) {
            // 页面返回成功后开始阅读
            case 2000:
            case 2001:
            case 2010:
            case 2011:
                if (fabHelper != null) {
                    if (resultCode == RESULT_OK) {
                        fabHelper.startRead();
                    }
                }
                break;
            default:
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu selection closes the floating menu first; the home button finishes this screen
        // and consumes the event.
        fabMenu.close();
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showList(ArrayList<ContentEntity> entities, String categoryName) {
        Logger.e("list size:" + entities.size());
        getSupportActionBar().setTitle(categoryName);
        // An empty page leaves the list without an adapter, and later load-more pages then have
        // nothing to append to.
        if (entities.size() > 0) {
            adapter = new BaseSingleImgBookAdapter(pageId, entities, null, false,  this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        }
    }

    @Override
    public void refreshList(ArrayList<ContentEntity> entities, String categoryNAme) {
        // The spinner stops first, even when the refresh failed, because the callback reports
        // failures as an empty list.
        swipeLayout.setRefreshing(false);
        getSupportActionBar().setTitle(categoryNAme);
        // An empty result keeps the list already shown. A non-empty one replaces the adapter, so a
        // refresh drops any pages that load-more appended.
        if (entities.size() > 0) {
            adapter = new BaseSingleImgBookAdapter(pageId, entities, null, false, this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget));
        }
    }

    @Override
    public void loadMoreList(int position, ArrayList<ContentEntity> entities) {
        swipeLayout.setLoadingMore(false);
        // An empty page undoes the increment from onLoadMore, so the same page is requested next
        // time: from currentPage 2, a load-more requests 3, gets nothing, and sets the counter
        // back to 2.
        if (entities.size() == 0) {
            currentPage--;
        } else {
            if (adapter != null) {
                adapter.addData(entities);
                RecyclerScrollHelper.ListLoadMoreToScroll(swipeTarget, entities.size());
            }
        }
    }



    @Override
    public void onRefresh() {
        // Refresh restarts paging at 1, so the next load-more asks for page 2.
        currentPage = 1;
        presenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request, and loadMoreList lowers it again if that page
        // comes back empty.
        currentPage++;
        presenter.loadmoreData(currentPage);
    }

    @Override
    public void onEmptyCallBack() {

    }

    @Override
    public void onErrorCallBack() {
        // Retrying from the error state runs the full first load again.
        presenter.firstLoad();
    }

    @Override
    public void OnEditorActionEnter(TextView textView, int i, KeyEvent keyEvent) {

    }

    @Override
    public void onStyleItemClick(int pageID, int position, int typePosition, ContentEntity entity, View v) {
        ContentNavigator.navigatorForContentView(this,pageID,position,typePosition,entity,v);
    }

    @Override
    public void FabControllerCallBack(int code) {
        // Any code from the menu controller ends this screen with RESULT_OK.
        setResult(RESULT_OK);
        finshActivity();
    }
}
