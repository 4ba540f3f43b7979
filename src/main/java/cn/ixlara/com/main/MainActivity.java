/*
 * Hosts the app's three main tabs, shelf, store and discovery, as fragments that are hidden and
 * shown in place, along with a drawer menu, a toolbar whose menu and title change with the tab,
 * and a floating menu used by the shelf. MainPresenter loads data for the chosen tab and calls
 * back into showShelfView, showStoreView or showDiscovery, which hand that data to the matching
 * fragment, while LeftMenuPresenter keeps the drawer in step. The current tab is kept in the
 * shared AppConstants.CURRENT_TAB, and the toolbar's search settings in other AppConstants fields,
 * so theme switches, retries and broadcasts can rebuild the same state. The static chooseMode flag
 * marks the shelf's selection mode: shelfNotifyClick enters it, and resetToShelf leaves it.
 */
package cn.ixlara.com.main;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.bean.GroupEntity;
import cn.ixlara.com.comments.NoticeOrMsgActivity;
import cn.ixlara.com.discovery.fragment.DiscoveryFragment;
import cn.ixlara.com.main.presenter.MainPresenter;
import cn.ixlara.com.main.presenter.impl.MainPresenterImpl;
import cn.ixlara.com.main.b.BookShelfView;
import cn.ixlara.com.main.b.FabControllerCallback;
import cn.ixlara.com.main.leftmenu.LeftMenuCallback;
import cn.ixlara.com.main.leftmenu.LeftMenuView;
import cn.ixlara.com.main.leftmenu.presenter.LeftMenuPresenter;
import cn.ixlara.com.main.leftmenu.presenter.impl.LeftMenuPresenterImpl;
import cn.ixlara.com.other.search.SearchActivity;
import cn.ixlara.com.personaldata.AiDouActivity;
import cn.ixlara.com.personaldata.BookCollectionActivity;
import cn.ixlara.com.personaldata.BookmarkActivity;
import cn.ixlara.com.personaldata.IMreadLoginActivity;
import cn.ixlara.com.personaldata.MyAchieveAvtivity;
import cn.ixlara.com.personaldata.MyTagActivity;
import cn.ixlara.com.personaldata.NearestReadActivity;
import cn.ixlara.com.personaldata.PersonalDataActivity;
import cn.ixlara.com.personaldata.SetActivity;
import cn.ixlara.com.personaldata.SignInActivity;
import cn.ixlara.com.service.PushMessageReceiver;
import cn.ixlara.com.service.PushService;
import cn.ixlara.com.shelf.ShelfCallback;
import cn.ixlara.com.shelf.ShelfFragment;
import cn.ixlara.com.store.fragment.StoreFragment;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.ClickUtil;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.FabMenuController;
import cn.ixlara.com.util.UpdateChecker;
import cn.ixlara.com.util.UserTokenUtils;
import cn.ixlara.com.util.logininterceptor.LoginInterceptor;
import cn.ixlara.com.widget.FABMenu;
import cn.ixlara.com.widget.FabMenuCallback;
import cn.ixlara.com.widget.ShelfItemClickListener;
import cn.ixlara.com.widget.ShelfPopupWindow;
import cn.ixlara.com.widget.bookmenu.BookMenuUtil;

