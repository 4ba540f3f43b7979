/*
 * Drives MainActivity through its drawer rows, toolbar search, once-a-day ad dialog, floating
 * buttons, incoming view links, and the menu and back keys. Each test starts the backend and a
 * fresh install, then builds the activity through open. open keeps the activity in main, which the
 * title and shown helpers read. The static AppConstants.CURRENT_TAB picks the opening tab and is
 * set before open when a test needs a tab other than the shelf. Screens the activity starts are
 * read back from its shadow instead of being launched.
 */
package cn.ixlara.com.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.testing.Backend;

import com.ixlara.corelibrary.db.Database;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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

    private MainActivity open(Intent intent) {
        // setup takes the activity through create, start and resume, so its fragments and views
        // exist. The result replaces main, so a second open in one test points every helper at the
        // new instance. A null intent opens the screen with no data.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return main;
    }

    private String title() {
        // String.valueOf turns a null title into the text null instead of throwing, so a missing
        // title just fails the comparison.
        return String.valueOf(((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
    }

    private boolean shown(int fragmentId) {
        // Tabs are told apart by the fragment's hidden flag; an id with no fragment in the layout
        // makes findFragmentById return null and this line throw.
        return !main.getSupportFragmentManager().findFragmentById(fragmentId).isHidden();
    }

    /** A tap on a left-menu row: the drawer closes first, then the row acts. */
    private void tapMenu(int id) {
        AppDriver.tap(main.findViewById(id));
        // The 600 ms let the drawer finish closing, after which the row's action runs and the
        // assertions can see it.
        AppDriver.run(main, 600);
    }

    @Test
    public void drawerRowsSwitchTheTabsAndTheStoreLoadsFromTheServer() throws Exception {
        open(null);
        assertEquals("Bookshelf", title());
        assertTrue(shown(R.id.fragment_shelf));

        tapMenu(R.id.book_store_ll);
        // The tab indices these tests rely on are 0 for the shelf, 1 for the store and 2 for
        // discovery.
        assertEquals(1, AppConstants.CURRENT_TAB);
        assertTrue(shown(R.id.fragment_store));
        assertFalse(shown(R.id.fragment_shelf));
        // The toolbar title changes only once the store page has loaded from the server, so it is
        // polled for up to 5 s instead of being read at once.
        assertTrue(AppDriver.waitFor(main, () -> "Store".equals(title()), 5000));

        tapMenu(R.id.book_find_ll);
        assertTrue(shown(R.id.fragment_discovery));
        assertTrue(AppDriver.waitFor(main, () -> "Discover".equals(title()), 5000));
    }

    @Test
    public void toolbarSearchOpensSearchForTheTabsPageAndItsResultShowsTheStore() throws Exception {
        // Opening on tab 2 makes this a search from the discovery page; the page id 20 asserted
        // below is the one this tab sends.
        AppConstants.CURRENT_TAB = 2;
        open(null);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        // The search item exists only after the toolbar menu is inflated, which can come after the
        // tab's own load, so it is waited for.
        assertTrue(AppDriver.waitFor(main, () -> toolbar.getMenu().findItem(R.id.action_search) != null, 5000));
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals("cn.ixlara.com.other.search.SearchActivity", search.getComponent().getClassName());
        assertEquals(20, search.getIntExtra("intent_page_id", 0));

        // A RESULT_OK with no data is fed back as the search's answer, and the activity responds
        // by switching to the store tab, index 1.
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, null);
        AppDriver.run(main, 100);
        assertEquals(1, AppConstants.CURRENT_TAB);
        assertTrue(shown(R.id.fragment_store));
    }

    @Test
    public void springAdShowsOncePerDayAndItsButtonOpensTheBook() throws Exception {
        open(null);
        // Other dialogs may show first, so the wait is for a dialog holding the tv2 button; the 8
        // s allow for the ad coming from the server.
        assertTrue(AppDriver.waitFor(main, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv2) != null, 8000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Night Train to Vale", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("Read the first chapters free tonight.", ((TextView) dialog.findViewById(R.id.info)).getText().toString());
        assertEquals("See more", ((TextView) dialog.findViewById(R.id.tv2)).getText().toString());

        dialog.findViewById(R.id.tv2).performClick();
        // The button closes the dialog and then opens the detail screen of the advertised book,
        // content 1006.
        assertFalse(dialog.isShowing());
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("cn.ixlara.com.other.bookdetail.BookDetailActivity", detail.getComponent().getClassName());
        assertEquals("1006", ((ContentEntity) detail.getParcelableExtra("intent_entity")).getContent_id());

        // Once a day: the next start (4.5 s of it) shows it no more.
        ShadowDialog.reset();
        open(null);
        // The condition is always false, so this call only lets 4.5 s of the second start pass.
        AppDriver.waitFor(main, () -> false, 4500);
        Dialog latest = ShadowDialog.getLatestDialog();
        // A dialog may still appear on the second start, but not one holding the ad's tv2 button.
        assertTrue(latest == null || latest.findViewById(R.id.tv2) == null);
    }

    @Test
    public void floatingMenuOpensTheStoreAndTheShelf() throws Exception {
        open(null);
        ViewGroup fab = (ViewGroup) main.findViewById(R.id.fab_menu);
        // On the shelf, this button switches to the store tab at once. The store page then adds
        // its own floatingActionButton, which the next line waits for.
        AppDriver.tap(main.findViewById(R.id.floatingActionButton_shelf));
        assertEquals(1, AppConstants.CURRENT_TAB);
        assertTrue(AppDriver.waitFor(main, () -> main.findViewById(R.id.floatingActionButton) != null, 5000));

        // On the store tab, the floatingActionButton leads back to the shelf, tab 0, and the
        // floating menu stays in the layout.
        AppDriver.tap(main.findViewById(R.id.floatingActionButton));
        AppDriver.run(main, 100);
        assertEquals(0, AppConstants.CURRENT_TAB);
        assertTrue(shown(R.id.fragment_shelf));
        assertNotNull(fab.findViewById(R.id.floatingActionMenu));

        // With no user signed in, the read button opens the login screen instead of a book.
        AppDriver.tap(main.findViewById(R.id.floatingActionButton_read));
        Intent bought = shadowOf(main).getNextStartedActivity();
        assertEquals("cn.ixlara.com.personaldata.IMreadLoginActivity", bought.getComponent().getClassName());
    }

    @Test
    public void floatingReadButtonOpensTheLastBookRead() throws Exception {
        // A read record saved before open gives the floating read button a last book to open,
        // content 1001 of type 1, stored in the imread.db database.
        BookReadEntity read = new BookReadEntity();
        read.setContent_id("1001");
        read.setName("The Lighthouse Keeper");
        read.setType(1);
        read.setMark_time("2024-01-01 10:00:00");
        Database.create(RuntimeEnvironment.getApplication(), "imread.db").save(read);
        // The test opens on the store tab because floatingActionButton only appears there, as the
        // previous test shows.
        AppConstants.CURRENT_TAB = 1;
        open(null);
        assertTrue(AppDriver.waitFor(main, () -> main.findViewById(R.id.floatingActionButton) != null, 5000));
        AppDriver.tap(main.findViewById(R.id.floatingActionButton));
        // The book content screen starts only after the saved record is looked up, so the queue is
        // polled for up to 8 s.
        assertTrue(AppDriver.waitFor(main, () -> shadowOf(main).peekNextStartedActivity() != null, 8000));
        assertEquals("cn.ixlara.com.other.bookcontent.BookContentActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void imreadLinkOpensTheBookDetailAndOtherLinksAreIgnored() {
        // A view link with host bookdetail and a numeric path opens that book's detail screen
        // during setup, before any tap.
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("imread://bookdetail/1001")));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("cn.ixlara.com.other.bookdetail.BookDetailActivity", detail.getComponent().getClassName());
        assertEquals("1001", ((ContentEntity) detail.getParcelableExtra("intent_entity")).getContent_id());

        open(new Intent(Intent.ACTION_VIEW, Uri.parse("imread://a/1")));
        // An unknown host, or a link with another scheme, starts nothing. Each open builds a new
        // activity, so its queue starts empty.
        assertNull(shadowOf(main).getNextStartedActivity());
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://reader.example/book/1001")));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void menuKeyTogglesTheDrawerAndBackTwiceLeaves() {
        AppConstants.CURRENT_TAB = 1;
        open(null);
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        KeyEvent menu = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown is called directly on the activity, so the key events need no window or focus.
        main.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
        AppDriver.run(main, 500);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AppDriver.run(main, 500);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // This first back only closes the open drawer and does not count toward leaving.
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AppDriver.run(main, 100);
        // With the drawer closed, the first back only shows this toast. The second back finishes
        // the activity, and leaving resets CURRENT_TAB to 0.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        assertEquals(0, AppConstants.CURRENT_TAB);
    }
}
