/*
 * Shows one book list: a collapsing header with the list's cover, name, description, collect
 * count, book count and update time, a paged list of its books, a collect FAB and a comments
 * widget. initView reads ids and the chosen ContentEntity from the intent extras, builds the
 * presenter and starts its first load; showHeaderView, showList, refreshList, loadMoreList and
 * setColl are the BookListView callbacks through which the results arrive. The state field is
 * shared with AppBarOffsetListener, which updates it as the app bar scrolls, and setToolBarDayIcon
 * and setMenuResId read it to pick icons and menus. Leaving by key or home button returns the
 * sheet id to the caller.
 */
package cn.ixlara.com.discovery.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.bean.BookListEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.discovery.adapter.BookListAdapter;
import cn.ixlara.com.discovery.presenter.BookListPresenter;
import cn.ixlara.com.discovery.presenter.impl.BookListPresenterImpl;
import cn.ixlara.com.discovery.view.BookListView;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.RecyclerScrollHelper;
import cn.ixlara.com.util.ShareHelper;
import cn.ixlara.com.util.DateUtils;
import cn.ixlara.com.widget.CommentsWidget;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.skin.widget.RelativeLayout;
import com.ixlara.corelibrary.utils.IntUtil;
import com.ixlara.corelibrary.widget.animrecyclerview.adapter.SlideInBottomAnimatorAdapter;
import com.ixlara.corelibrary.widget.fab.FloatingActionButton;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackType;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnLoadMoreListener;
import com.ixlara.corelibrary.widget.swipetoloadlayout.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BookListActivity extends IMreadActivity implements Toolbar.OnMenuItemClickListener, BookListView, LoadingViewCallback, OnLoadMoreListener, OnRefreshListener {
    private static final String TAG = "BookListActivity";

    /**
     * Values for the FAB's tag and for the status passed to setColl; COLLED selects the selected
     * collect icon.
     */
    private static final int NORMAL = 0;
    private static final int COLLED = 1;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.swipe_layout)
    SwipeToLoadLayout swipeLayout;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.book_list_root_view)
    FrameLayout bookListRootView;
    @Bind(R.id.img_book_icon)
    ImageView imgBookIcon;
    @Bind(R.id.img_coll)
    ImageView imgColl;
    @Bind(R.id.txt_coll)
    TextView txtColl;
    @Bind(R.id.txt_time)
    TextView txtTime;
    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.txt_desc)
    TextView txtDesc;
    @Bind(R.id.book_count)
    TextView bookCount;
    @Bind(R.id.root_view)
    ViewGroup root_view;
    @Bind(R.id.collapsing_content)
    RelativeLayout collapsing_content;

    @Bind(R.id.comments)
    CommentsWidget comments;

    /**
     * Holds one of the BottomSheetState values; written by AppBarOffsetListener and read when
     * choosing toolbar icon, menu and background. It starts as the int default 0 until the first
     * offset callback.
     */
    int state;

    /**
     * Package-private so CollectClickListener can reach it; stays null when the extras carry no
     * entity, which is why several callers check it first.
     */
    BookListPresenter presenter;
    private BookListAdapter adapter;
    private int mPageID;
    private int mBlockID;
    private String SPM;
    private String SCM;
    private String Content_id;

    /**
     * Set in showHeaderView and null before the header data arrives, so sharing checks it before
     * use.
     */
    BookListEntity bookListEntity;

    private ShareHelper shareUtils;
    /**
     * Page last requested: reset to 1 on refresh, advanced before each load-more and stepped back
     * when a page comes back empty, e.g. page 3 empty leaves 2, so the next load-more asks for 3
     * again.
     */
    private int PAGE_INDEX = 1;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_book_list;
    }

    /**
     * Clearing the menu first keeps inflateMenu from adding a second set of items to the old ones.
     * The expanded title colour is 0, fully transparent, so only the collapsed title shows. The
     * toolbar background is set only when collapsed, because in the other states the offset
     * listener keeps it transparent; the adapter is notified so rows bind again with the new
     * theme.
     */
    @Override
    protected void onThemeChange(boolean dayMode) {

        resetToolbarMenu();
        if (IMReadApplication.darkTheme) {
            if (setToolBarNightIcon() != 0) {
                toolbar.setNavigationIcon(setToolBarNightIcon());
            }
            toolbar.inflateMenu(R.menu.menu_share_dark);
            collapsingToolbar.setExpandedTitleColor(0);
            collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.toolbar_title_dark_color));
            collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.color_primary));
            if (state == BottomSheetState.COLLAPSED && toolbar != null) {
                toolbar.setBackgroundResource(R.color.color_primary);
            }
            txtDesc.setTextColor(getResources().getColor(R.color.font_color_dark));

        } else {

            if (setToolBarDayIcon() != 0) {
                toolbar.setNavigationIcon(setToolBarDayIcon());
            }

            toolbar.inflateMenu(R.menu.menu_share);

            collapsingToolbar.setExpandedTitleColor(0);
            collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.toolbar_title_light_color));
            collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.colorPrimary));

            if (state == BottomSheetState.COLLAPSED && toolbar != null) {
                toolbar.setBackgroundResource(R.color.colorPrimary);
            }
            txtDesc.setTextColor(getResources().getColor(R.color.font_color));
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected String setVolleyTag() {
        return TAG;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }

    @Override
    protected int setToolBarDayIcon() {

        // Collapsed picks icon_toolbar_back_light; any other state, including the initial one,
        // picks icon_toolbar_back_white.
        return state == BottomSheetState.COLLAPSED ? R.drawable.icon_toolbar_back_light : R.drawable.icon_toolbar_back_white;
    }

    @Override
    protected int setMenuResId() {
        // Dark theme always gets menu_share_dark; in day theme COLLAPSED gets menu_share and any
        // other state menu_share_white.
        return IMReadApplication.darkTheme ? R.menu.menu_share_dark : state == BottomSheetState.COLLAPSED ? R.menu.menu_share : R.menu.menu_share_white;
    }

    @Override
    public int swipeBackType() {
        return SwipeBackType.SWIP_LEFT;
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
    protected View getLoadingTargetView() {
        return swipeLayout;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return null;
    }

    @Override
    public void onRefresh() {
        // A refresh restarts paging, so the counter goes back to 1 before the presenter reloads.
        PAGE_INDEX = 1;
        presenter.refreshData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; loadMoreList undoes the step when the page comes back
        // empty.
        PAGE_INDEX += 1;
        presenter.loadmoreData(PAGE_INDEX);
    }

    @Override
    public void actionEventBroadCast(int action, String params) {
        super.actionEventBroadCast(action, params);
        switch (action) {

            // Actions 5 and 6 reload the comments widget; every action is first passed to the base
            // class.
            case 5:
            case 6:
                comments.refresh();
                break;
        }
    }



    @Override
    public void onErrorCallBack() {
        // The retry from the error view reruns the whole first load.
        presenter.firstLoad();
    }

    @Override
    public void onEmptyCallBack() {

    }


    /**
     * Fills the header from the entity. The cover is loaded only while the ImageView has no
     * drawable, so a second header callback does not fetch it again. An exception stops filling
     * the remaining fields and is only logged.
     */
    public void initHeadview(ContentEntity entity) {
        try {
            if (imgBookIcon.getDrawable() == null) {
                HttpFactory.getInstance().loadImg(entity.getImage_url(), imgBookIcon);
            }
            imgBookIcon.setDrawingCacheEnabled(false);
            imgColl.setImageDrawable(VectorDrawableCompat.create(getResources(), R.drawable.icon_coll_24dp_white_trans, null));
            txtName.setText(entity.getName());
            txtDesc.setText(IntUtil.filterCharacter(entity.getBrief()));
            if (IMReadApplication.darkTheme) {
                txtDesc.setTextColor(getResources().getColor(R.color.font_color_dark));
            } else {
                txtDesc.setTextColor(getResources().getColor(R.color.font_color));
            }
            txtColl.setText(entity.getCollect_uv());
            // The count is concatenated with the R.string.ben suffix.
            bookCount.setText(entity.getCount() + getResources().getString(R.string.ben));
            // The modify time is parsed with the 14-digit pattern yyyyMMddHHmmss before DateUtils
            // formats it.
            txtTime.setText(DateUtils.setTime(entity.getModify_time(), new SimpleDateFormat("yyyyMMddHHmmss")));
        } catch (Exception e) {
            Logger.e(TAG + ":" + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {

        // The FAB starts hidden without animation; showList or a fully expanded app bar brings it
        // back.
        fab.hide(false);
        toolbar.setOnMenuItemClickListener(this);
        Bundle args = getIntent().getExtras();
        // Without extras only the empty view is shown: no presenter, list setup or app bar
        // listener is created.
        if (args == null) {
            showEmpty("数据为空", null);
        } else {
            mPageID = args.getInt("intent_page_id");
            mBlockID = args.getInt("intent_block_id");
            SPM = args.getString("intent_spm");
            SCM = args.getString("intent_scm");
            PAGE_INDEX = 1;

            swipeTarget.setLayoutManager(new LinearLayoutManager(getContext()));
            swipeLayout.setOnLoadMoreListener(this);
            // Pull-to-refresh is switched off here; only load-more is wired to this activity.
            swipeLayout.setRefreshEnabled(false);

            ContentEntity entity = args.getParcelable("intent_entity");
            if (IMReadApplication.darkTheme) {

                if (setToolBarNightIcon() != 0) {
                    toolbar.setNavigationIcon(setToolBarNightIcon());
                }

                collapsingToolbar.setExpandedTitleColor(0);
                collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.toolbar_title_dark_color));
                collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.color_primary));
            } else {

                if (setToolBarDayIcon() != 0) {
                    toolbar.setNavigationIcon(setToolBarDayIcon());
                }

                collapsingToolbar.setExpandedTitleColor(0);
                collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.toolbar_title_light_color));
                collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.colorPrimary));
            }

            // The presenter is created only when the extras hold an entity; otherwise nothing is
            // loaded.
            if (entity != null) {
                Content_id = entity.getContent_id();
                presenter = new BookListPresenterImpl(this, this, TAG, 10, entity.getContent_id(), SPM, SCM);
                presenter.firstLoad();
            }
            // Registered after the toolbar is themed, so the first offset callback restyles from
            // that starting point.
            appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        }
    }


    @Override
    public void showHeaderView(int position, BookListEntity bookListEntity) {
        // The presenter turns the list entity into the ContentEntity the header needs.
        initHeadview(presenter.getheaderentity(bookListEntity));
        this.bookListEntity = bookListEntity;
        presenter.setCollStatus(bookListEntity.getCollection());
        // The collect click listener is attached only once header data exists, so earlier FAB
        // clicks have no handler from here.
        fab.setOnClickListener(new CollectClickListener(this));
        // A review_status of 0 hides the comments widget and gives the swipe layout full size with
        // zero margins, dropping any margin the layout gave it.
        if (bookListEntity.getReview_status()==0){
            comments.setVisibility(View.GONE);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params1.setMargins(0,0,0,0);
            swipeLayout.setLayoutParams(params1);
        }

        // The review count is turned into a string by concatenation.
        comments.setCommentsInfo(bookListEntity.getReview_num() + "", bookListEntity.getSheet_id(), bookListEntity.getType(),bookListEntity.getSheet_name());
        Logger.i("zed-----type=" + bookListEntity.getType());
    }

    @Override
    public void setColl(int status, boolean anim) {

        // With anim the FAB hides and shows again around the icon change; without it the icon is
        // just swapped.
        if (anim) {
            fab.hide(true);
        }

        if (status == COLLED) {
            fab.setImageResource(R.drawable.icon_coll_selected);
            // The tag records the current status alongside the icon.
            fab.setTag(COLLED);
        } else {
            fab.setImageResource(R.drawable.icon_coll_normal);
            fab.setTag(NORMAL);
        }
        if (anim) {
            fab.show(true);
        }
    }

    @Override
    public void showList(ArrayList<ContentEntity> book) {

        if (fab.isHidden()) {
            fab.show(true);
        }
        // A new adapter replaces the old one on each call and is wrapped in a slide-in animator;
        // refreshList and loadMoreList use this adapter, so showList must have run first.
        adapter = new BookListAdapter(mPageID, mBlockID, book, this);

        SlideInBottomAnimatorAdapter<BookListAdapter> listAdapter = new SlideInBottomAnimatorAdapter<>(adapter, swipeTarget);
        swipeTarget.setAdapter(listAdapter);
    }

    @Override
    public void showError() {
        super.showError();
        fab.hide(true);
    }

    /**
     * Called before every inflateMenu so menus don't pile up; the null checks cover calls while no
     * toolbar or menu exists.
     */
    final void resetToolbarMenu() {
        if (toolbar == null || toolbar.getMenu() == null) {
            return;
        }
        toolbar.getMenu().clear();
    }

    @Override
    public void showEmpty(String msg, String code) {
        super.showEmpty(msg, code);
        fab.hide(true);
    }

    //监听返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the key as handled; case 82 is consumed with no action, so it never
        // reaches the base class.
        boolean b = true;
        switch (keyCode) {
            case 82:

                break;
            // Sets the sheet id as the result when a presenter exists, then finishes either way.
            case 4:
                if (presenter != null) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_txt", presenter.getSheetId());
                    setResult(Activity.RESULT_OK, intent);
                }
                finshActivity();
                break;
            default:
                b = super.onKeyDown(keyCode, event);
                break;
        }

        return b;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //处理左上角返回箭头，监听按钮.
        boolean b = true;
        switch (item.getItemId()) {
            // Same result and finish as the key path, so both ways back return the sheet id.
            case android.R.id.home:
                if (presenter != null) {
                    Intent intent = new Intent();
                    intent.putExtra("intent_txt", presenter.getSheetId());
                    setResult(Activity.RESULT_OK, intent);
                }
                finshActivity();
                break;
            default:
                b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    @Override
    public void refreshList(ArrayList<ContentEntity> bookList) {
        // Stops the spinner; the adapter is only told to redraw when the list is non-empty, and
        // the list itself is not replaced here.
        swipeLayout.setRefreshing(false);
        if (bookList.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreList(int pageIndex, ArrayList<ContentEntity> bookList) {
        // e.g. page 3 returns rows: they are appended and scrolled into view; page 3 empty:
        // PAGE_INDEX drops back to 2.
        swipeLayout.setLoadingMore(false);
        if (bookList.size() > 0) {
            adapter.addData(bookList);
            RecyclerScrollHelper.ListLoadMoreToScroll(swipeTarget, bookList.size());
        } else {
            PAGE_INDEX -= 1;
        }
    }

    @Override
    public void OnEditorActionEnter(TextView textView, int i, KeyEvent keyEvent) {

    }

    @Override
    public void onStyleItemClick(int pageId, int blockId, int styleId, ContentEntity entity, View view) {
        ContentNavigator.navigatorForContentView(this, pageId, blockId, styleId, entity, view);
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the widget's login state on each resume, such as after returning from the
        // login screen.
        if (comments != null) {
            comments.refreshIsLogin();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the request code CollectClickListener uses to open login; a successful return
        // makes the presenter update the collect status over the network.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && presenter != null) {
            presenter.setCollStatusWithNet();
        }
        // Request codes 9 and 10103 report a completed share with type "6" and the sheet id, the
        // same pair used when the share starts.
        if (requestCode == 9 || requestCode == 10103) {
            ShareHelper.shareOkAchieve(this, "6", bookListEntity.getSheet_id());
        }
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_share://分享
                // Sharing is ignored until the header data has loaded.
                if (bookListEntity == null) {
                    break;
                }

                Logger.i("zed" + bookListEntity + "=" + bookListEntity.getSheet_name());
                shareUtils = new ShareHelper(this, "6", bookListEntity.getSheet_id());
                shareUtils.shareMethods(bookListEntity.getSheet_name(), bookListEntity.getSheet_brief(), bookListEntity.getImage_url(),bookListEntity.getShare_url());

                break;
        }
        // Returns true for every item, so all menu clicks count as handled.
        return true;
    }
}
