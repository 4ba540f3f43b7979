/*
 * Checks the application start under Robolectric. It stores a user and a dark skin first, clears
 * the in-memory user, then calls onCreate by hand, so the asserts can only pass if onCreate reads
 * both back from storage. It ends by registering an activity and calling exit.
 */
package cn.ixlara.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.ixlara.com.bean.UserModel;
import cn.ixlara.com.util.ClickUtil;
import cn.ixlara.com.widget.bookmenu.BookMenuUtil;

import com.ixlara.corelibrary.skin.SkinStyle;
import com.ixlara.corelibrary.skin.helper.SkinHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IMReadApplicationTest {

    @After
    public void dayAgain() {
        // darkTheme is static and outlives the test in the shared JVM, so day mode is put back for
        // whatever test runs next.
        IMReadApplication.darkTheme = false;
    }

    /** A start brings back the stored user and the saved skin; exit closes every screen. */
    @Test
    public void startsWithTheStoredUserAndSkinAndExitClosesEveryScreen() {
        IMReadApplication app = (IMReadApplication) RuntimeEnvironment.getApplication();
        assertSame(app, IMReadApplication.getInstance());
        UserModel user = new UserModel();
        user.setToken("token-1");
        user.setUser_name("demo");
        ClickUtil.upUserInfo(app, user);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SkinHelper.setSkinStyle(activity, SkinStyle.Dark, null);
        // Cleared so that the user asserted below must come from what onCreate reloads, not from
        // what upUserInfo left in memory.
        IMReadApplication.currentUser = null;

        // Robolectric has already created the app once; this second call runs the start again over
        // the stored user and skin.
        app.onCreate();

        assertEquals("demo", IMReadApplication.currentUser.getUser_name());
        assertEquals("token-1", IMReadApplication.currentUser.getToken());
        assertTrue(IMReadApplication.darkTheme);
        // 4 is the menu theme this test expects once a dark skin has been restored.
        assertEquals(4, BookMenuUtil.getTheme());
        // Registered here because exit only finishes activities the app knows of.
        app.addActivity(activity);
        IMReadApplication.getInstance().exit();
        assertTrue(activity.isFinishing());
    }
}
