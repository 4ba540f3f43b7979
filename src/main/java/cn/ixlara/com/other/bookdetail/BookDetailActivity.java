/*
 * Shows a book's detail screen: header, shelf and download buttons, a three-tab pager with
 * introduction, chapters and recommendations, plus comments and a floating menu. initView opens
 * the local database and, when the intent carries a ContentEntity, builds the presenter and asks
 * it for the detail. The BookDetailView callbacks (initMainView, saveDataBaseSuccess,
 * showDownloadProgress and others) then fill the views. bookDetailEntity is the shared state read
 * by the buttons, menu and onActivityResult, and updateChapters can replace it with the chapters
 * fragment's copy. SHARE_FLAG links a share started in onMenuItemClick to a theme reapply in the
 * next onResume.
 */
package cn.ixlara.com.other.bookdetail;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.bean.BookDetailEntity;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.main.MainActivity;
import cn.ixlara.com.main.b.FabControllerCallback;
import cn.ixlara.com.other.author.AuthorActivty;
import cn.ixlara.com.other.bookdetail.presenter.BookDetailPresenter;
import cn.ixlara.com.other.bookdetail.presenter.impl.BookDetailPresenterImpl;
import cn.ixlara.com.other.bookdetail.view.BookDetailView;
import cn.ixlara.com.other.bookdetail.fragment.ChaptersFragment;
import cn.ixlara.com.other.bookdetail.fragment.IntroductionFragment;
import cn.ixlara.com.other.bookdetail.fragment.ReadsFragment;
import cn.ixlara.com.store.adapter.StoreListPagerAdapter;
import cn.ixlara.com.util.FabMenuController;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.ShareHelper;
import cn.ixlara.com.util.SqlBuilder;
import cn.ixlara.com.widget.BookCoverView;
import cn.ixlara.com.widget.CommentsWidget;
import cn.ixlara.com.widget.FABMenu;
import cn.ixlara.com.widget.StickyNavLayout;
import cn.ixlara.com.widget.bookmenu.BookMenuHelper;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.click.DebouncedClickListener;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.corelibrary.utils.TextFormatUtil;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as the toolbar menu listener, the floating-menu callback, the presenter's view and the
 * loading view's callback, all at once.
 */
