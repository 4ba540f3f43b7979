/*
 * Shows the user's bookmarks as a list that first-loads, refreshes and pages through a presenter,
 * which calls back into refreshList, showList and loadMoreList. initView opens the local database
 * and builds the presenter with it before asking for the first load. Tapping a bookmark stores it
 * with its cover view and plays an opening animation whose listener starts reading, and
 * onActivityResult can start that read again for some request codes. Deleting removes the row from
 * the adapter, the database and ReaderHelper, and reloads once nothing is left.
 */
package cn.ixlara.com.personaldata;

import android.content.Intent;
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
import cn.ixlara.com.bean.BookMarkEntity;
import cn.ixlara.com.personaldata.adapter.BookmarkAdapter;
import cn.ixlara.com.personaldata.presenter.BookmarkPresenter;
import cn.ixlara.com.personaldata.presenter.impl.BookmarkPresenterImpl;
import cn.ixlara.com.personaldata.view.BookmarkView;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.util.RecycleViewDivider;
import cn.ixlara.com.util.RecyclerScrollHelper;
import cn.ixlara.com.util.SqlBuilder;
import cn.ixlara.com.widget.BookCoverView;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.List;

/**
 * 书签列表
 */
public class BookmarkActivity extends IMreadActivity implements
        BookmarkView, LoadingViewCallback, OnLoadMoreListener, OnRefreshListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.content)
    RelativeLayout content;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    private BookmarkAdapter adapter;
    /**
     * Set together by onItemClick and read by onActivityResult and onResume; both stay null until
     * an item has been tapped.
     */
    BookCoverView bookCoverView;
    BookMarkEntity bookMark;
    /**
     * Number of the last page asked for: reset to 1 on refresh, raised by onLoadMore and lowered
     * again when that page comes back empty.
     */
    private int page = 1;
    BookmarkPresenter presenter;

    /**
     * Opened in initView and shared with the presenter; onDeleteClick also deletes rows through it
     * directly.
     */
    private Database database;
    /**
     * Passed to the presenter as its tag.
     */
    private String tag = BookmarkActivity.class.getSimpleName();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home button closes the screen the same way as the back key.
                finshActivity();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finshActivity();
    }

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
        getSupportActionBar().setTitle(R.string.title_activity_bookmark_manger);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider colour is picked from the theme flag once, when the list is set up.
        swipeTarget.addItemDecoration(new RecycleViewDivider(BookmarkActivity.this, LinearLayoutManager.HORIZONTAL,
                1, IMReadApplication.darkTheme ? getResources().getColor(
                R.color.base_dark_line_divider) : getResources().getColor(R.color.base_light_line_divider)));
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        // The database has to exist before the presenter is built, because the presenter receives
        // it in its constructor.
        database = Database.create(this, "imread.db");
        presenter = new BookmarkPresenterImpl(database, this, this, tag);
        presenter.fristLoad();

    }



    @Override
    public void loadMoreList(int page, List<BookMarkEntity> books) {
        // The load-more indicator is stopped first so it stops on both the empty and the non-empty
        // path.
        swipeLayout.setLoadingMore(false);
        // An empty page means no more data, so the increment from onLoadMore is undone: page 3
        // asked for and empty sets page back to 2, and the next pull asks for 3 again.
        if (books.size() == 0) {
            ToastUtil.showToast(R.string.no_more);
            this.page--;
            return;
        } else {
            // adapter is still null when the first load brought no rows, and extra rows are then
            // not shown.
            if(null != adapter){
                adapter.addData(books);
                RecyclerScrollHelper.ListLoadMoreToScroll(swipeTarget,
                        books.size());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reading resumes only on a successful result and only if a bookmark and its cover were
        // stored by an earlier tap.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2000:
                case 2010:
                    if (bookMark != null && bookCoverView != null) {
                        presenter.startRead(bookMark, bookCoverView);
                    }
                    break;
                case 2001:
                case 2011:
                    // also remember the auto-pay setting for this book
                    if (bookMark != null && bookCoverView != null) {
                        presenter.startRead(bookMark, bookCoverView);
                        ReaderHelper.saveAutoPayInfo(this,bookMark.getContent_id(), bookMark.getSource_id());
                    }
                    break;
            }
        }
    }

    @Override
    public void onDeleteClick(final BookMarkEntity entity, final int postion) {
        if(adapter!=null) {
            adapter.removeData(entity);
            // The delete condition is built from the entry's content id, chapter id and chapter
            // offset.
            database.deleteByWhere(BookMarkEntity.class, SqlBuilder.sqlSelectMarkInfo(entity.getContent_id(),entity.getChapter_id(),entity.getChapter_offset()));
            ReaderHelper.addOrDelBookMark(false, entity);
            // Once the last row is gone the list is loaded again from the start.
            if (adapter.getItemCount() == 0) {
                presenter.fristLoad();
            }
        }
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {

    }

    @Override
    public void onEmptyCallBack() {
        // The empty-state action closes the screen and reports a result to the caller.
        finishWithResult();
    }

    private void finishWithResult() {
        Logger.i("sun---fuch");
        Intent intent = new Intent();
        // The caller receives this fixed value under the key intent_back along with RESULT_OK.
        intent.putExtra("intent_back", 0x1b4);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onErrorCallBack() {
        // The error view's retry runs the first load again.
        presenter.fristLoad();
    }

    @Override
    public void onItemClick(BookCoverView bookCoverView, BookMarkEntity bookMark) {
        // Keep the tapped entry and its cover so onActivityResult can start the read again later.
        this.bookCoverView = bookCoverView;
        this.bookMark = bookMark;
        this.bookCoverView.setBookNameAndAuthor(bookMark.getName(), bookMark.getAuthor());
        // The listener gets this activity and is what starts reading once the opening animation
        // runs.
        this.bookCoverView.setBookViewListener(new BookmarkStartReadListener(this));
        this.bookCoverView.startOpenBookAnimation();
    }

    @Override
    public void onLoadMore() {
        // Raise the page before asking for it; loadMoreList lowers it again if the page turns out
        // empty.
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
        // Paging starts over at page 1 and refreshList replaces the whole adapter.
        page = 1;
        presenter.refreshData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter check guards against a presenter not yet built; a list with no rows on
        // screen triggers a fresh first load.
        if(presenter!=null&&swipeTarget.getChildCount()==0){
            presenter.fristLoad();
        }

        // Close the cover opened in onItemClick when coming back to this screen.
        if (bookCoverView != null) {
            bookCoverView.startCloseBookAnimation();
        }
    }

    @Override
    protected void onThemeChange(boolean darkTheme) {
        // Colours follow the application-wide darkTheme flag, so day and night each get their own
        // bar colour, title colour and close icon.
        if (IMReadApplication.darkTheme) {
            appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_dark_color));
            toolbar.setNavigationIcon(R.drawable.icon_toolbar_close_dark);
        } else {
            appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_light_color));
            toolbar.setNavigationIcon(R.drawable.icon_toolbar_close_light);
        }
    }

    @Override
    public void refreshList(List<BookMarkEntity> bookMarks) {
        swipeLayout.setRefreshing(false);
        // A non-empty result gets a new adapter wrapped in the slide-in animator; an empty one
        // shows the empty view with a prompt to go to the bookshelf.
        if (bookMarks.size() > 0) {
            adapter = new BookmarkAdapter(bookMarks,this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter(adapter,swipeTarget));
        } else {
            showEmpty(getResources().getString(R.string.no_data_bookmark), getResources().getString(R.string.goto_bookShelf));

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
        return R.layout.activity_bookmarks_management;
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
        return null;
    }


    @Override
    protected void setupWindowAnimations() {
        slideInBottom();
    }

    @Override
    public void showList(List<BookMarkEntity> bookMarks) {
        // Whichever indicator is running, load-more or refresh, is stopped before the rows are
        // shown.
        if (swipeLayout!=null && swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
        if (swipeLayout!=null && swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // An empty list leaves the current adapter as it is and shows no empty view here, unlike
        // refreshList.
        if (bookMarks.size() > 0) {
            adapter = new BookmarkAdapter(bookMarks,this);
            swipeTarget.setAdapter(new SlideInBottomAnimatorAdapter(adapter,swipeTarget));
        }

    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_TOP;
    }

}
