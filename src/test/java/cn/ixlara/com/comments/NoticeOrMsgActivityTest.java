/*
 * Tests the messages screen, opened without extras, against the stub backend, with the dark-theme
 * flag off and the token cleared around each test. As a guest, tapping the msg tab starts the
 * login screen for a result with code 441. After Backend.signIn, a newly built screen lists the
 * notices with an unread dot on Welcome, and the dot goes once the notice is tapped. A third
 * screen shows that the read state came from the server. Its msg tab then moves the pager to page
 * 1, which shows the empty text. unread climbs two parents from the title's text view to reach
 * that row's dot.
 */
package cn.ixlara.com.comments;

import static cn.ixlara.com.store.StoreScreen.shows;
import static cn.ixlara.com.store.StoreScreen.tap;
import static cn.ixlara.com.store.StoreScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.store.StoreScreen;
import cn.ixlara.com.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The messages screen from the left menu: the notices, read one by one, and the likes tab.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeOrMsgActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        IMReadApplication.darkTheme = false;
        StoreScreen.signOut();
    }

    @After
    public void tearDown() {
        StoreScreen.signOut();
        Backend.stop();
    }

    /** The visibility of the unread dot of the notice titled title. */
    private static int unread(NoticeOrMsgActivity screen, String title) {
        return ((View) StoreScreen.text(screen, title).getParent().getParent()).findViewById(R.id.notice_unread).getVisibility();
    }

    @Test
    public void noticesAreReadAndTheLikesTabNeedsALogin() throws Exception {
        // Built as a guest, so the likes tab has to ask for a login.
        NoticeOrMsgActivity screen = Robolectric.buildActivity(NoticeOrMsgActivity.class).setup().get();
        AppDriver.tap(screen.msg);
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("cn.ixlara.com.personaldata.IMreadLoginActivity", login.intent.getComponent().getClassName());
        assertEquals(441, login.requestCode);

        Backend.signIn("demo", "reader123");
        // A new screen is built after signing in, so the notices are loaded with the token from
        // the start.
        screen = Robolectric.buildActivity(NoticeOrMsgActivity.class).setup().get();
        waitFor(screen, "Welcome");
        assertTrue(shows(screen, "Night Train to Vale has three new chapters."));
        assertEquals(View.VISIBLE, unread(screen, "Welcome"));
        tap(screen, "Welcome");
        // Gives the read request and the row update 500 ms before the dot is checked.
        AppDriver.run(screen, 500);
        assertEquals(View.GONE, unread(screen, "Welcome"));

        // Read at the server: a new screen shows it read.
        final NoticeOrMsgActivity again = Robolectric.buildActivity(NoticeOrMsgActivity.class).setup().get();
        // This screen has never had the notice tapped, so a hidden dot here can only come from the
        // read state the server sends.
        waitFor(again, "Welcome");
        assertEquals(View.GONE, unread(again, "Welcome"));

        AppDriver.tap(again.msg);
        // Signed in, the msg tab now moves the pager to page 1 instead of starting the login
        // screen.
        assertTrue(AppDriver.waitFor(again, () -> again.viewpager.getCurrentItem() == 1, 3000));
        waitFor(again, "Nothing here yet");
    }
}
