package cn.ixlara.com.discovery.activity;

import static cn.ixlara.com.store.StoreScreen.shows;
import static cn.ixlara.com.store.StoreScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.store.StoreScreen;
import cn.ixlara.com.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * A book list opened from its card: its header and books, collecting it, sharing it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BookListActivityTest {
    private Intent listIntent;
    private BookListActivity screen;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        IMReadApplication.darkTheme = false;
        StoreScreen.signOut();
        ContentEntity card = new ContentEntity();
        card.setType(2);
        card.setContent_id("502");
        listIntent = new Intent(RuntimeEnvironment.getApplication(), BookListActivity.class)
                .putExtra("intent_entity", card).putExtra("intent_page_id", 62).putExtra("intent_block_id", 233);
        screen = Robolectric.buildActivity(BookListActivity.class, listIntent).setup().get();
        waitFor(screen, "The Clockwork Garden");
    }

    @After
    public void tearDown() {
        StoreScreen.signOut();
        Backend.stop();
    }

    /** The header tells the list's name, brief and size; its books follow. */
    @Test
    public void showsTheHeaderAndTheBooks() throws Exception {
        assertTrue(shows(screen, "Strange Machines"));
        assertTrue(shows(screen, "Clocks, trains and the people who keep them running."));
        assertTrue(shows(screen, "3 books"));
        waitFor(screen, "Night Train to Vale");
        waitFor(screen, "Iron Roads");
    }

    /** Collecting asks for a login first, then collects and uncollects the list. */
    @Test
    public void collectNeedsLoginThenToggles() throws Exception {
        AppDriver.tap(screen.fab);
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("cn.ixlara.com.personaldata.IMreadLoginActivity", login.intent.getComponent().getClassName());
        assertEquals(1002, login.requestCode);

        Backend.signIn("demo", "reader123");
        AppDriver.tap(screen.fab);
        assertTrue(AppDriver.waitFor(screen, () -> Integer.valueOf(1).equals(screen.fab.getTag()), 5000));
        AppDriver.tap(screen.fab);
        assertTrue(AppDriver.waitFor(screen, () -> Integer.valueOf(0).equals(screen.fab.getTag()), 5000));
    }

    /** Share tapped while the list has not come (the server is out of reach) does nothing. */
    @Test
    public void shareBeforeTheListCameDoesNothing() {
        Backend.stop();
        BookListActivity early = Robolectric.buildActivity(BookListActivity.class, listIntent).setup().get();
        tapShare(early);
        assertFalse(early.isFinishing());
    }

    /** The share action offers the ways to share the list. */
    @Test
    public void shareOffersTheShareDialog() {
        tapShare(screen);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps share in the toolbar's share menu, as the app bar shows it. */
    private static void tapShare(BookListActivity list) {
        Toolbar toolbar = (Toolbar) list.findViewById(R.id.toolbar);
        toolbar.getMenu().clear();
        toolbar.inflateMenu(R.menu.menu_share);
        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        AppDriver.run(list, 300);
    }
}
