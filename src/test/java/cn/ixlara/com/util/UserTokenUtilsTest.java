/*
 * Checks that UserTokenUtils.userInfo refreshes the signed-in user from the server. The test signs
 * in through IMreadLoginActivity against Backend and waits for the login screen to finish. It then
 * spoils the user name locally and calls userInfo. It waits on the UpdateCallback outcome,
 * expecting updateOk, the server's name restored and the token unchanged. Setup and teardown clear
 * the stored token, so the test starts signed out and leaves no token behind.
 */
package cn.ixlara.com.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.personaldata.IMreadLoginActivity;
import cn.ixlara.com.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class UserTokenUtilsTest {
    @Before
    public void setUp() {
        Backend.start();
        // Starts signed out, so the login below is what creates the token.
        ClickUtil.clearToken(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Clears the token again so that it does not carry over into later tests.
        ClickUtil.clearToken(RuntimeEnvironment.getApplication());
        Backend.stop();
    }

    @Test
    public void theUserIsRefreshedFromTheServerWithItsToken() throws Exception {
        final IMreadLoginActivity login = Robolectric.buildActivity(IMreadLoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.userEditText)).setText("demo");
        ((TextView) login.findViewById(R.id.pwdEditText)).setText("reader123");
        // The tap sends the credentials typed above. The login screen finishing is the sign that
        // the login went through.
        AppDriver.tap(login.findViewById(R.id.imlogin_login));
        AppDriver.waitFor(login, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        }, 10000);
        // Keeps the token to prove that the refresh does not replace it.
        String token = IMReadApplication.currentUser.getToken();
        // A marker value: only a successful refresh can turn it back into "demo".
        IMReadApplication.currentUser.setUser_name("stale");

        // A one-element array so the anonymous callback can write to it. 0 means pending, 1 means
        // updateOk and -1 means error.
        final int[] outcome = {0};
        UserTokenUtils.userInfo(login, new UpdateCallback() {
            @Override
            public void updateOk() {
                outcome[0] = 1;
            }

            @Override
            public void error() {
                outcome[0] = -1;
            }
        });
        // No screen is driven during this wait. Only the callback's outcome is polled, for up to
        // 10000 ms.
        Activity none = null;
        AppDriver.waitFor(none, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return outcome[0] != 0;
            }
        }, 10000);
        assertEquals(1, outcome[0]);
        assertEquals("demo", IMReadApplication.currentUser.getUser_name());
        assertEquals(token, IMReadApplication.currentUser.getToken());
    }
}
