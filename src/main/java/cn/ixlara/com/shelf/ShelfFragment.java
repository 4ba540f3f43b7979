/*
 * Shows the user's book shelf as a swipe-to-refresh recycler in grid or list form. onViewCreated
 * opens the database and builds ShelfPresenterImpl with this fragment as its ShelfView. The
 * ShelfView methods here apply the presenter's results: full lists, refreshed lists, appended
 * pages, chapter-name updates and scroll requests. Layout style and sort order persist in Prefs
 * under BOOK_SHELF_STYLE (21 grid, 22 list) and BOOK_SHELF_SORTING_TYPE. changeShowStyle
 * dispatches numeric commands that switch style, re-sort or control selection mode. Clicking a
 * book records it and plays a cover animation whose listener calls openBook. onResume then closes
 * the cover and asks for that book's chapter name.
 */
package cn.ixlara.com.shelf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.base.BaseFragment;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.main.MainActivity;
import cn.ixlara.com.shelf.adapter.BookShelfAdapter;
import cn.ixlara.com.shelf.presenter.ShelfPresenter;
import cn.ixlara.com.shelf.presenter.impl.ShelfPresenterImpl;
import cn.ixlara.com.shelf.view.ShelfView;
import cn.ixlara.com.util.BookOpener;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.IMReadDefaultItemAnimator;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.util.RecyclerScrollHelper;
import cn.ixlara.com.widget.BookCoverView;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;

/**
 * Acts as the presenter's ShelfView and as the loading-view callback returned by
 * getLoadingViewCallBack. It is also the refresh and load-more listener that onViewCreated
 * registers on swipeLayout.
 */
