/*
 * Lists recently read books page by page through NearestReadPresenter, which answers through the
 * NearestReadView callbacks: refreshList after a first load or pull-down, loadMoreList after a
 * pull-up, and showList to put a fresh adapter in place. The page counter lives here and moves
 * with each pull, and a delete updates the presenter and the adapter at once. A tap plays the
 * cover's open animation with a NearestReadStartListener attached and keeps the cover and the
 * book, so onActivityResult can go on opening the book and onResume can close the cover again.
 */
package cn.ixlara.com.personaldata;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.personaldata.adapter.NearestReadAdapter;
import cn.ixlara.com.personaldata.presenter.NearestReadPresenter;
import cn.ixlara.com.personaldata.presenter.impl.NearestReadPresenterImpl;
import cn.ixlara.com.personaldata.view.NearestReadView;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.util.RecyclerScrollHelper;
import cn.ixlara.com.widget.BookCoverView;

import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.List;

/**
 * 最近阅读: the books read lately; a tap opens one where it was left (the cover opens first, as on
 * the bookmark list), the delete button drops it. With none, the empty view leads back to the
 * shelf (RESULT_OK, "intent_back" 436).
 */
public class NearestReadActivity extends IMreadActivity implements NearestReadView, LoadingViewCallback,
        OnLoadMoreListener, OnRefreshListener {
    /**
     * Found in initView; both stay null until then.
     */
    SwipeMenuRecyclerView swipeTarget;
    SwipeToLoadLayout swipeLayout;
    NearestReadPresenter presenter;
    /**
     * The cover of the book being opened, and the book; kept so a login or payment that comes
     * back OK can go on opening it.
     */
    BookCoverView bookCoverView;
    BookReadEntity bookRead;
    private View content;
    /**
     * Null until the first showList, which is why loadMoreList checks it before adding rows.
     */
    private NearestReadAdapter adapter;
    /**
     * One-based page of the last load-more request: onLoadMore raises it before asking, an empty
     * answer lowers it again, and a refresh or a list emptied by deletes sets it back to 1. For
     * example, if page 3 comes back empty, the counter returns to 2 and the next pull asks for 3
     * again.
     */
    private int page = 1;

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.nearest_read_title);
        swipeTarget = (SwipeMenuRecyclerView) findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_layout);
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        presenter = new NearestReadPresenterImpl(this, this);
        presenter.fristLoad();
    }

    @Override
    public void showList(List<BookReadEntity> books) {
        // A new adapter each time, so a refresh replaces every row instead of adding to them.
        adapter = new NearestReadAdapter(books, this);
        swipeTarget.setAdapter(adapter);
    }

    @Override
    public void refreshList(List<BookReadEntity> books) {
        // The spinner is stopped before either branch, so an empty answer does not leave it
        // running.
        swipeLayout.setRefreshing(false);
        if (books.isEmpty()) {
            // The second text labels the empty view's button, whose tap reaches onEmptyCallBack.
            showEmpty(getResources().getString(R.string.no_data_nearest_read), getResources().getString(R.string.goto_bookShelf));
        } else {
            showList(books);
        }
    }

    @Override
    public void loadMoreList(int page, List<BookReadEntity> books) {
        swipeLayout.setLoadingMore(false);
        if (books.isEmpty()) {
            ToastUtil.showToast(R.string.no_more);
            // Lowering the page undoes the increment in onLoadMore, so a later pull retries the
            // same page instead of skipping it.
            this.page--;
        } else if (adapter != null) {
            adapter.addData(books);
            RecyclerScrollHelper.ListLoadMoreToScroll(swipeTarget, books.size());
        }
    }

    @Override
    public void onDeleteClick(BookReadEntity entity) {
        // The presenter is told first, and the row is removed locally without waiting for its
        // answer.
        presenter.delete(entity);
        adapter.removeData(entity);
        // When the last visible row is gone, the list reloads from page 1 instead of staying
        // blank, because later pages may still hold books.
        if (adapter.getItemCount() == 0) {
            page = 1;
            presenter.fristLoad();
        }
    }

    @Override
    public void onItemClick(BookCoverView bookCoverView, BookReadEntity entity) {
        // Both are kept because onActivityResult and onResume use this cover and book after the
        // tap.
        this.bookCoverView = bookCoverView;
        this.bookRead = entity;
        bookCoverView.setBookNameAndAuthor(entity.getName(), entity.getAuthor());
        bookCoverView.setBookViewListener(new NearestReadStartListener(this, entity));
        bookCoverView.startOpenBookAnimation();
    }

    /**
     * A login (2000, 2010) or payment (2001, 2011) that comes back OK goes on opening the book; a
     * payment also keeps the book's auto-pay choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // bookRead and bookCoverView are set only by onItemClick, so a result that arrives before
        // any tap is ignored.
        if (resultCode != RESULT_OK || bookRead == null || bookCoverView == null) {
            return;
        }
        if (requestCode == 2001 || requestCode == 2011) {
            ReaderHelper.saveAutoPayInfo(this, bookRead.getContent_id(), bookRead.getSource_id());
        }
        if (requestCode == 2000 || requestCode == 2010 || requestCode == 2001 || requestCode == 2011) {
            presenter.startRead(bookRead, bookCoverView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume skips this because no cover has been tapped yet. After a tap, every
        // resume plays the close animation on the last tapped cover.
        if (bookCoverView != null) {
            bookCoverView.startCloseBookAnimation();
        }
    }

    @Override
    public void onLoadMore() {
        page++;
        presenter.loadmoreData(page);
    }

    @Override
    public void onRefresh() {
        // The page is reset before the refresh, so a later load-more continues from page 2.
        page = 1;
        presenter.refreshData();
    }

    @Override
    public void onEmptyCallBack() {
        Intent intent = new Intent();
        intent.putExtra("intent_back", 436);
        // The result is set before finish so that it reaches the caller.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onErrorCallBack() {
        // Retries the first load.
        presenter.fristLoad();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finshActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {
    }

    /**
     * Kept from the first call: while the loading or error view stands in for it, the content is
     * out of the layout, where findViewById cannot find it.
     */
    @Override
    protected View getLoadingTargetView() {
        if (content == null) {
            content = findViewById(R.id.content);
        }
        return content;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return swipeLayout;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_nearest_read;
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return (AppBarLayout) findViewById(R.id.appBarLayout);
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
        return null;
    }

    @Override
    protected void setupWindowAnimations() {
        slideInBottom();
    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void onThemeChange(boolean isNight) {
    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_TOP;
    }
}
