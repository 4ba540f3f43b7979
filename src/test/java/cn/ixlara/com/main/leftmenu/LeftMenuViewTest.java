/*
 * Tests the left drawer of the main screen: the header text for a signed-out and a signed-in user,
 * the seven rows, where each header or row tap leads, and the night-theme button. Each test starts
 * the backend from a fresh install and builds MainActivity, which it keeps in main for the text
 * and tap helpers. tap turns a click into the screen it starts, waiting because the drawer closes
 * before the row acts.
 */
package cn.ixlara.com.main.leftmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.main.MainActivity;
import cn.ixlara.com.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeftMenuViewTest {
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.start();
        AppDriver.freshInstall();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private String text(int id) {
        // The view is cast to TextView, so an id that names another kind of view makes this throw.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private Intent tap(int id) throws Exception {
        // Reads the view from the current main, so it must be called after the activity has been
        // built.
        return tap(main.findViewById(id));
    }

    /** Taps a row of the drawer: the drawer closes, then the row acts. */
    private Intent tap(View row) throws Exception {
        AppDriver.tap(row);
        // The wait's outcome is ignored. If nothing starts within 2 s, getNextStartedActivity
        // returns null and the caller's getComponent fails, which marks the test as failed.
        AppDriver.waitFor(main, () -> shadowOf(main).peekNextStartedActivity() != null, 2000);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void headerAsksToSignInAndRowsListTheUsersPages() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Sign up / Log in", text(R.id.cookie_name));
        ViewGroup rows = (ViewGroup) main.findViewById(R.id.sub_item_view);
        // A signed-out user sees seven rows; index 0 and index 6 are the first and last of them.
        assertEquals(7, rows.getChildCount());
        assertEquals("Recently read", ((TextView) rows.getChildAt(0).findViewById(R.id.sub_item_txt)).getText().toString());
        assertEquals("Settings", ((TextView) rows.getChildAt(6).findViewById(R.id.sub_item_txt)).getText().toString());
    }

    @Test
    public void signedInHeaderIsRefreshedFromTheServer() throws Exception {
        // The user is signed in before the activity is built, and the header name comes from the
        // server afterwards, so it is polled for up to 5 s.
        Backend.signIn("demo", "reader123");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(AppDriver.waitFor(main, () -> "demo".equals(text(R.id.cookie_name)), 5000));
        assertEquals(View.VISIBLE, main.findViewById(R.id.grade_img).getVisibility());
        ViewGroup rows = (ViewGroup) main.findViewById(R.id.sub_item_view);
        // The right-hand text of the row at index 3 is filled from the signed-in user's data.
        assertEquals("0AiDou", ((TextView) rows.getChildAt(3).findViewById(R.id.sub_item_txt_right)).getText().toString());

        // When signed in, the header opens the profile screen instead of the login screen.
        Intent profile = tap(R.id.fast_login);
        assertEquals("cn.ixlara.com.personaldata.PersonalDataActivity", profile.getComponent().getClassName());
    }

    @Test
    public void rowsOpenTheirScreensAndAskForLoginWhereNeeded() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Signed out, the header, the check-in row and the grade area each open login, while the
        // message row and the bookmark row open directly. The intents are read one by one in tap
        // order.
        assertEquals("cn.ixlara.com.personaldata.IMreadLoginActivity", tap(R.id.fast_login).getComponent().getClassName());
        assertEquals("cn.ixlara.com.comments.NoticeOrMsgActivity", tap(R.id.book_msg_ll).getComponent().getClassName());
        assertEquals("cn.ixlara.com.personaldata.IMreadLoginActivity", tap(R.id.book_qiandao_ll).getComponent().getClassName());
        assertEquals("cn.ixlara.com.personaldata.IMreadLoginActivity", tap(R.id.grade_layt).getComponent().getClassName());
        ViewGroup rows = (ViewGroup) main.findViewById(R.id.sub_item_view);
        assertEquals("cn.ixlara.com.personaldata.BookmarkActivity",
                tap(rows.getChildAt(1)).getComponent().getClassName());
    }

    @Test
    public void themeButtonSwitchesToNightAndBack() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each tap flips the static darkTheme flag. The 1500 ms cover the switch before the flag
        // and the broadcasts are read.
        AppDriver.tap(main.findViewById(R.id.theme_img));
        AppDriver.run(main, 1500);
        assertTrue(IMReadApplication.darkTheme);
        boolean sent = false;
        // The application's shadow records every broadcast sent; one with the theme-change action
        // is enough for the check.
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            sent |= AppConstants.THEME_CHANGE_ACTION.equals(broadcast.getAction());
        }
        assertTrue(sent);
        AppDriver.tap(main.findViewById(R.id.theme_img));
        AppDriver.run(main, 1500);
        assertFalse(IMReadApplication.darkTheme);
    }
}
