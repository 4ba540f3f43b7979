package cn.ixlara.com.app;

/**
 * These are app-wide keys, intent actions and flags held as mutable statics, so a write anywhere
 * changes them for the whole process.
 */
public final class AppConstants {

    public static String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";

    /**
     * How many books are selected on the shelf in multi-select mode (BookShelfAdapter writes it,
     * MainMenuListener reads it).
     */
    public static int SELECTED_COUNT = 0;

    public static int FLAG_C = 0;

    public static String LOGIN_BUNDLE_KEY = "LOGIN_BUNDLE_KEY";

    /**
     * An action string must match the receiving IntentFilter exactly. Changing a value here
     * without changing its receivers stops delivery without any error.
     */
    public static String THEME_CHANGE_ACTION = "cn.ixlara.com.update.theme.change";

    public static String ACTION_CHANGED = "cn.ixlara.com.update.action.change";
    public static String ACTION_REFRESH = "cn.ixlara.com.refresh";
    public static String ACTION_COLLECTION = "cn.ixlara.com.collection";

    public static String ACTION_REFRESH_DATA = "cn.ixlara.com.refresh.data";
    public static String ACTION_LOGIN_SUCCESS = "cn.ixlara.com.login.success";

    /**
     * 广播相关
     */
    public static String ACTION_ADS_PUSH = "cn.ixlara.com.broadcastrecevier_ads_push";
    /**
     * 广播相关
     */
    public static String ACTION_ZAN = "cn.ixlara.com.broadcastrecevier.zan";
    public static String ACTION_COMMENT_SUCCESS = "cn.ixlara.com.broadcastrecevier.pinlun.success";
    public static String ACTION_MSG_LOGIN_SUCCESS = "cn.ixlara.com.broadcastrecevier.msg.login.success";
    public static String ACTION_MSG_REFRESH_SUCCESS = "cn.ixlara.com.broadcastrecevier.msg.Refresh.success";

    /**
     * The codes that BaseActivityReceiveBroadCast and BaseFragmentReceiveBroadCast hand to
     * actionEventBroadCast for the broadcast actions above. Values 0 to 4 are each used once;
     * 5 to 8 (like, comment, message login, message refresh) are passed as literals, and
     * CODE_NONE (-1) lies outside this range.
     */
    public static int CODE_CHANGED = 1;
    public static int CODE_COLLECTION = 0;
    public static int CODE_REFRESH_DATA = 2;
    public static int CODE_LOGIN_SUCCESS = 3;
    public static int CODE_REFRESH = 4;

    public static int CODE_NONE = -1;

    /**
     * What MainActivity does for a broadcast's code: an emptied collection shows the discovery
     * tab (where book lists are), a data refresh (the reading preference changed) reloads the
     * tab shown, a change shows the shelf.
     */
    public static int ACTION_SHOW_SHELF = CODE_CHANGED;
    public static int ACTION_SHOW_DISCOVERY = CODE_COLLECTION;
    public static int ACTION_RELOAD_TAB = CODE_REFRESH_DATA;

    /** ShelfFragment reloads for this code (ACTION_REFRESH). */
    public static int ACTION_REFRESH_SHELF = CODE_REFRESH;

    /** The floating menu's shelf button (FabMenuControllerListener sends CODE_NONE). */
    public static int FAB_SHOW_SHELF = CODE_NONE;

    /** The main screen's tab: 0 shelf, 1 store, 2 discovery. */
    public static int CURRENT_TAB = 0;

    /** The toolbar search of the store or discovery tab, kept to rebuild it after a theme change. */
    public static int SEARCH_SWITCH = 0;

    public static int SEARCH_PAGE_ID = 0;

    public static int SWIPE_SWITCH = 0;

    public static int TITLE_TAG = 0;

    /** Set by a push command before it opens the main screen: 1 for command 0, 0 for 4, 2 for 5. */
    public static int PUSH_FLAG = 0;

    /** The next shelf resume reloads it from the database. */
    public static boolean shelfNeedsReload = false;

    /** The icon set of the shelf's floating toolbar: 0 dark, 1 light. */
    public static int SHELF_ICON_STYLE = 0;

    /** True while the login screen is shown. */
    public static boolean isLoginShowing = false;

    /**
     * IMReadApplication.initServices reads this to build the "appid=" string for SpeechUtility.
     */
    public static String SPEECH_APP_ID = "YOUR_SPEECH_APP_ID";

    public static String PAGE_TURN_ROLLING_KEY = "ROLLING_SCREEN";

    public static String PAGE_TURNING_KEY = "PAGE_TURNING";

    public static String AUTHOR_NAME_KEY = "AUTHOR_NAME";
}
