package cn.ixlara.com.personaldata;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.bean.BookMarkEntity;
import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.ClickUtil;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * What the account tests do as a user: open a screen, type, wait for the server's answer, log in.
 */
final class AccountScreens {
    /** the data set's account */
    static final String USER = "demo";
    static final String PASSWORD = "reader123";
    static final String PHONE = "13800000000";

    private AccountScreens() {
    }

    /**
     * The database may outlive a test (Database caches it by name): each test starts and ends
     * logged out, with no bookmarks or recent reading left for another.
     */
    static void reset() {
        ClickUtil.clearToken(RuntimeEnvironment.getApplication());
        Database database = Database.create(RuntimeEnvironment.getApplication(), "imread.db");
        database.deleteAll(BookMarkEntity.class);
        database.deleteAll(BookReadEntity.class);
    }

    static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void waitFor(Activity activity, Callable<Boolean> condition) throws Exception {
        assertTrue("timed out", AppDriver.waitFor(activity, condition, 10000));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** A tap, and the frame after it (where ButterKnife's click guard is reset). */
    static void tap(Activity activity, int id) {
        AppDriver.tap(activity.findViewById(id));
        AppDriver.run(activity, 16);
    }

    /** Waits for a toast with this text. */
    static void waitForToast(Activity activity, final String text) throws Exception {
        waitFor(activity, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static void waitForFinish(final Activity activity) throws Exception {
        waitFor(activity, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** Posts to the server (a get without params) as the logged-in user and waits for its answer. */
    static JSONObject request(String url, Map<String, String> params) throws Exception {
        final JSONObject[] answer = new JSONObject[1];
        JsonResultListener listener = new JsonResultListener() {
            @Override
            public void onSuccess(int requestId, JSONObject json) {
                answer[0] = json;
            }

            @Override
            public void onErrorMsg(int requestId, ErrorVo error) {
            }

            @Override
            public void onNetError(int requestId, String message) {
            }

            @Override
            public void onJsonError(int requestId, Object content) {
            }
        };
        if (params == null) {
            HttpFactory.getInstance().get(null, url, 0, null, ApiUrls.getMapHeaders(null), listener);
        } else {
            HttpFactory.getInstance().post(null, url, 0, params, ApiUrls.getMapHeaders(null), listener);
        }
        AppDriver.waitFor(null, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        }, 10000);
        assertTrue("no answer from " + url, answer[0] != null);
        return answer[0];
    }

    /** Logs in on the login screen with account and password, as the user does. */
    static IMreadLoginActivity login(String user, String password) throws Exception {
        IMreadLoginActivity login = open(IMreadLoginActivity.class);
        type(login, R.id.userEditText, user);
        type(login, R.id.pwdEditText, password);
        tap(login, R.id.imlogin_login);
        waitForFinish(login);
        assertTrue(IMReadApplication.currentUser.getToken().length() > 0);
        return login;
    }
}
