package cn.ixlara.com.app;

/**
 * These are app-wide keys, intent actions and flags held as mutable statics, so a write anywhere
 * changes them for the whole process.
 */
public final class AppConstants {

    public static String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";

    public static int FLAG_B = 0;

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
     * Values 0 to 4 are each used once. CODE_P is 1 and CODE_Q is 0, so compare codes by value,
     * not by name order; CODE_NONE (-1) lies outside this range.
     */
    public static int CODE_P = 1;
    public static int CODE_Q = 0;
    public static int CODE_R = 2;
    public static int CODE_S = 3;
    public static int CODE_T = 4;

    public static int CODE_NONE = -1;

    public static int RESERVED_W = 0;

    public static int RESERVED_X = 0;

    public static int RESERVED_Y = 0;

    public static boolean flagZ = false;

    public static int RESERVED_V = 0;

    public static boolean flagA = false;

    /**
     * IMReadApplication.initServices reads this to build the "appid=" string for SpeechUtility.
     */
    public static String SPEECH_APP_ID = "YOUR_SPEECH_APP_ID";

    public static String PAGE_TURN_ROLLING_KEY = "ROLLING_SCREEN";

    public static String PAGE_TURNING_KEY = "PAGE_TURNING";

    public static String AUTHOR_NAME_KEY = "AUTHOR_NAME";
}
