/*
 * Shows the book lists the reader has collected, with pull-to-refresh, load-more and swipe-delete.
 * initView creates the presenter and asks it for the first page. Results come back through
 * showList, refreshList and loadMoreList, which create or extend the adapter. Delete clicks go to
 * the presenter, and removeListItem drops the row it confirms. The activity also serves as the
 * loading-view callback: an error retries the first load, and the empty view's button broadcasts
 * ACTION_COLLECTION and closes the screen. The same tag string labels both this screen's requests
 * and the presenter.
 */
package cn.ixlara.com.personaldata;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.bean.BookListEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.personaldata.adapter.BookCollectionAdapter;
import cn.ixlara.com.personaldata.presenter.BookCollectionPresenter;
import cn.ixlara.com.personaldata.presenter.impl.BookCollectionPresenterImpl;
import cn.ixlara.com.personaldata.view.BookCollectionView;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.RecyclerScrollHelper;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;

/**
 * 收藏的书单
 */
public class BookCollectionActivity extends IMreadActivity implements BookCollectionView,
    LoadingViewCallback, OnLoadMoreListener, OnRefreshListener {
  @Bind(R.id.swipe_target) SwipeMenuRecyclerView swipeTarget;
  @Bind(R.id.swipe_layout) SwipeToLoadLayout swipeLayout;
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.content) RelativeLayout content;
  @Bind(R.id.appBarLayout) AppBarLayout appBarLayout;

  private String tag = "BookCollectionActivity";
  private BookCollectionAdapter adapter;
  private BookCollectionPresenter presenter;

  /**
   * The page number of the last load-more request. It starts at 1, is reset to 1 on refresh and is
   * moved back when a requested page comes back empty.
   */
  private int page = 1;
  /**
   * Set only by showList. It lets onResume keep asking for the first page until one first-load
   * result has arrived.
   */
  private boolean listLoaded = false;

  @Override
  protected int setLayoutResId() {
    return R.layout.activity_book_collection;
  }

  @Override
  protected int setMenuResId() {
    return 0;
  }

  @Override
  protected void initView() {
    swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
    swipeLayout.setOnLoadMoreListener(this);
    swipeLayout.setOnRefreshListener(this);
    // The presenter gets this activity as context and as the BookCollectionView, plus the same tag
    // that setVolleyTag returns.
    presenter = new BookCollectionPresenterImpl(this, this, tag);
    presenter.fristLoad();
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
  protected void onNetworkConnected(int networkType) {

  }

  @Override
  protected void onNetworkDisConnected() {

  }

  @Override
  protected void onThemeChange(boolean isDark) {
    // Rebinds every row so the adapter redraws under the new theme. Before any list has loaded
    // there is nothing to redraw.
    if (adapter != null) adapter.notifyDataSetChanged();
  }

  @Override
  protected String setVolleyTag() {
    return tag;
  }

  @Override
  protected SwipeToLoadLayout setSwipeToLoadLayout() {
    return swipeLayout;
  }

  @Override
  protected View getLoadingTargetView() {
    return content;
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
  protected LoadingViewCallback getLoadingViewCallBack() {
    return this;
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
  public void onBackPressed() {
    finshActivity();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finshActivity();
        return true;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * 删除item
   *
   * @param bookid 书单id
   */
  @Override
  public void onDeleteItemClick(String bookid) {
    presenter.delColl(bookid);
  }

  @Override
  public void onStyleItemClick(int type, int isSingle, int position, ContentEntity data,
      View value) {
    ContentNavigator.navigatorForContentView(this, type, isSingle, position, data, value);
  }

  @Override
  public void refreshList(ArrayList<BookListEntity> list) {
    Logger.i("refreshList" + tag);
    // Stops the pull-to-refresh indicator before handling the result, whether or not the list is
    // empty.
    swipeLayout.setRefreshing(false);
    if (list.size() > 0) {
      // The recycler gets the adapter wrapped in a slide-in animator. The field keeps the inner
      // adapter so removeData, addData and getItemCount work on the real data.
      adapter = new BookCollectionAdapter(list, true, this);
      swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter(adapter, swipeTarget));
    } else {
      // An empty refresh shows the empty view with a message and an action label. Tapping the
      // action arrives in onEmptyCallBack.
      showEmpty(getResources().getString(R.string.no_data_collection),
          getResources().getString(R.string.goto_find_BookList));
    }
  }

  /**
   * 移除对应书单，列表为空时重新加载
   */
  @Override
  public void removeListItem(String bookTempleteId) {
    if (adapter != null) {
      adapter.removeData(bookTempleteId);
      // Deleting the last row triggers a fresh first load, which is how the screen can reach its
      // empty state.
      if (adapter.getItemCount() == 0) {
        presenter.fristLoad();
      }
    }
  }

  @Override
  public void showList(ArrayList<BookListEntity> list) {
    listLoaded = true;
    Logger.e("list size:" + list.size());
    // An empty first load leaves the current adapter in place, but listLoaded is still set.
    if (list.size() > 0) {
      adapter = new BookCollectionAdapter(list, true, this);
      swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter(adapter, swipeTarget));
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The null check covers a resume that happens before initView has created the presenter.
    if (!listLoaded && presenter != null)
      presenter.fristLoad();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 502 with RESULT_OK carries the removed list's template id under "intent_txt".
    // That row is dropped locally without a reload; an empty id is ignored.
    if (requestCode == 502 && resultCode == RESULT_OK) {
      String templedid = data.getStringExtra("intent_txt");
      if (!TextUtils.isEmpty(templedid)) adapter.removeData(templedid);
    }
  }

  @Override
  public void loadMoreList(int total, ArrayList<BookListEntity> list) {
    swipeLayout.setLoadingMore(false);
    // An empty page means there is no more data: a toast is shown and page is moved back. For
    // example, onLoadMore raises page from 2 to 3; if page 3 is empty it drops back to 2, so the
    // next swipe asks for 3 again.
    if (list.size() == 0) {
      ToastUtil.showToast(R.string.no_more);
      page--;
    } else {
      if (adapter != null) {
        adapter.addData(list);
        // Passes the number of added rows to the scroll helper, after the data is appended.
        RecyclerScrollHelper.ListLoadMoreToScroll(swipeTarget, list.size());
      }
    }
  }

  @Override
  public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {

  }

  @Override
  public void onRefresh() {
    // Refresh restarts paging so that the next load-more asks for page 2.
    page = 1;
    presenter.refreshData();
  }

  @Override
  protected void setupWindowAnimations() {
    slideInBottom();
  }

  @Override
  public void onErrorCallBack() {
    presenter.fristLoad();
  }

  @Override
  public void onEmptyCallBack() {
    // The empty-state action sends the collection broadcast before closing this screen.
    Intent intent = new Intent(AppConstants.ACTION_COLLECTION);
    sendBroadcast(intent);
    finshActivity();
  }

  @Override
  public void onLoadMore() {
    // The page is raised before the request, so the presenter receives the page being asked for.
    page++;
    presenter.loadmoreData(page);
  }
}