import com.igexin.sdk.PushManager;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.skin.SkinManager;
import com.ixlara.corelibrary.skin.SkinStyle;
import com.ixlara.corelibrary.skin.helper.SkinHelper;
import com.ixlara.corelibrary.utils.IntUtil;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class MainActivity extends IMreadActivity implements FabControllerCallback, BookShelfView, LeftMenuCallback, ShelfCallback, LoadingViewCallback {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.left_menu)
    LeftMenuView leftMenu;
    @Bind(R.id.content_main_layout)
    FrameLayout contentMainLayout;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.fab_menu)
    FABMenu fabMenu;
    @Bind(R.id.content_view)
    ImageView contentView;

    /**
     * Indexed by tab id: 0 is the shelf, 1 the store and 2 discovery. initView fills it from the
     * layout's fragments, and showFragment and hideAllFragments read it.
     */
    Fragment fragments[];

    /**
     * Replaced by resetToShelf after selection mode, because showShelfFabAndMenu puts its own
     * navigation click listener on the toolbar.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Created in initView. onActivityResult checks it for null because a result can arrive before
     * it exists.
     */
    private FabMenuController fabHelper;

    LeftMenuPresenter leftMenuPresenter;
    MainPresenter mainPresenter;

    ArrayList<BookShelfEntity> shelfEntities;

    /**
     * Static, so its value is shared across instances. While it is true, the back key leaves
     * selection mode instead of counting toward exit.
     */
    public static boolean chooseMode = false;

    /**
     * The shelf's floating menu: the store and bought buttons, and the selection's details,
     * download and delete.
     */
    private FabMenuCallback shelfFabListener = new MainMenuListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes below are the ones passed to readyGoForResult or LoginInterceptor
        // elsewhere in this class. Codes with no case here, such as 422, 426, 1002 and 1233, do
        // nothing on return.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.e("alex-requestCode:" + requestCode + "      " + "resultCode:" + resultCode);
        switch (requestCode) {
            case 414://书签
                // The bookmark and recent-reading screens switch to the shelf only if they return
                // RESULT_OK with an intent_back extra of 436. A missing extra defaults to -1 and
                // is ignored.
                if (resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("intent_back", -1) == 436) {
                    onItemClick(0);
                }
                break;
            case 415://最近阅读
                if (resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("intent_back", -1) == 436) {
                    onItemClick(0);
                }
                break;
            case 427://订阅频道
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The tab switch and the drawer refresh need both RESULT_OK and a true
                    // intent_channel extra. A result without the extra counts as false.
                    if(data.getBooleanExtra("intent_channel", false)){
                        onItemClick(2);
                        leftMenuPresenter.updateLeftView();
                    }
                }
                break;
            case 428://搜索
                // Request 428 comes from the toolbar search in showToolBarMenu, so a successful
                // search lands on the store tab.
                if (resultCode == Activity.RESULT_OK) {
                    onItemClick(1);
                }
                break;
            case 435:
                // 435 is also the request code that onSubItemClick and toGradeAchieve use for the
                // achievement page, so an OK return from that page shows the shelf.
                if (resultCode == Activity.RESULT_OK) {
                    onItemClick(0);
                }
                break;
            case 436:
                if (resultCode == Activity.RESULT_OK) {
                    onItemClick(0);
                }
                break;
            case 437:
                if (resultCode == Activity.RESULT_OK) {
                    onItemClick(0);
                }
                break;
            case 2000:
            case 2001:
            case 2010:
            case 2011:
                // All four codes share one action: when the result is OK and the controller
                // exists, reading starts through fabHelper.
                if (fabHelper != null && resultCode == Activity.RESULT_OK) {
                    fabHelper.startRead();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles a view intent that launched this activity. If that intent is not ACTION_VIEW,
     * nothing happens.
     */
    private void handleSchemeIntent() {
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            try {
                // A null Uri becomes the four-character string "null", which fails the length
                // check below. Malformed percent escapes make URLDecoder throw
                // IllegalArgumentException, which the second catch absorbs.
                String url = URLDecoder.decode(String.valueOf(uri), "utf-8");
                if (url.length() > 20) {
                    String cid = IntUtil.regexGetStr(url, "imread://[^/]+/(.+)", true);
                    ContentNavigator.startSchemeActivity(MainActivity.this, cid);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onThemeChange(boolean startAnimation) {
        // invalidateOptionsMenu makes the menu be rebuilt, so the menu resource that setMenuResId
        // picks for the current theme and tab is applied.
        invalidateOptionsMenu();

        if (IMReadApplication.darkTheme) {
            appBarLayout.setBackgroundResource(R.color.color_primary);//toolbar夜间模式背景颜色
            toolbar.setBackgroundResource(R.color.color_primary);//toolbar夜间模式背景颜色
            leftMenu.setBackgroundColor(getResources().getColor(R.color.base_bg_white_dark));
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_dark_color));
        } else {
            appBarLayout.setBackgroundResource(R.color.colorPrimary);//toolbar白天模式背景颜色
            toolbar.setBackgroundResource(R.color.colorPrimary);//toolbar白天模式背景颜色
            leftMenu.setBackgroundColor(getResources().getColor(R.color.base_bg_white));
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_light_color));
        }

        // Runs after the colours are set so the drawer icon matches the same theme.
        updateNavigationIcon(toolbar);

    }

    /**
     * Static, and reads global state only: the darkTheme flag picks the dark or light icon set,
     * and the current user's message value picks between them. A message value of 1 gives the
     * has-message icon, 0 gives the no-message icon, and any other value leaves the icon as it
     * was.
     */
    private static void updateNavigationIcon(Toolbar toolbar) {
        if (toolbar != null) {
            if (IMReadApplication.darkTheme) {
                if(IMReadApplication.currentUser.getMessage() == 1){
                    toolbar.setNavigationIcon(R.drawable.ic_menu_has_msg_dark);
                }else if(IMReadApplication.currentUser.getMessage() == 0){
                    toolbar.setNavigationIcon(R.drawable.ic_menu_no_msg_dark);
                }
            } else {
                if(IMReadApplication.currentUser.getMessage() == 1){
                    toolbar.setNavigationIcon(R.drawable.ic_menu_has_msg_light);
                }else if(IMReadApplication.currentUser.getMessage() == 0){
                    toolbar.setNavigationIcon(R.drawable.ic_menu_no_msg_light);
                }
            }
        }
    }

    @Override
    protected void initView() {
        //开始个推push服务
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        // Both push calls use the application context, so the push SDK does not hold on to this
        // activity.
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushMessageReceiver.class);

        // The toolbar must become the support action bar before the drawer toggle is built on it.
        // syncState then draws the toggle's icon to match the drawer's current open or closed
        // state.
        setSupportActionBar(toolbar);
        drawerToggle = createDrawerToggle();
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        leftMenu.setOnMenuClickListener(this, drawerLayout);
        // The array has to be filled before onItemClick runs below, because showFragment indexes
        // into it.
        fragments = new Fragment[3];
        fragments[0] = getSupportFragmentManager().findFragmentById(R.id.fragment_shelf);
        fragments[1] = getSupportFragmentManager().findFragmentById(R.id.fragment_store);
        fragments[2] = getSupportFragmentManager().findFragmentById(R.id.fragment_discovery);

        // Both presenters are created before onItemClick, since that method calls mainPresenter's
        // load methods and leftMenuPresenter.updateLeftView.
        leftMenuPresenter = new LeftMenuPresenterImpl(this, leftMenu);
        leftMenuPresenter.initLeftMenuView();

        mainPresenter = new MainPresenterImpl(this, this);
        mainPresenter.start();

        // onItemClick(AppConstants.CURRENT_TAB) reopens whichever tab was last chosen. Because
        // CURRENT_TAB is static, it survives as long as the process does, and onKeyDown resets it
        // to 0 when the user exits.
        fabHelper = new FabMenuController(this, fabMenu, this);
        onItemClick(AppConstants.CURRENT_TAB);

        new UpdateChecker(this, null).checkUpdate(this);//检测更新

        // Sets the same drawer background that onThemeChange sets again a few lines later.
        if (IMReadApplication.darkTheme) {
            leftMenu.setBackgroundColor(getResources().getColor(R.color.base_bg_white_dark));
        } else {
            leftMenu.setBackgroundColor(getResources().getColor(R.color.base_bg_white));
        }

        // 更新按钮、标题和底色
        onThemeChange(false);

        //处理scheme
        handleSchemeIntent();
        // The token upload comes last, after the scheme intent has been handled.
        UserTokenUtils.upToken(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected String setVolleyTag() {
        return "MainActivity";
    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_NULL;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.mipmap.icon_back_light_no_red;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.mipmap.icon_back_dark_no_red;
    }

    @Override
    protected int setMenuResId() {
        // Four combinations: the shelf tab (0) gets a shelf menu, and every other tab gets a
        // search menu, each in a dark or light variant. For example, a dark theme on tab 2 gives
        // menu_search_dark.
        return IMReadApplication.darkTheme ? (AppConstants.CURRENT_TAB == 0 ? R.menu.menu_shelf_dark : R.menu.menu_search_dark) : (AppConstants.CURRENT_TAB == 0 ? R.menu.menu_shelf : R.menu.menu_search);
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
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return contentMainLayout;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return this;
    }

    @Override
    protected boolean isSetupWindowAnimations() {
        return false;
    }

    /**
     * Looks the fragment up through the fragment manager each time instead of using the fragments
     * array. Callers check for null and, most of them, the fragment's type.
     */
    final Fragment getFragmentById(int id) {
        return getSupportFragmentManager().findFragmentById(id);
    }

    /**
     * Only AppConstants.FAB_SHOW_SHELF has an effect, switching to the shelf tab. Other codes are
     * ignored.
     */
    @Override
    public void FabControllerCallBack(int code) {
        if (code == AppConstants.FAB_SHOW_SHELF) {
            onItemClick(0);
        }
    }

    /**
     * The same id space is shared by the drawer items and several callbacks. Ids 0 to 2 change the
     * current tab and show its fragment. Ids 3 and above trigger only their own action in the
     * switch below, and an unknown id does nothing beyond closing the drawer and refreshing it.
     */
    @Override
    public void onItemClick(int tabId) {
        if (tabId < 3) {
            AppConstants.CURRENT_TAB = tabId;
            showFragment(AppConstants.CURRENT_TAB);
        }
        // The drawer is closed for every id, including those that open another activity.
        drawerLayout.closeDrawers();
        Bundle bundle = new Bundle();
        switch (tabId) {
            case 0://书架
                mainPresenter.loadData4Shelf();
                break;
            case 1://书局
                mainPresenter.loadData4Store();
                break;
            case 2://发现
                mainPresenter.loadData4Discovery();
                break;
            case 3://签到
                bundle.putInt(AppConstants.LOGIN_BUNDLE_KEY, 1233);
                bundle.putString("intent_url", ApiUrls.getSignIn());
                bundle.putString("intent_title", getResources().getString(R.string.signIn));
                bundle.putBoolean("intent_back", false);
                LoginInterceptor.interceptor(this, SignInActivity.class.getName(), bundle, 1233);
                break;
            case 4://消息
                ContentNavigator.readyGo(this, NoticeOrMsgActivity.class);
                break;
            case 5:
                updateNavigationIcon(toolbar);
                break;
            default:
                break;
        }
        // Runs after the switch for every id, so the drawer reflects the newly selected tab.
        leftMenuPresenter.updateLeftView();
        // The guide overlay is shown only when the start drawer is not reported as open.
        if (!drawerLayout.isDrawerOpen(Gravity.START)) {
            ClickUtil.showGuiding(this, 1, null);
        }
    }

    /**
     * Hides every fragment and then shows the one at position, so exactly one tab is visible.
     * position must be 0 to 2, which onItemClick ensures.
     */
    private void showFragment(int position) {
        hideAllFragments();
        // commitAllowingStateLoss lets this run even after the activity's state has been saved,
        // for example when it is called from onActivityResult or a broadcast.
        getSupportFragmentManager().beginTransaction().show(fragments[position]).commitAllowingStateLoss();
    }

    private void hideAllFragments() {
        // Null entries, for fragments missing from the layout, are skipped. Each hide is committed
        // in a separate transaction.
        for (Fragment fragment : fragments) {
            if (fragment != null)
                getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }


    /**
     * 主要的数据加载错误处理回调
     */
    @Override
    public void onErrorCallBack() {
        // Drops any extra appbar children left from the failed attempt, then retries the load for
        // the current tab. Tab values outside 0 to 2 retry nothing.
        removeViewOfAppbarLayout();
        switch (AppConstants.CURRENT_TAB) {
            case 0:
                mainPresenter.loadData4Shelf();
                break;
            case 1:
                mainPresenter.loadData4Store();
                break;
            case 2:
                mainPresenter.loadData4Discovery();
                break;
            default:
                break;
        }
    }

    /**
     * 主要的数据为空回调
     */
    @Override
    public void onEmptyCallBack() {
        removeViewOfAppbarLayout();
    }

    /**
     * 书架数据为空时调用，将显示的选项卡强行改为书局
     */
    @Override
    public void shelfEmptyData() {
        // Goes through onItemClick, so CURRENT_TAB becomes 1 and the store's data is loaded.
        onItemClick(1);
    }

    /**
     * 每个子fragments的相关适配器的点击监听回调方法
     *
     * @param style     阅读样式类型
     * @param groupSize 数据模块组（或选项卡）总条数
     * @param attrSize  某模块组（或某选项卡）下数据记录条数
     * @param entity    数据内容Entity基类
     * @param view      被点击的View
     */
    @Override
    public void onStyleItemClick(int style, int groupSize, int attrSize, ContentEntity entity, View view) {
        ContentNavigator.navigatorForContentView(MainActivity.this, style, groupSize, attrSize, entity, view);
    }

    /**
     * LeftMenu的 GroupItem项 监听器回调
     */
    @Override
    public void onSubItemClick(int index) {
        // Entries 2 to 5 go through LoginInterceptor with LOGIN_BUNDLE_KEY set to the same number
        // as the request code. Entries 0, 1 and 6 open their screens directly.
        Bundle bundle = new Bundle();
        switch (index) {
            case 0://最近阅读
                // Requests 415 and 414 are handled in onActivityResult, which switches to the
                // shelf on a matching intent_back.
                ContentNavigator.readyGoForResult(this, NearestReadActivity.class, 415);
                break;
            case 1://书签
                ContentNavigator.readyGoForResult(this, BookmarkActivity.class, 414);
                break;
            case 2://收藏
                // Codes 431 to 433 have no case in onActivityResult, so returning from these pages
                // leaves the tab unchanged.
                bundle.putInt(AppConstants.LOGIN_BUNDLE_KEY, 431);
                LoginInterceptor.interceptor(this, BookCollectionActivity.class.getName(), bundle, 431);
                break;
            case 3://爱豆记录
                bundle.putInt(AppConstants.LOGIN_BUNDLE_KEY, 432);
                LoginInterceptor.interceptor(this, AiDouActivity.class.getName(), bundle, 432);
                break;
            case 4://我的标签
                bundle.putInt(AppConstants.LOGIN_BUNDLE_KEY, 433);
                LoginInterceptor.interceptor(this, MyTagActivity.class.getName(), bundle, 433);
                break;
            case 5://我的成就
                bundle.putInt(AppConstants.LOGIN_BUNDLE_KEY, 435);
                bundle.putString("intent_title", getResources().getString(R.string.my_read_see));
                // The user id becomes a string by concatenation and is read from the global
                // current user when the bundle is built.
                bundle.putString("intent_url", ApiUrls.MyAchievementUrl("" + IMReadApplication.currentUser.getUser_id()));
                bundle.putBoolean("intent_back", false);

                LoginInterceptor.interceptor(this, MyAchieveAvtivity.class.getName(), bundle, 435);
                break;
            case 6://设置
                // Request 426 has no case in onActivityResult.
                ContentNavigator.readyGoForResult(this, SetActivity.class, 426);
                break;
            default:
                break;
        }
        // The drawer is closed for every index, including unknown ones.
        drawerLayout.closeDrawers();
    }

    @Override
    public void actionEventBroadCast(int actionCode, String action) {
        Logger.i("alex-actionEvent" + actionCode);
        super.actionEventBroadCast(actionCode, action);
        // Broadcast actions reuse onItemClick for tab switches. A reload request refreshes only
        // the current tab's data.
        if (actionCode == AppConstants.ACTION_SHOW_SHELF) {
            onItemClick(0);
        } else if (actionCode == AppConstants.ACTION_SHOW_DISCOVERY) {
            onItemClick(2);
        } else if (actionCode == AppConstants.ACTION_RELOAD_TAB) {
            // mainPresenter is checked before each call because it is created only in initView.
            if (AppConstants.CURRENT_TAB == 0) {
                if (mainPresenter != null)
                    mainPresenter.loadData4Shelf();
            } else if (AppConstants.CURRENT_TAB == 1) {
                if (mainPresenter != null)
                    mainPresenter.loadData4Store();
            } else if (AppConstants.CURRENT_TAB == 2) {
                if (mainPresenter != null)
                    mainPresenter.loadData4Discovery();
            }
        }

    }

    /**
     * leftmenu的部分“我的”control
     */
    @Override
    public void userLogin(boolean login) {
        drawerLayout.closeDrawers();
        // Request codes 422 and 1002 have no case in onActivityResult.
        if (login) {
            ContentNavigator.readyGoForResult(this, PersonalDataActivity.class, 422);
        } else {
            ContentNavigator.readyGoForResult(this, IMreadLoginActivity.class, 1002);
        }
    }

    /**
     * 夜间模式control
     */
    @Override
    public void controllerTheme() {

        drawerLayout.closeDrawers();
        SkinStyle style;
        // The current style comes from SkinManager rather than from IMReadApplication.darkTheme.
        // This branch flips to the opposite style and sets darkTheme to match it.
        if (SkinManager.getSkinStyle(this) == SkinStyle.Dark) {
            style = SkinStyle.Light;
            appBarLayout.setBackgroundResource(R.color.colorPrimary);//toolbar白天模式背景颜色
            toolbar.setBackgroundResource(R.color.colorPrimary);//toolbar白天模式背景颜色
            leftMenu.setBackgroundColor(getResources().getColor(R.color.base_bg_white));
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_light_color));

            IMReadApplication.darkTheme = false;
            // The shelf book menu's theme is set to 0 for light and 4 for dark.
            BookMenuUtil.setTheme(0);

        } else {
            style = SkinStyle.Dark;
            appBarLayout.setBackgroundResource(R.color.color_primary);//toolbar夜间模式背景颜色
            toolbar.setBackgroundResource(R.color.color_primary);//toolbar夜间模式背景颜色
            leftMenu.setBackgroundColor(getResources().getColor(R.color.base_bg_white_dark));
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_dark_color));

            IMReadApplication.darkTheme = true;
            BookMenuUtil.setTheme(4);

        }
        // After the new style is saved, the THEME_CHANGE_ACTION broadcast lets other components
        // that listen for it restyle themselves.
        SkinHelper.setSkinStyle(this, style, null);
        sendBroadcast(new Intent(AppConstants.THEME_CHANGE_ACTION));

        // Starts the cross-fade from a snapshot of the content area.
        startThemeAnimation(contentView);

        // updateToolbarMenu and updateNavigationIcon must run after darkTheme has changed, because
        // both choose their resources from that flag.
        leftMenuPresenter.updateHeaderView();

        updateToolbarMenu();//同步修改toolbar菜单和标题字体颜色
        updateNavigationIcon(toolbar);
    }

    /**
     * 用当前内容的截图做换肤过渡动画
     */
    private void startThemeAnimation(View target) {
        // Turning the drawing cache off and back on discards any cached bitmap, so getDrawingCache
        // builds a new snapshot of the content as it is now.
        contentMainLayout.setDrawingCacheEnabled(false);
        contentMainLayout.setDrawingCacheEnabled(true);
        // The fading copy is shown in contentView, which sits over the content area.
        contentView.setImageBitmap(contentMainLayout.getDrawingCache());
        contentView.setAlpha(1);
        contentView.setVisibility(View.VISIBLE);

        // A single end value animates from 0 to 1 over 1000 ms; the snapshot of the old theme
        // fades out over the new one and is hidden when the animation ends.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f);
        animator.setDuration(1000);
        animator.addUpdateListener(new FadeUpdateListener(this, contentView));
        // The two listeners are built with the activity, and with the image view in the case of
        // the fade listener. The fade listener is registered for every frame, the hide listener
        // for the animation's lifecycle events.
        animator.addListener(new HideContentAnimatorListener(this));
        animator.start();
    }


    private void updateToolbarMenu() {
        // Tab 0 rebuilds the shelf menu. Any other tab replays the search settings that
        // showToolBarMenu last saved in AppConstants, so a theme switch keeps the same search
        // switch, page id and title.
        switch (AppConstants.CURRENT_TAB) {
            case 0:
                showShelfMenu();
                break;
            default:
                showToolBarMenu(AppConstants.SEARCH_SWITCH, AppConstants.SEARCH_PAGE_ID, AppConstants.SWIPE_SWITCH, AppConstants.TITLE_TAG);
                break;
        }
    }

    private void clearToolbarMenu() {
        // Clears only the toolbar's menu items. The navigation icon and the click listeners stay
        // as they were.
        if (toolbar != null && toolbar.getMenu() != null) {
            toolbar.getMenu().clear();
        }
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The floating menu is closed on every options item before the default handling runs.
        fabMenu.close();
        return super.onOptionsItemSelected(item);
    }

    private void updateFabIcons() {
        // SHELF_ICON_STYLE picks among three icon sets for the detail, download and delete items
        // (indexes 0 to 2): 0 gives all dark icons, 1 gives all light icons, and any other value
        // gives a dark detail icon with light download and delete icons.
        if(AppConstants.SHELF_ICON_STYLE == 0){
            fabMenu.setFloatToolBarItemIcon(0, R.drawable.icon_shelf_book_detail_dark);
            fabMenu.setFloatToolBarItemIcon(1, R.drawable.icon_shelf_download_dark);
            fabMenu.setFloatToolBarItemIcon(2, R.drawable.icon_shelf_del_dark);
        }else if(AppConstants.SHELF_ICON_STYLE == 1){
            fabMenu.setFloatToolBarItemIcon(0, R.drawable.icon_shelf_book_detail);
            fabMenu.setFloatToolBarItemIcon(1, R.drawable.icon_shelf_download);
            fabMenu.setFloatToolBarItemIcon(2, R.drawable.icon_shelf_del);
        }else{
            fabMenu.setFloatToolBarItemIcon(0, R.drawable.icon_shelf_book_detail_dark);
            fabMenu.setFloatToolBarItemIcon(1, R.drawable.icon_shelf_download);
            fabMenu.setFloatToolBarItemIcon(2, R.drawable.icon_shelf_del);
        }
    }

    /**
     * Enters the shelf's selection mode. It replaces the toolbar menu with menuResId, turns the
     * navigation icon into a close button, clears the title, and, when showFab is true, opens the
     * floating toolbar for the selection.
     */
    public void showShelfFabAndMenu(int menuResId, boolean showFab) {
        chooseMode = true;
        clearToolbarMenu();
        toolbar.inflateMenu(menuResId);
        // The choose-all item sends changeShowStyle(27) to the shelf fragment, and cancel sends
        // 28. Any other item is still reported as handled.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                fabMenu.close();
                Fragment fragment = getFragmentById(R.id.fragment_shelf);
                if (item.getItemId() == R.id.action_choose_all) {//全选
                    if (fragment != null && fragment instanceof ShelfFragment) {
                        ((ShelfFragment) fragment).changeShowStyle(27);
                    }
                } else if (item.getItemId() == R.id.action_choose_cancel) {//取消
                    if (fragment != null && fragment instanceof ShelfFragment) {
                        ((ShelfFragment) fragment).changeShowStyle(28);
                    }
                }
                return true;
            }
        });
        if (IMReadApplication.darkTheme) {
            toolbar.setNavigationIcon(R.drawable.icon_toolbar_close_dark);//退出
        } else {
            toolbar.setNavigationIcon(R.drawable.icon_toolbar_close_light);//退出
        }
        // This listener replaces the one the drawer toggle had put on the toolbar, so the
        // navigation button exits selection mode instead of opening the drawer until resetToShelf
        // builds a new toggle.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabMenu.close();
                resetToShelf();
            }
        });
        getSupportActionBar().setTitle("");
        if (showFab) {
            fabMenu.initData(1020);//点击“选择”弹出删除和下载菜单
            fabMenu.onFloatToolBarShow();
        }
        // The shelf listener is set whether or not the floating toolbar is shown.
        fabMenu.setOnFabMenuShelfClickListener(shelfFabListener);
    }

    /**
     * Leaves selection mode and restores the normal shelf toolbar, then tells the shelf fragment
     * to return to its normal display with changeShowStyle(26).
     */
    final void resetToShelf() {
        chooseMode = false;
        clearToolbarMenu();
        // The old toggle is removed before a new one is added so drawer events do not reach both.
        // Building a new toggle hands the toolbar's navigation click back to the drawer, and
        // syncState restores the drawer icon.
        drawerLayout.removeDrawerListener(drawerToggle);
        drawerToggle = createDrawerToggle();
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setTitle(R.string.bookShelf);
        drawerToggle.syncState();
        showShelfMenu();

        // The shelf fragment is told to change only if it is a ShelfFragment.
        Fragment fragment = getFragmentById(R.id.fragment_shelf);
        if (fragment != null && fragment instanceof ShelfFragment) {
            ((ShelfFragment) fragment).changeShowStyle(26);
        }
    }

    /**
     * 设置点开抽屉（LeftMenu）的开关
     */
    private ActionBarDrawerToggle createDrawerToggle() {
        // Both string ids are app_name and are used only as accessibility descriptions for opening
        // and closing.
        return new ActionBarDrawerToggle(MainActivity.this, drawerLayout, toolbar, R.string.app_name, R.string.app_name) {
            @Override
            public void syncState() {
                super.syncState();
            }

            // The floating menu is closed whenever the drawer finishes opening or closing, so it
            // never stays open behind or over the drawer.
            @Override
            public void onDrawerOpened(View drawerView) {
                fabMenu.close();
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                fabMenu.close();
                super.onDrawerClosed(drawerView);
            }
        };
    }

    @Override
    public void updateBookShelf() {
        resetToShelf();
    }

    @Override
    public void onCustomClick(String name, String value) {
        ToastUtil.showToast("点击" + name);
    }

    /**
     * 书架部分Control
     */
    @Override
    public void showShelfMenu() {
        // Rebuilds the shelf toolbar from scratch each time it runs: the menu for the current
        // theme, the title, the icon, and a floating menu set to its default shelf data (1019).
        clearToolbarMenu();
        getSupportActionBar().setTitle(R.string.bookShelf);
        if (IMReadApplication.darkTheme) {
            toolbar.inflateMenu(R.menu.menu_shelf_dark);
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_dark_color));

        } else {
            toolbar.inflateMenu(R.menu.menu_shelf);
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_light_color));
        }
        updateNavigationIcon(toolbar);
        fabMenu.setVisibility(View.VISIBLE);
        fabMenu.initData(1019);//点击"书架"默认显示
        fabMenu.setOnFabMenuShelfClickListener(shelfFabListener);
        // Only the action_shelf item does anything, opening the style and sort popup anchored to
        // the toolbar. Its choice goes to popupCallback.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                fabMenu.close();
                if (item.getItemId() == R.id.action_shelf) {
                    ShelfPopupWindow popupWindow = new ShelfPopupWindow(MainActivity.this, popupCallback);
                    popupWindow.show(toolbar);
                }
                return true;
            }
        });
    }

    /**
     * 增量更新书架下载进度
     */
    @Override
    public void showDownloadProgress(String downloadBid, int downloadProgress, String downloadStatus) {
        // The progress is passed to the shelf fragment if it exists. downloadBid is not passed on.
        Fragment fragment = getFragmentById(R.id.fragment_shelf);
        if (fragment != null) {
            ((ShelfFragment) fragment).refreshDownProgressbar(downloadProgress, downloadStatus);
        }
    }

    /**
     * 初始化下载进度条
     */
    @Override
    public void initDownloadProgress() {
        Fragment fragment = getFragmentById(R.id.fragment_shelf);
        if (fragment != null) {
            ((ShelfFragment) fragment).initDownProgressbar();
        }
    }


    /**
     * 书架部分的Control
     */
    @Override
    public void showShelfView(int style, GroupEntity entity) {
        Logger.e("showShelfView");

        // Each view callback first trims the appbar back to its first child before handing data to
        // its fragment.
        removeViewOfAppbarLayout();
        Fragment fragment = getFragmentById(R.id.fragment_shelf);
        // The shelf fragment loads its own data through initData. style and entity are not used
        // here.
        if (fragment != null && fragment instanceof ShelfFragment) {
            ((ShelfFragment) fragment).initData();
        }

    }

    /**
     * 书局部分的Control
     */
    @Override
    public void showStoreView(int style, GroupEntity entity) {
        Logger.e("showStoreView");

        removeViewOfAppbarLayout();
        Fragment fragment = getFragmentById(R.id.fragment_store);
        Logger.e("showStoreView:" + fragment);
        // Both the controller and the fragment receive work only when the store fragment exists
        // and has the right type. The fragment gets the entity's page list.
        if (fragment != null && fragment instanceof StoreFragment) {
            fabHelper.initView();
            ((StoreFragment) fragment).initData(entity.getPagelist());
        }
    }

    @Override
    public void showDiscovery(int style, GroupEntity entity) {
        Logger.e("showDiscovery");

        removeViewOfAppbarLayout();
        Fragment fragment = getFragmentById(R.id.fragment_discovery);
        if (fragment != null && fragment instanceof DiscoveryFragment) {
            fabHelper.initView();
            ((DiscoveryFragment) fragment).initData(entity.getPagelist());
        }
    }

    /**
     * 搜索的部分Control
     */
    @Override
    public void showToolBarMenu(int isShowSearch, final int page_id, int isShowSwipe, int currentTag) {
        // Saving the four arguments in AppConstants is what lets updateToolbarMenu rebuild this
        // menu after a theme change.
        AppConstants.SEARCH_SWITCH = isShowSearch;
        AppConstants.SEARCH_PAGE_ID = page_id;
        AppConstants.SWIPE_SWITCH = isShowSwipe;
        AppConstants.TITLE_TAG = currentTag;
        if (this.toolbar != null) {
            clearToolbarMenu();
            Logger.e("showSearch searchSwitch:" + isShowSearch);
            // Title tag 1 sets the store title and 6 the discovery title. Any other tag keeps the
            // title already shown.
            if (currentTag == 1) {
                getSupportActionBar().setTitle(R.string.bookStore);
            } else if (currentTag == 6) {
                getSupportActionBar().setTitle(R.string.discover);
            }
            if (IMReadApplication.darkTheme) {
                toolbar.inflateMenu(R.menu.menu_search_dark);
            } else {
                toolbar.inflateMenu(R.menu.menu_search);
            }

            // Every menu item opens search with the saved page id under request 428. An OK result
            // is handled in onActivityResult by switching to the store tab.
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    fabMenu.close();
                    if (item.getItemId() == R.id.action_search) {
                        Logger.e("on action search !!!");
                    }

                    // page_id is final so the listener captures the value passed to this call.
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_page_id", page_id);
                    ContentNavigator.readyGoForResult(MainActivity.this, SearchActivity.class, 428, bundle);
                    return true;
                }
            });

        }

    }


    /**
     * 成就 control
     */
    @Override
    public void toGradeAchieve() {
        // Builds the same bundle as drawer entry 5.
        Bundle bundle = new Bundle();
        bundle.putInt(AppConstants.LOGIN_BUNDLE_KEY, 435);
        bundle.putString("intent_title", getResources().getString(R.string.my_read_see));
        bundle.putString("intent_url", ApiUrls.MyAchievementUrl("" + IMReadApplication.currentUser.getUser_id()));
        bundle.putBoolean("intent_back", false);
        // With a non-empty user token it opens the achievement page. With an empty or null token,
        // TextUtils.isEmpty is true and the interceptor gets "login" as the target name.
        if (!TextUtils.isEmpty(IMReadApplication.currentUser.getToken())) {
            LoginInterceptor.interceptor(this, MyAchieveAvtivity.class.getName(), bundle, 435);
        } else {
            LoginInterceptor.interceptor(this, "login", bundle, 435);
        }
    }


    /**
     * 公共control
     */
    @Override
    public void showAdsSpringDialog() {
        // Before the ad dialog appears, only the start drawer is closed, and only if it is open.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * 公共control
     */
    @Override
    public void dismissAdsSpringDialog() {
        leftMenuPresenter.updateHeaderView();
    }

    /**
     * fab control
     */
    @Override
    public void showFabData(ArrayList<BookShelfEntity> searchShelfEntity) {
        // Stores the list reference as given. Nothing in this class reads it back.
        this.shelfEntities = searchShelfEntity;
    }

    @Override
    public void delBook(String bookId) {
        Fragment fragment = getFragmentById(R.id.fragment_shelf);
        if (fragment != null) {
            ((ShelfFragment) fragment).delBook(bookId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the first ACTION_DOWN of a back press counts, so holding the key does not repeat
        // the toast or trigger an exit.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            // Back first closes the start drawer, then leaves selection mode, and only after that
            // counts toward exit.
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else if (chooseMode) {
                // Outside those cases, two presses within 2000 ms exit. For example, a press at
                // t=50000 ms shows the toast and stores 50000, and a second press at t=51500 is
                // 1500 ms later, which is within the limit, so the app exits. Because lastBackTime
                // starts at 0, the first press always shows the toast.
                resetToShelf();
            } else if (System.currentTimeMillis() - lastBackTime > 2000) {
                // The exit toast is shown, and lastBackTime records when, so the next press can be
                // measured against it.
                ToastUtil.showToast(R.string.exitApp);
                lastBackTime = System.currentTimeMillis();
            } else {
                // CURRENT_TAB is reset so the next launch in the same process opens the shelf. The
                // activity closes at once, and the task built with this activity runs 1000 ms
                // later on this thread's Handler.
                AppConstants.CURRENT_TAB = 0;
                finshActivity();
                new Handler().postDelayed(new ExitAppTask(this), 1000);
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // The menu key toggles the start drawer and reports the event as consumed. The back
            // branch leaves result false, and other keys return false without calling super.
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
            // Reports the menu key as handled.
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Time of the last back press that showed the exit toast, in milliseconds from
     * System.currentTimeMillis. Only onKeyDown reads and writes it.
     */
    private long lastBackTime = 0;

    public FABMenu getFabMenu() {
        return fabMenu;
    }

    /**
     * 移除所有副本，留一个主要的作为数据源，尤其是应用启动的时候出现的错误界面
     */
    public void removeViewOfAppbarLayout() {
        // Keeps child 0 and removes every later child, working from the end so the indexes still
        // to be removed stay valid. For example, with three children it removes index 2 and then
        // 1. With fewer than two children nothing changes.
        if (appBarLayout != null && appBarLayout.getChildCount() >= 2) {
            for (int i = appBarLayout.getChildCount() - 1; i >= 1; i--) {
                appBarLayout.removeViewAt(i);
            }
        }
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first: the drawer header is refreshed, and the
        // presenter asked for the ad popup.
        leftMenuPresenter.updateHeaderView();
        mainPresenter.springAds(this);//广告弹窗加载
    }

    @Override
    public void shelfNotifyClick(String downlaodType) {
        // The toolbar theme style is applied before the selection menu is built.
        if (IMReadApplication.darkTheme) {
            setTheme(R.style.nightToolBarTheme);
        } else {
            setTheme(R.style.dayToolBarTheme);
        }
        // "-2" uses the cancel menu without opening the floating toolbar, "-3" uses the choose-all
        // menu without it, and any other value uses the choose-all menu and opens the floating
        // toolbar.
        if (downlaodType.equals("-2")) {
            showShelfFabAndMenu(R.menu.menu_shelf_choose_cancel, false);
            fabMenu.setFloatToolBarItemIcon(1, R.drawable.icon_shelf_download);
            fabMenu.setFloatToolBarItemIcon(2, R.drawable.icon_shelf_del);
        } else if (downlaodType.equals("-3")) {
            showShelfFabAndMenu(R.menu.menu_shelf_choose_all, false);
        } else {
            showShelfFabAndMenu(R.menu.menu_shelf_choose_all, true);
        }
        // Runs for every type, so the final detail, download and delete icons come from
        // SHELF_ICON_STYLE.
        updateFabIcons();
    }

    /**
     * Hands the style and sort popup's choice to the shelf.
     */
    ShelfItemClickListener popupCallback = new ShelfStyleListener(this);
}