public class ShelfFragment extends BaseFragment
        implements ShelfView, LoadingViewCallback, OnLoadMoreListener, OnRefreshListener {

    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;

    /**
     * Set together by onItemClick and read by openBook and onActivityResult; initData clears
     * coverView so onResume plays no close animation for an old cover.
     */
    private BookShelfEntity clickedBook;
    private BookCoverView coverView;

    /**
     * Null until showDataView receives a non-empty list, which is why most adapter calls below are
     * guarded.
     */
    private BookShelfAdapter adapter;
    private Database db;
    private Vibrator vibrator;
    private ShelfPresenter presenter;
    private ShelfCallback callback;
    private int pageIndex = 1;
    /**
     * -1 means no clicked book awaits a chapter-name refresh; onItemClick sets it and onResume
     * resets it after requesting the refresh.
     */
    private int clickedPosition = -1;
    private String clickedContentId;

    /**
     * Builds a fresh adapter around the list each time rather than refreshing the old one. The
     * adapter is paired with the layout manager that matches the saved style. An empty list shows
     * the empty view with a bookstore prompt and leaves adapter as it was.
     */
    private void showDataView(ArrayList<BookShelfEntity> arrayList) {
        Logger.e("showDataView list:" + arrayList.size());
        if (arrayList.size() != 0) {
            // Default 21 means the grid is used until the user saves another style.
            if (Prefs.getInt("BOOK_SHELF_STYLE", 21) == 21) {
                adapter = new BookShelfAdapter(getActivity(), arrayList, this, 21);
                swipeTarget.setLayoutManager(gridLayoutManager);
            } else {
                adapter = new BookShelfAdapter(getActivity(), arrayList, this, 22);
                swipeTarget.setLayoutManager(listLayoutManager);
            }
            swipeTarget.setItemAnimator(new IMReadDefaultItemAnimator());
            swipeTarget.setAdapter(adapter);
        } else {
            showEmpty(getResources().getString(R.string.bookShelf_empty), getResources().getString(R.string.goto_bookStore));
        }
    }

    /**
     * Both managers live as long as the fragment, so style switches reuse them and scroll code can
     * ask either one for visible positions; the grid has 3 columns.
     */
    LinearLayoutManager listLayoutManager = new LinearLayoutManager(getContext());
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
    /**
     * Shared by scrollToItem and RecyclerViewListener: scrollPending is raised only when the
     * target lies below the visible range, so the listener aligns it once scrolling stops.
     */
    boolean scrollPending = false;
    int targetPosition = 0;

    /**
     * Brings the item at position to the top of the list. Example: visible items 4 to 10. Position
     * 2 uses smoothScrollToPosition, which scrolls up until item 2 shows at the top. Position 7 is
     * child 7 - 4 = 3, and scrolling by that child's top moves it to the top. Position 15 first
     * scrolls it into view at the bottom, and the listener then finishes the move.
     */
    private void scrollToItem(int position) {
        targetPosition = position;
        // Stopping any running scroll first keeps the visible range read below valid while the new
        // scroll starts.
        swipeTarget.stopScroll();
        int firstItem = 0;
        int lastItem = 0;
        // Chooses the manager from the saved style, so the Prefs value must match the manager
        // actually installed on swipeTarget.
        if (Prefs.getInt("BOOK_SHELF_STYLE", 21) == 22) {
            firstItem = listLayoutManager.findFirstVisibleItemPosition();
            lastItem = listLayoutManager.findLastVisibleItemPosition();
        } else {
            firstItem = gridLayoutManager.findFirstVisibleItemPosition();
            lastItem = gridLayoutManager.findLastVisibleItemPosition();
        }
        Logger.i("kai-----firstItem=" + firstItem + "====lastItem=" + lastItem);
        if (position <= firstItem) {//先滚动到这个Item
            swipeTarget.smoothScrollToPosition(position);
        } else if (position <= lastItem) {//如果这个Item存在
            // getChildAt indexes only attached children, so subtracting firstItem turns the
            // adapter position into a child index; that child's top is its distance from the
            // list's top edge.
            int top = swipeTarget.getChildAt(position - firstItem).getTop();
            swipeTarget.smoothScrollBy(0, top);
        } else {//Item在最后可见项之后，先滚动过去，停止后由监听器校正到顶部
            swipeTarget.smoothScrollToPosition(position);
            Logger.i("kai---走这里了");
            scrollPending = true;
        }
    }

    /**
     * Completes the deferred case of scrollToItem.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Acts once per pending scroll, and only when motion has fully stopped, so the item's
            // final on-screen position is known.
            if (scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
                scrollPending = false;
                // GridLayoutManager extends LinearLayoutManager, so one variable holds either; the
                // identity check picks whichever is installed.
                LinearLayoutManager manager = swipeTarget.getLayoutManager() == gridLayoutManager ? gridLayoutManager : listLayoutManager;
                int mPosition = targetPosition - manager.findFirstVisibleItemPosition();
                // If the target still is not among the attached children, no correction is made.
                if (mPosition >= 0 && mPosition < swipeTarget.getChildCount()) {
                    int top = swipeTarget.getChildAt(mPosition).getTop();
                    swipeTarget.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Reached from ReadStartListener and from onActivityResult; does nothing unless an item click
     * has set clickedBook, and passes coverView along to BookOpener.
     */
    final void openBook() {
        if (clickedBook != null) {
            showTransLoadingDialog();
            new BookOpener(getActivity(), clickedBook).start(this, coverView);
        }
    }

    /**
     * 刷新当前item阅读进度
     */
    @Override
    public void ReadProgressUpdate() {
        // Routes through changeShowStyle, so this re-sorts with sort type 24, stores 24 as the
        // saved sort, and does nothing while adapter is null.
        changeShowStyle(24);
    }

    @Override
    protected final LoadingViewCallback getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected final void actionEventBroadCast(int action) {
        // A shelf-refresh broadcast and a login success both trigger a full first load; each is
        // skipped while presenter does not exist yet.
        if (action == AppConstants.ACTION_REFRESH_SHELF) {
            if (presenter != null) {
                presenter.firstLoadData();
            }
        } else if (action == AppConstants.CODE_LOGIN_SUCCESS) {
            Logger.i("kai-login-success-refresh-data");
            if (presenter != null) {
                presenter.firstLoadData();
            }
        }
    }

    @Override
    protected final void onThemeChange(boolean nightMode) {
        // Repaints the background and redraws items for the new theme. The empty view is shown
        // when there is no adapter or its list is empty.
        updateWidget();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (adapter.getmDataList().size() != 0) {
                return;
            }
        }
        showEmpty(getResources().getString(R.string.bookShelf_empty), getResources().getString(R.string.goto_bookStore));
    }

    @Override
    protected final SwipeToLoadLayout getSwipeToLoadLayout() {
        // swipeLayout also serves as the content view in getContentView.
        return swipeLayout;
    }

    @Override
    protected final String getRequestTag() {
        // Same tag that onViewCreated and onLazyResume pass to the presenter.
        return "ShelfFragment";
    }

    /**
     * Applies a numeric command. 21 and 22 switch grid or list and save the style. 23, 24, 25 and
     * 31 re-sort through presenter.changeSort and save the sort. 26 and 29 leave selection mode by
     * restoring swipe and hiding checkboxes, and 26 also re-sorts. 27 and 28 pass -2 and -3 to the
     * adapter. 30 asks the presenter to check the count. Nothing happens while adapter is null or
     * for other codes.
     */
    public void changeShowStyle(int style) {
        if (adapter != null) {
            switch (style) {
                case 21:
                    swipeTarget.setLayoutManager(gridLayoutManager);
                    if (adapter != null) {
                        adapter.changeShowStyle(21);
                        Prefs.putInt("BOOK_SHELF_STYLE", 21);
                    }
                    break;
                case 22:
                    swipeTarget.setLayoutManager(listLayoutManager);
                    if (adapter != null) {
                        adapter.changeShowStyle(22);
                        Prefs.putInt("BOOK_SHELF_STYLE", 22);
                    }
                    break;
                case 23:
                    adapter.refreshData(presenter.changeSort(23));
                    Prefs.putInt("BOOK_SHELF_SORTING_TYPE", 23);
                    break;
                case 24:
                    adapter.refreshData(presenter.changeSort(24));
                    Prefs.putInt("BOOK_SHELF_SORTING_TYPE", 24);
                    break;
                case 25:
                    adapter.refreshData(presenter.changeSort(25));
                    Prefs.putInt("BOOK_SHELF_SORTING_TYPE", 25);
                    break;
                case 26:
                    swipeLayout.setLoadMoreEnabled(true);
                    swipeLayout.setRefreshEnabled(true);
                    adapter.controlCheckBoxIsShow(false);
                    // Recurses once with the saved sort, default 23, which re-applies and re-saves
                    // it.
                    changeShowStyle(Prefs.getInt("BOOK_SHELF_SORTING_TYPE", 23));
                    break;
                case 27:
                    adapter.controlCheckBoxSelected(-2, null);
                    break;
                case 28:
                    adapter.controlCheckBoxSelected(-3, null);
                    break;
                case 29:
                    swipeLayout.setLoadMoreEnabled(true);
                    swipeLayout.setRefreshEnabled(true);
                    adapter.controlCheckBoxIsShow(false);
                    break;
                case 30:
                    presenter.checkDataNum();
                    break;
                case 31:
                    adapter.refreshData(presenter.changeSort(31));
                    Prefs.putInt("BOOK_SHELF_SORTING_TYPE", 31);
                    break;
            }
        }
    }

    @Override
    protected final void onLazyLoad() {

    }

    public void delBook(String contentId) {
        if (adapter != null) {
            adapter.delBook(contentId);
        }
    }

    @Override
    protected final void onLazyResume() {
        // Recreates the presenter with the same arguments as onViewCreated only when it is
        // missing.
        if (presenter == null) {
            presenter = new ShelfPresenterImpl(db, this, "ShelfFragment", getActivity());
        }
    }

    @Override
    protected final void onLazyPause() {

    }

    @Override
    protected final View getContentView() {
        return swipeLayout;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_shelf;
    }

    /**
     * Needs presenter, which onViewCreated creates; each call registers another
     * RecyclerViewListener on swipeTarget.
     */
    public void initData() {
        updateWidget();
        coverView = null;
        presenter.firstLoadData();
        swipeTarget.addOnScrollListener(new RecyclerViewListener());
    }

    public void initDownProgressbar() {
        if (adapter != null) {
            adapter.initDownProgressbar();
        }
    }

    @Override
    public void latestList(ArrayList<BookShelfEntity> list) {
        if (callback != null) {
            callback.showFabData(list);
        }
    }

    @Override
    public void loadmoreList(int page, ArrayList<BookShelfEntity> list) {
        // Stops the load-more indicator first, so it ends even for an empty page. A non-empty page
        // is appended and the list scrolled by its size, which requires an adapter.
        swipeLayout.setLoadingMore(false);
        if (list.size() > 0) {
            adapter.addData(list);
            RecyclerScrollHelper.ListLoadMoreToScroll(swipeTarget, list.size());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results continue. 2000 and 2010 reopen the clicked book. 2001 and 2011
        // also save auto-pay info from clickedBook's content and source ids, so clickedBook must
        // already be set.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case 2000:
            case 2010:
                openBook();
                break;
            case 2001:
            case 2011:
                openBook();
                ReaderHelper.saveAutoPayInfo(getContext(), clickedBook.getContent_id(), clickedBook.getSource_id());
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement ShelfCallback, otherwise this cast throws
        // ClassCastException.
        callback = (ShelfCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCustomClick(String position, String contentId) {
        // "-2" and "-3" go to the host. In MainActivity.chooseMode the click toggles that item's
        // checkbox, and position must then parse as an integer. Any other click only shows a
        // toast.
        if (position.equals("-2") && callback != null) {
            callback.shelfNotifyClick(position);
        } else if (position.equals("-3") && callback != null) {
            callback.shelfNotifyClick(position);
        } else if (MainActivity.chooseMode) {
            adapter.controlCheckBoxSelected(Integer.valueOf(position), contentId);
        } else {
            ToastUtil.showToast("跳转" + position);
        }
    }

    @Override
    public void onCustomLongClick(String position, String contentId) {
        // Starts selection mode. Refresh and load more are disabled so swipes do not interfere,
        // and the phone vibrates for 250 ms. The host is notified, then checkboxes are shown with
        // the pressed item selected. Nothing happens without a host callback. changeShowStyle(26)
        // or (29) restores swiping.
        if (callback != null) {
            swipeLayout.setLoadMoreEnabled(false);
            swipeLayout.setRefreshEnabled(false);
            vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(250);
            callback.shelfNotifyClick(position);
            adapter.controlCheckBoxIsShow(true);
            adapter.controlCheckBoxSelected(Integer.valueOf(position), contentId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // vibrator is set only after a long click, so it may be null here.
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    @Override
    public void onEmptyCallBack() {
        // Relies on callback having been set in onAttach.
        callback.shelfEmptyData();
    }

    @Override
    public void onErrorCallBack() {
        // Retrying from the error view repeats the full first load.
        presenter.firstLoadData();
    }

    @Override
    public void onItemClick(BookCoverView view, BookShelfEntity book, int position) {
        // Stores the position and content id for the onResume refresh. The cover view is kept for
        // the open and close animations, and the book for openBook. The animation's listener then
        // calls openBook through ReadStartListener.
        clickedPosition = position;
        clickedContentId = book.getContent_id();
        coverView = view;
        clickedBook = book;
        coverView.setBookNameAndAuthor(book.getName(), book.getAuthor());
        coverView.setBookViewListener(new ReadStartListener(this));
        coverView.startOpenBookAnimation();
    }

    @Override
    public void onLoadMore() {
        // Only ends the indicator; pages are appended by loadmoreList.
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Refreshes only when the user has a non-empty token and BOOK_SHELF_REQUEST_FLAG is true
        // (default false). Otherwise the spinner is stopped at once. pageIndex goes back to 1
        // before the request.
        boolean flag = Prefs.getBoolean("BOOK_SHELF_REQUEST_FLAG", false);
        if (!TextUtils.isEmpty(IMReadApplication.currentUser.getToken()) && flag) {
            pageIndex = 1;
            presenter.refreshData();
        } else {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // coverView stays set after a book opens, so returning from the reader plays the close
        // animation.
        if (coverView != null) {
            coverView.startCloseBookAnimation();
        }
        // The global reload flag takes priority and is cleared after the reload. Otherwise a
        // recorded click asks the presenter for that book's chapter name, once per click.
        if (AppConstants.shelfNeedsReload) {
            presenter.firstLoadData();
            AppConstants.shelfNeedsReload = false;
        } else {
            if (clickedPosition != -1 && !TextUtils.isEmpty(clickedContentId) && presenter != null) {
                presenter.refreshPositionChapterName(clickedContentId);
                clickedPosition = -1;

            }
        }
    }

    @Override
    public void onStyleItemClick(int type, int section, int position, ContentEntity contentEntity, View view) {
        ContentNavigator.navigatorForContentView(getActivity(), type, section, position, contentEntity, view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setOnLoadMoreListener(this);
        // The database is opened before the presenter, which takes it together with this view and
        // the request tag.
        db = Database.create(getActivity(), "imread.db", true);
        presenter = new ShelfPresenterImpl(db, this, "ShelfFragment", getActivity());
    }

    @Override
    public void recyclerViewMoveToPosition(int position) {
        scrollToItem(position);
    }

    public void refreshDownProgressbar(int progress, String contentId) {
        if (adapter != null) {
            adapter.refreshDownProgressbar(progress, contentId);
        }
    }

    @Override
    public void refreshList(ArrayList<BookShelfEntity> list) {
        swipeLayout.setRefreshing(false);
        // Assumes an adapter built by an earlier showList with books.
        adapter.refreshData(list);
    }

    @Override
    public void showList(ArrayList<BookShelfEntity> list) {
        // Also the end of a refresh that failed or came back without books.
        swipeLayout.setRefreshing(false);
        // Builds a new adapter, or shows the empty view for an empty list.
        showDataView(list);
    }

    @Override
    public void showPostionChapterName(BookShelfEntity book) {
        if (adapter != null) {
            // Replaces the item at clickedPosition with the presenter's updated book.
            adapter.refreshPositionChapterName(clickedPosition, book);
        }
    }

    public void updateWidget() {
        // Called from initData and onThemeChange; the global darkTheme flag selects the dark or
        // light shelf background.
        if (IMReadApplication.darkTheme)
            swipeLayout.setBackgroundColor(getResources().getColor(R.color.base_bg_white_dark));
        else
            swipeLayout.setBackgroundColor(getResources().getColor(R.color.base_bg_white));
    }

}
