/*
 * Application subclass that, once the base onCreate has run, upgrades the database, lowers Glide's
 * memory use, uploads user info, sets up speech and app config, and lines the reading menu theme
 * up with the skin. Its static fields hold app-wide state that other classes read and write
 * directly, such as the dark flag, the current user and the default type and source. exit restores
 * the screen-on timing, then finishes each activity the base class tracks.
 */
package cn.ixlara.com;

import android.app.Activity;

import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.bean.UserModel;
import cn.ixlara.com.util.AppConfig;
import cn.ixlara.com.util.ClickUtil;
import cn.ixlara.com.util.DbUpdater;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.widget.bookmenu.BookMenuUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.iflytek.cloud.SpeechUtility;
import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.skin.SkinManager;
import com.ixlara.corelibrary.skin.SkinStyle;

public class IMReadApplication extends BaseApplication {

    public static boolean flagC = false;

    public static boolean darkTheme;

    public static UserModel currentUser;

    public static String defaultType = "48";
    public static String defaultSource = "1";

    /**
     * Set when the product tour, opened again from "about us", is left.
     */
    public static boolean isReturnFromProductTour = false;

    private void initServices() {
        DbUpdater.updatedDB(this);
        Glide.get(this).setMemoryCategory(MemoryCategory.LOW);
        ClickUtil.upUserInfo(this, null);
        /***科大讯飞语音**/
        SpeechUtility.createUtility(this, "appid=" + AppConstants.SPEECH_APP_ID);
        AppConfig.getInstence();
        // A dark skin forces menu theme 4, and a light skin moves theme 4 back to 0, so darkTheme
        // and the menu theme agree. Any other light theme, such as 2, is kept as it is.
        if (SkinManager.getSkinStyle(this) == SkinStyle.Dark) {
            darkTheme = true;
            if (BookMenuUtil.getTheme() != 4) {
                BookMenuUtil.setTheme(4);
            }
        } else {
            darkTheme = false;
            if (BookMenuUtil.getTheme() == 4) {
                BookMenuUtil.setTheme(0);
            }
        }
    }

    /**
     * The running application (BaseApplication keeps it from onCreate on).
     */
    public static IMReadApplication getInstance() {
        return (IMReadApplication) BaseApplication.getInstance();
    }

    public void exit() {
        ReaderHelper.setSystemTimeScreenOn(this);
        for (Activity activity : getActivities())
            activity.finish();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initServices();
    }
}