public class BookDetailActivity extends IMreadActivity
    implements Toolbar.OnMenuItemClickListener, FabControllerCallback, BookDetailView, LoadingViewCallback {
    private static final String TAG = "BookDetailActivity";

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.appBarLayout) AppBarLayout appBarLayout;

    @Bind(R.id.img_book_cover) ImageView imgBookCover;  //小封面
    @Bind(R.id.book_cover_view) BookCoverView bookCoverView; //开启阅读的view

    @Bind(R.id.book_name)  TextView bookName;    //作品名称
    @Bind(R.id.author) TextView author;      //作者
    @Bind(R.id.book_count)
    TextView bookCount;    //字数
    @Bind(R.id.book_source) TextView bookSource;    //来源

    @Bind(R.id.btn_read_txt) TextView btnReadTxt; //按钮title   开始阅读   开始试读
    @Bind(R.id.btn_read) RelativeLayout btnRead;  // 开始阅读按钮

    @Bind(R.id.progress) ProgressBar progressBar;

    @Bind(R.id.btn_read_other) TextView btnReadOther;     //按钮title      立即下载   添加书架
    @Bind(R.id.btn_other) RelativeLayout btnOther;       //其按钮
    @Bind(R.id.down_bg) RelativeLayout downBg;

    @Bind(R.id.id_stickynavlayout_viewpager) ViewPager viewpager;
    @Bind(R.id.loadTargetView) StickyNavLayout loadTargetView;
    @Bind(R.id.lt_book_parent) FrameLayout ltBookParent;

    @Bind(R.id.empty) ImageView empty;
    @Bind(R.id.fab_menu) FABMenu fabMenu;

    @Bind(R.id.tabLayout) TabLayout bookTabLayout;

    @Bind(R.id.comments) CommentsWidget comments;

    /**
     * Stays null until initMainView runs. Until then getCurrentFragment returns null and the
     * fragment refreshes are skipped.
     */
    StoreListPagerAdapter adapter;
    /**
     * Filled in initMainView and kept so onThemeChange can rebuild the custom tabs. Before the
     * first load it is empty, so setBookTabLayout then adds no tabs.
     */
    final ArrayList<String> titles = new ArrayList<String>();

    /**
     * Taken from the intent's entity. It is also the fallback id when the loaded detail has an
     * empty book id.
     */
    private String mBookId;
    /**
     * Only created when the intent carries an entity.
     */
    BookDetailPresenter prsesnter;
    /**
     * Null until initMainView. updateChapters may swap it for the chapters fragment's entity.
     */
    BookDetailEntity bookDetailEntity;  //详情实体
    /**
     * Recreated on each setBookTabLayout call, with the style that matches the current dark or
     * light setting.
     */
    Resources.Theme colorTheme;
    private ShareHelper shareUtils;
    /**
     * Set when a share starts and cleared in onResume after the theme has been applied again, so
     * the reapply happens once per share.
     */
    private boolean SHARE_FLAG = false;

    private FabMenuController fabTypeController;
    private Database finalDb;

    /**
     * Image view of the tab that has an icon, set by getTabView. BookCoverListener hides and shows
     * it together with the toolbar title.
     */
    ImageView ImgTitle;

    /**
     * Must match the order used in initMainView, where ChaptersFragment is added second (index 1),
     * after the introduction.
     */
    private static final int POSITION_CHAPTERS = 1;

    @Override protected int setLayoutResId() {
        return R.layout.activity_book_detail;
    }

    @Override protected boolean isFullScreen() {
        return false;
    }

    /**
     * Reads three intent extras: the parcelable "intent_entity" plus the "intent_spm" and
     * "intent_scm" strings, which go to the presenter unchanged. The floating-menu controller is
     * created even when no entity arrived.
     */
    @Override protected void initView() {
        toolbar.setOnMenuItemClickListener(this);
        ContentEntity entity = getIntent().getParcelableExtra(
            "intent_entity");

        String _spmtag = getIntent().getStringExtra("intent_spm");
        String _scmtag = getIntent().getStringExtra("intent_scm");
        // Opened before the presenter is built because the presenter takes the database, and
        // initAddShelfDownBtn queries it later.
        finalDb = Database.create(this, "imread.db");
        // Without an entity there is no presenter and no detail request, so the screen keeps its
        // unfilled views.
        if (entity != null) {
            mBookId = entity.getContent_id();
            prsesnter =
                new BookDetailPresenterImpl(this, TAG, this, finalDb, entity.getContent_id(), _spmtag, _scmtag);
            prsesnter.getBookDetailInfo();
        }
        fabTypeController = new FabMenuController(this, fabMenu, this);
    }

    /**
     * The comments widget is filled even when review_status is 0; it is only hidden in that case.
     */
    @Override public void initMainView(BookDetailEntity bookDetailEntity, ArrayList<ContentEntity> list) {
        if (bookDetailEntity.getReview_status() == 0) {
            comments.setVisibility(View.GONE);
        }
        comments.setCommentsInfo("" + bookDetailEntity.getReview_num(), bookDetailEntity.getBook_id(),
            bookDetailEntity.getType(), bookDetailEntity.getBook_name());
        Logger.e("init book activity");
        // Must be stored before initAddShelfDownBtn runs, because that method writes is_self into
        // this.bookDetailEntity.
        this.bookDetailEntity = bookDetailEntity;
        // The fallback to the intent's id keeps the shelf lookup and the later share, pay and
        // download calls keyed on a real id.
        if (TextUtils.isEmpty(this.bookDetailEntity.getBook_id())) {
            this.bookDetailEntity.setBook_id(mBookId);
        }
        Logger.e("bookDetailEntity :" + this.bookDetailEntity.getBook_id());
        initAddShelfDownBtn(this.bookDetailEntity.getBook_id());

        bookName.setText(bookDetailEntity.getBook_name());
        author.setText(bookDetailEntity.getAuthor());
        // Status 0 appends the bookdetail_bookcount suffix to the word count. Any other status
        // appends bookdetail_bookcount_over.
        if (bookDetailEntity.getStatus() == 0) {
            bookCount.setText(bookDetailEntity.getWord_count() + getResources().getString(R.string.bookdetail_bookcount));
        } else {
            bookCount.setText(bookDetailEntity.getWord_count()
                + getResources().getString(R.string.bookdetail_bookcount_over));
        }
        bookSource.setText(getResources().getString(R.string.bookdetail_from) + bookDetailEntity.getSource_name());
        HttpFactory.getInstance().loadImg(bookDetailEntity.getBig_coverlogo(), imgBookCover);

        // Fragments and titles are built in step, so pager page i and tab i describe the same
        // content. The chapters page lands at POSITION_CHAPTERS.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        titles.clear();
        titles.add(getResources().getString(R.string.bookdetail_brielf));
        fragments.add(IntroductionFragment.newInstance(TextFormatUtil.formatBookBrief(bookDetailEntity.getBook_brief())));
        titles.add(getResources().getString(R.string.bookdetail_catalog));
        fragments.add(ChaptersFragment.newInstance(mBookId, bookDetailEntity));
        titles.add(getResources().getString(R.string.bookdetail_groom));
        fragments.add(ReadsFragment.newInstance(list));

        // getFragments() can return null when nothing is attached yet, so the list is only cleared
        // when it exists.
        if (getSupportFragmentManager().getFragments() != null) {
            Logger.e("getSupportFragmentManager clear");
            getSupportFragmentManager().getFragments().clear();
        }
        adapter = new StoreListPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(adapter);
        if (IMReadApplication.darkTheme) {
            bookTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.font_color_dark));
        } else {
            bookTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.font_tip_color));
        }
        // setupWithViewPager creates tabs from the adapter. setBookTabLayout then removes them and
        // adds custom-view tabs, so it must run afterwards. TabSelectedListener itself moves the
        // pager when a tab is picked.
        bookTabLayout.setupWithViewPager(viewpager);
        setBookTabLayout(titles);
        bookTabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
        btnRead.setOnClickListener(new BtnReadClickListener(this));
        bookCoverView.setBookNameAndAuthor(bookDetailEntity.getBook_name(), bookDetailEntity.getAuthor());
        bookCoverView.setBookViewListener(new BookCoverListener(this, bookDetailEntity));

        // The pager's current position decides whether the chapters list refreshes. This matters
        // when the detail is loaded again while the chapters tab is showing.
        Fragment mFragment = getCurrentFragment();
        if (mFragment instanceof ChaptersFragment) {
            ((ChaptersFragment) mFragment).updateChapterIndex();
        }
    }

    /**
     * Reads IMReadApplication.darkTheme rather than isNight, so onResume can pass false just to
     * reapply the current theme. The menu is cleared first so inflating does not add a second
     * share item. The click listener and the tabs are set again so the chapter icon picks up the
     * new style.
     */
    @Override protected void onThemeChange(boolean isNight) {
        comments.refresh();  //评论切换

        if (toolbar != null && toolbar.getMenu() != null) {
            toolbar.getMenu().clear();
        }
        if (IMReadApplication.darkTheme) {
            appBarLayout.setBackgroundResource(R.color.color_primary);
            toolbar.setBackgroundResource(R.color.color_primary);
            toolbar.inflateMenu(R.menu.menu_share_dark);
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_dark_color));   //toolbar 标题文字颜色
            toolbar.setNavigationIcon(R.drawable.icon_toolbar_back_dark);            //toolbar icon

            // Uses the same indicator colours initMainView chose, so a theme switch matches the
            // first load.
            bookTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.font_color_dark));
        } else {
            appBarLayout.setBackgroundResource(R.color.colorPrimary);
            toolbar.setBackgroundResource(R.color.colorPrimary);
            toolbar.inflateMenu(R.menu.menu_share);
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_light_color));   //toolbar 标题文字颜色
            toolbar.setNavigationIcon(R.drawable.icon_toolbar_back_light);            //toolbar icon

            bookTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.font_tip_color));
        }
        toolbar.setOnMenuItemClickListener(this);
        setBookTabLayout(titles);
    }

    /**
     * An empty result from the loading view closes the screen.
     */
    @Override public void onEmptyCallBack() {
        finshActivity();
    }

    /**
     * The retry from the loading view's error state repeats the detail request.
     */
    @Override public void onErrorCallBack() {
        prsesnter.getBookDetailInfo();
    }

    /**
     * Each resume, including the first, asks the cover to play its close animation and refreshes
     * the floating menu.
     */
    @Override protected void onResume() {
        super.onResume();
        if (bookCoverView != null) {
            bookCoverView.startCloseBookAnimation();
        }
        if (fabTypeController != null) {
            fabTypeController.initView();
        }

        // Refreshes the chapters tab's index when it is the visible page, so it reflects progress
        // made while the activity was in the background.
        Fragment mFragment = getCurrentFragment();  //刷新章节
        if (mFragment instanceof ChaptersFragment) {
            ChaptersFragment chaptersFragment = (ChaptersFragment) mFragment;
            chaptersFragment.updateChapterIndex();
        }

        // onThemeChange reads the global darkTheme flag rather than its argument, so passing false
        // reapplies whatever theme is current.
        if (SHARE_FLAG) {    //处理分享后的主题切换问题
            onThemeChange(false);
            SHARE_FLAG = false;
            Logger.i("mike-----分享后");
        }
        comments.refreshIsLogin();
    }

    @Override public void actionEventBroadCast(int type, String data) {
        super.actionEventBroadCast(type, data);
        // Types 5 and 6 both refresh the comments. The JSON step runs only when the stored
        // START_COMMITNAME is "CommentsEditActivity" and data is non-empty. Data that is not a
        // JSON array is only logged, and nothing is passed to ReaderHelper.
        switch (type) {
            case 5:
            case 6:
                comments.refresh();
                if (Prefs.getString("START_COMMITNAME", "").equals("CommentsEditActivity") && !TextUtils.isEmpty(data)) {
                    try {
                        ReaderHelper.initGrad(this, new JSONArray(data));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, as are any request codes not listed below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 9:
                case 10103:
                    // Codes 9 and 10103 report a finished share with "5", the same value
                    // onMenuItemClick passes to ShareHelper.
                    ShareHelper.shareOkAchieve(this, "5", bookDetailEntity.getBook_id());
                    break;
                case 1002:
                case 1007:
                    prsesnter.payBook();
                    break;
                case 1008:
                case 1020:
                case 10014:
                    // setAutoPay runs before payToDownload so the auto-pay info for this book and
                    // source is saved first.
                    setAutoPay();
                    prsesnter.payToDownload();
                    break;
                case 1024:     //添加书架后，处理按钮
                    if (!TextUtils.isEmpty(bookDetailEntity.getBook_id())) {
                        initAddShelfDownBtn(bookDetailEntity.getBook_id());
                    }
                    break;
                case 2000:
                case 2010:
                    // updateChapters runs first because it may replace bookDetailEntity with the
                    // chapters fragment's copy, which startRead then receives. The false flag
                    // differs from the true passed when the cover's open animation starts reading.
                    updateChapters();
                    prsesnter.startRead(false, bookDetailEntity, bookCoverView);
                    break;
                case 2001:
                case 2011:
                    updateChapters();
                    setAutoPay();
                    // Codes 2001 and 2011 use ShareOkCallback, while 2005 uses
                    // ShareFinishCallback. Both first sync chapters and save auto-pay, then report
                    // "4" for this book.
                    ShareHelper.shareOkAchieve(this, "4", bookDetailEntity.getBook_id(), new ShareOkCallback(this));
                    break;
                case 2005:
                    updateChapters();
                    setAutoPay();
                    ShareHelper.shareOkAchieve(this, "4", bookDetailEntity.getBook_id(),
                        new ShareFinishCallback(this));
                    break;
            }
        }
    }

    @Override protected void onNetworkConnected(int type) {

    }

    @Override protected void onNetworkDisConnected() {

    }

    @Override protected View getLoadingTargetView() {
        return ltBookParent;
    }

    @Override protected LoadingViewCallback getLoadingViewCallBack() {
        return this;
    }

    @Override protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Chooses the same dark or light share menu that onThemeChange inflates.
     */
    @Override protected int setMenuResId() {
        return IMReadApplication.darkTheme ? R.menu.menu_share_dark : R.menu.menu_share;
    }

    @Override protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }

    /**
     * Returning true for KEYCODE_MENU consumes the key, so the superclass never sees it.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);

        }
    }

    /**
     * Returns false only for a share tapped before the detail is loaded (null entity or null
     * name). Every other item, including unknown ids, returns true.
     */
    @Override public boolean onMenuItemClick(MenuItem item) {
        fabMenu.close();
        switch (item.getItemId()) {
            case R.id.action_share:
                Logger.e("share book");
                if (bookDetailEntity == null || bookDetailEntity.getBook_name() == null) {
                    return false;
                }
                shareUtils = new ShareHelper(this, "5", bookDetailEntity.getBook_id());
                shareUtils.shareMethods(bookDetailEntity.getBook_name(), bookDetailEntity.getBook_brief(),
                    bookDetailEntity.getBig_coverlogo(), bookDetailEntity.getShare_url());
                // Set after sharing starts, so the next onResume applies the theme again once.
                SHARE_FLAG = true;
                break;
        }
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        fabMenu.close();
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected String setVolleyTag() {
        return TAG;
    }

    /**
     * Returning null means this screen has no swipe-to-load layout.
     */
    @Override protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }

    /**
     * Asks the adapter for the item at the pager's current position. Returns null while the
     * adapter is still null, so callers use instanceof checks.
     */
    private Fragment getCurrentFragment() {
        return adapter != null ? adapter.getItem(viewpager.getCurrentItem()) : null;
    }

    /**
     * Looks up the shelf row for this content id and uses the first match. For example, a row with
     * isDownLoad 0 shows the download label and a bar at 0 with the listener attached. A row with
     * isDownLoad 1 shows the already-loaded label with no listener. No row shows add-to-shelf. The
     * is_self value written here tells btnOtherListenter whether a tap adds the book or downloads
     * it.
     */
    private void initAddShelfDownBtn(String bookId) {
        BookShelfEntity mBookShelfEntity = null;
        List<BookShelfEntity> list = finalDb.findAllByWhere(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId(bookId));

        if (list != null && list.size() > 0) {
            mBookShelfEntity = list.get(0);
            if (mBookShelfEntity.getIsDownLoad() == 1) {
                btnReadOther.setText(getResources().getString(R.string.already_load));
                downBg.setBackgroundResource(R.drawable.shape_blue_corners_unclick);
                btnReadOther.setTextColor(Color.WHITE);
                progressBar.setVisibility(View.GONE);
                btnOther.setOnClickListener(null);
            } else {
                btnReadOther.setText(getResources().getString(R.string.bookdetail_download));
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                btnOther.setOnClickListener(btnOtherListenter);
            }
            bookDetailEntity.setIs_self(1);  //处理--书籍详情添加书架后刷新
        } else {
            btnReadOther.setText(getResources().getString(R.string.im_add_shelf));
            bookDetailEntity.setIs_self(0);
            btnOther.setOnClickListener(btnOtherListenter);
        }
    }

    private void setAutoPay() {
        // Saves the pay-and-download preference keyed on the book id and source id, so it needs a
        // loaded bookDetailEntity.
        ReaderHelper.saveAutoPayInfo(BookDetailActivity.this, bookDetailEntity.getBook_id(),
            bookDetailEntity.getSource_id());
    }

    /**
     * Rebuilds the tabs from scratch, one per title. For three titles: tab 0 is marked selected
     * and has no icon, tab 1 gets the themed catalogue icon, and tab 2 is plain. drawableId 1 only
     * serves as a non-negative marker that makes getTabView show the image.
     */
    private void setBookTabLayout(ArrayList<String> titles) {
        if (bookTabLayout != null) {
            if (bookTabLayout.getTabCount() > 0) {
                bookTabLayout.removeAllTabs();
            }
            for (int i = 0, len = titles.size(); i < len; i++) {
                bookTabLayout.addTab(bookTabLayout.newTab());
                StateListDrawable slideCatalogs = null;
                int drawableId = -1;
                if (i == POSITION_CHAPTERS) {  //章节
                    colorTheme = getResources().newTheme();
                    if (IMReadApplication.darkTheme) {
                        colorTheme.applyStyle(R.style.BookMenuNight, false);
                    } else {
                        colorTheme.applyStyle(R.style.BookMenuDefault, false);
                    }
                    drawableId = 1;
                    slideCatalogs = BookMenuHelper.getSlideCatalogsAsc(getContext(), colorTheme);
                }
                boolean isSelected=false;
                if(i==0){//默认选中简介
                    isSelected=true;
                }
                bookTabLayout.getTabAt(i).setCustomView(
                    getTabView(titles.get(i), drawableId, slideCatalogs, isSelected));
            }
        }
    }

    // 更新章节
    private void updateChapters() {
        // When the chapters fragment is not the visible page, nothing is synced and
        // bookDetailEntity keeps its current value.
        Fragment mFragment = getCurrentFragment();

        if (mFragment != null && mFragment instanceof ChaptersFragment) {
            ChaptersFragment mChaptersFragment = (ChaptersFragment) mFragment;
            if (mChaptersFragment.getCurrentBookDetailEntity() != null) {
                // A null entity from the fragment is ignored, so an existing entity is never
                // replaced with null.
                bookDetailEntity = mChaptersFragment.getCurrentBookDetailEntity();
            }
            mChaptersFragment.updateChapterIndex();
        }
    }

    /**
     * Only CODE_NONE acts. It resets AppConstants.FLAG_C and brings MainActivity forward. With
     * FLAG_ACTIVITY_CLEAR_TOP, any activities above an existing MainActivity in the task are
     * finished.
     */
    @Override public void FabControllerCallBack(int code) {
        if (code == AppConstants.CODE_NONE) {
            AppConstants.FLAG_C = 0;
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override public void OnEditorActionEnter(TextView view, int actionId, KeyEvent event) {

    }

    /**
     * Runs after the book is stored on the shelf. Setting is_self to 1 makes the next tap on the
     * other button call payToDownload instead of addShelf. The progress bar is left as it was.
     */
    @Override public void saveDataBaseSuccess() {
        ToastUtil.showToast(getResources().getString(R.string.bookdetail_add_ok));
        btnReadOther.setText(getResources().getString(R.string.bookdetail_download));
        bookDetailEntity.setIs_self(1);
        if (fabTypeController != null) {
            fabTypeController.initView();
        }
        ReaderHelper.AutoDownLoadFreeCount(bookDetailEntity);
    }

    /**
     * A negative drawableId hides the image. Otherwise the given drawable is shown and the image
     * view is remembered in ImgTitle, so the last tab built with an icon wins. The tab's selected
     * state drives its custom view's appearance.
     */
    public View getTabView(String title, int drawableId, Drawable drawablePaddingId, boolean isSelect) {
        View v = LayoutInflater.from(BookDetailActivity.this).inflate(R.layout.layout_book_tab_item, null, false);
        TextView txt = (TextView) v.findViewById(R.id.txt_title);
        ImageView img = (ImageView) v.findViewById(R.id.img_title);
        txt.setText(title);
        if (drawableId < 0) {
            img.setVisibility(View.GONE);
        } else {
            img.setImageDrawable(drawablePaddingId);
            img.setVisibility(View.VISIBLE);
            ImgTitle = img;
        }
        v.setSelected(isSelect);

        return v;
    }

    @Override public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
    }

    @Override protected void setupWindowAnimations() {

    }

    //加入书架成功后执行动画
    @Override public void showAddShelfSuccess() {
        // The presenter receives the parent frame, the empty image and the small cover for its
        // add-to-shelf animation.
        prsesnter.addShelfAnim(ltBookParent, empty, imgBookCover);
    }

    /**
     * The first update disables the other button so download or shelf taps are ignored while
     * progress comes in. At 100 the button shows already-loaded and the bar hides, and the
     * chapters tab reloads if it is visible. For example, 40 only moves the bar to 40. The null
     * check skips updates once the views have been unbound.
     */
    @Override public void showDownloadProgress(String status, int process) {
        Logger.w("status:" + status + "   progress:" + process);
        if (progressBar != null) {
            if (btnOther.isClickable()) {
                btnOther.setClickable(false);
                btnOther.setOnClickListener(null);
            }
            if (process == 100) {
                btnReadOther.setText(getResources().getString(R.string.already_load));
                btnOther.setOnClickListener(null);
                downBg.setBackgroundResource(R.drawable.shape_blue_corners_unclick);
                btnReadOther.setTextColor(Color.WHITE);
                progressBar.setVisibility(View.GONE);

                Fragment mFragment = getCurrentFragment();

                if (mFragment instanceof ChaptersFragment) {
                    ChaptersFragment mChaptersFragment = (ChaptersFragment) mFragment;
                    mChaptersFragment.refreshData();
                }
            }
            progressBar.setProgress(process);
        }
    }

    @Override public void showStartReadStatus() {
        hideTransLoadingDialog();
    }

    /**
     * is_self, set by initAddShelfDownBtn or saveDataBaseSuccess, chooses between adding to the
     * shelf and paying to download.
     */
    DebouncedClickListener btnOtherListenter = new DebouncedClickListener() {
        @Override public void onClickEffective(View v) {
            if (bookDetailEntity.getIs_self() != 1) {  //没加入书架时
                prsesnter.addShelf(BookDetailActivity.this, bookDetailEntity);
            } else {
                prsesnter.payToDownload();
            }
        }
    };

    /**
     * Keeps the entity passed in from initMainView. A later swap of bookDetailEntity by
     * updateChapters does not reach this listener.
     */
    private class BookCoverListener implements BookCoverView.BookViewListener {  //封面滑动监听
        private BookDetailEntity entity;

        public BookCoverListener(BookDetailActivity mActivity, BookDetailEntity bookDetailEntity){
            entity = bookDetailEntity;
        }

        /**
         * Reading started from the cover passes true, unlike the false used after returning from
         * the 2000 and 2010 requests.
         */
        @Override public void openBookAnimationListener() {
            prsesnter.startRead(true, entity, bookCoverView);
        }

        @Override public void closeBookAnimationListener() {
        }

        /**
         * Makes the toolbar transparent and untitled, and hides the chapter tab's icon if one was
         * built.
         */
        @Override public void hideTilte() {
            toolbar.setBackgroundResource(R.color.trans);
            toolbar.setAlpha(0);
            toolbar.setTitle("");
            if (ImgTitle != null) {
                ImgTitle.setVisibility(View.GONE);
            }
        }

        /**
         * Always applies colorPrimary, whichever theme is active, and uses the captured entity's
         * name as the title.
         */
        @Override public void showTilte() {
            toolbar.setAlpha(0.9f);
            toolbar.setBackgroundResource(R.color.colorPrimary);
            toolbar.setTitle(entity.getBook_name());
            if (ImgTitle != null) {
                ImgTitle.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Sliding the cover down closes the screen with finish() rather than finshActivity().
         */
        @Override public void downSlideCover() {
            BookDetailActivity.this.finish();
        }
    }

    @OnClick(R.id.author)
    void gotoAuthor() {  //作者
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.AUTHOR_NAME_KEY, bookDetailEntity.getAuthor());
        ContentNavigator.readyGo(BookDetailActivity.this, AuthorActivty.class, bundle);
    }

    /**
     * Keeps the custom tab views' selected state in step with the TabLayout and moves the pager
     * itself.
     */
    private class TabSelectedListener implements TabLayout.OnTabSelectedListener {

        public TabSelectedListener(BookDetailActivity mActivity){
        }

        @Override public void onTabSelected(TabLayout.Tab tab) {
            // After switching page, scrolls the sticky layout to DISTANCE_Y_SCROLL and writes the
            // static DISTANCE_Y and isTabTop fields. That static state is shared by every
            // StickyNavLayout user.
            viewpager.setCurrentItem(tab.getPosition());
            if (tab.getCustomView() != null) {
                tab.getCustomView().setSelected(true);
            }
            loadTargetView.scrollTo(0,StickyNavLayout.DISTANCE_Y_SCROLL);
            StickyNavLayout.DISTANCE_Y=StickyNavLayout.DISTANCE_Y_SCROLL;
            StickyNavLayout.isTabTop=false;
        }

        @Override public void onTabUnselected(TabLayout.Tab tab) {
            tab.getCustomView().setSelected(false);
        }

        @Override public void onTabReselected(TabLayout.Tab tab) {
            tab.getCustomView().setSelected(true);
        }
    }

    /**
     * A tap on the read button goes through the cover view instead of calling the presenter.
     * startRead(true, …) is called from BookCoverListener.openBookAnimationListener.
     */
    private class BtnReadClickListener extends DebouncedClickListener {

        public BtnReadClickListener(BookDetailActivity mActivity){
        }

        @Override public void onClickEffective(View v) {
            bookCoverView.openBook(v);
        }
    }
}
