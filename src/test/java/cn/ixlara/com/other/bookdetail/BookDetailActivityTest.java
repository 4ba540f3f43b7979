/*
 * Drives the book detail screen against the stub backend, which is started before and stopped
 * after each test. Each test opens the screen with an intent holding a type-1 ContentEntity and
 * waits until the book's name appears. The tests then read the shown text, select tabs, tap
 * buttons and check which screens get started. Shelf rows are checked in the same "imread.db"
 * database that setUp clears, and some tests stop the backend partway through to see how a screen
 * copes with no server.
 */
package cn.ixlara.com.other.bookdetail;

import static cn.ixlara.com.store.StoreScreen.shows;
import static cn.ixlara.com.store.StoreScreen.tap;
import static cn.ixlara.com.store.StoreScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.bean.BookDetailEntity;
import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.other.author.AuthorActivty;
import cn.ixlara.com.store.StoreScreen;
import cn.ixlara.com.testing.Backend;
import cn.ixlara.com.util.SqlBuilder;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A book's detail opened from a book item: its info and tabs, reading it, its author, putting it
 * on the shelf and downloading it.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {
    /**
     * Opened again in each setUp, and read by shelf() to count the rows stored for a book.
     */
    private Database db;

    @Before
    public void setUp() {
        Backend.start();
        // darkTheme is static and outlives a single test in this JVM, so each test resets it to
        // the light theme.
        IMReadApplication.darkTheme = false;
        // With no user signed in, the locked chapter in
        // readOpensTheReaderAndLockedChaptersAskForLogin leads to the login screen.
        StoreScreen.signOut();
        db = Database.create(RuntimeEnvironment.getApplication(), "imread.db");
        // With no shelf rows, the screen shows "Add to shelf" rather than "Download", and the
        // duplicate check in addToShelfStoresTheBookOnce starts from zero.
        db.deleteAll(BookShelfEntity.class);
        db.deleteAll(BookReadEntity.class);
    }

    @After
    public void tearDown() {
        // Runs even when the test has already stopped the backend itself.
        Backend.stop();
    }

    /**
     * Builds the screen through its whole setup and returns only once the given name is shown, so
     * the name is both put on the entity and used as the sign of loading.
     */
    private BookDetailActivity open(String bookId, String name) throws Exception {
        ContentEntity book = new ContentEntity();
        book.setType(1);
        book.setContent_id(bookId);
        book.setName(name);
        // The screen reads its book from the "intent_entity" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailActivity.class).putExtra("intent_entity", book);
        BookDetailActivity screen = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
        waitFor(screen, name);
        return screen;
    }

    private List<BookShelfEntity> shelf(String bookId) {
        // Rows of the shelf table whose content id matches the book, so a repeated add would show
        // up as a second row.
        return db.findAllByWhere(BookShelfEntity.class, SqlBuilder.sqlWhereWithContentId(bookId));
    }

    /** The book's info, its introduction, chapters and recommendations. */
    @Test
    public void showsTheBookAndItsTabs() throws Exception {
        BookDetailActivity screen = open("1005", "A Quiet Kitchen");
        assertTrue(shows(screen, "June Ashby"));
        assertTrue(shows(screen, "Source: IMRead Originals"));
        assertTrue(shows(screen, "Introduction"));
        assertTrue(shows(screen, "Related"));
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // This uses waitFor rather than shows, so the test polls until the chapter list of the
        // second tab appears.
        waitFor(screen, "Chapter 2 The First Letter");
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitFor(screen, "Night Train to Vale");
    }

    /** A theme switch over the shown book rebuilds its tabs with the first selected; tapping it again keeps it so. */
    @Test
    public void aThemeSwitchRebuildsTheTabs() throws Exception {
        BookDetailActivity screen = open("1005", "A Quiet Kitchen");
        screen.sendBroadcast(new Intent(AppConstants.THEME_CHANGE_ACTION));
        // Gives the screen time to handle the theme broadcast before the tabs are read.
        AppDriver.run(screen, 100);
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tabLayout);
        // Selection is checked on each tab's custom view, so the test checks that the rebuilt tabs
        // carry the selected state too.
        assertTrue(tabs.getTabAt(0).getCustomView().isSelected());
        tabs.getTabAt(0).select();
        assertTrue(tabs.getTabAt(0).getCustomView().isSelected());
    }

    /** Read opens the book in the reader; a locked chapter asks for a login first. */
    @Test
    public void readOpensTheReaderAndLockedChaptersAskForLogin() throws Exception {
        BookDetailActivity screen = open("1005", "A Quiet Kitchen");
        AppDriver.tap(screen.findViewById(R.id.btn_read));
        // The reader is started for a result, so the test polls the for-result queue for up to
        // 8000 ms.
        assertTrue(AppDriver.waitFor(screen, () -> shadowOf(screen).peekNextStartedActivityForResult() != null, 8000));
        ShadowActivity.IntentForResult reader = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("cn.ixlara.com.other.bookcontent.BookContentActivity", reader.intent.getComponent().getClassName());
        // The reader gets a BookDetailEntity, not the ContentEntity the detail screen was opened
        // with, and it carries the same book id.
        assertEquals("1005", ((BookDetailEntity) reader.intent.getParcelableExtra("intent_entity")).getBook_id());

        // Book 1003 has a chapter that needs a login, and setUp has signed the user out.
        BookDetailActivity locked = open("1003", "The Clockwork Garden");
        ((TabLayout) locked.findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitFor(locked, "Chapter 4 Lanterns");
        tap(locked, "Chapter 4 Lanterns");
        assertTrue(AppDriver.waitFor(locked, () -> shadowOf(locked).peekNextStartedActivityForResult() != null, 8000));
        ShadowActivity.IntentForResult login = shadowOf(locked).getNextStartedActivityForResult();
        assertEquals("cn.ixlara.com.personaldata.IMreadLoginActivity", login.intent.getComponent().getClassName());
        // The login screen is started with request code 2010.
        assertEquals(2010, login.requestCode);
    }

    /** The author's name opens the author's books. */
    @Test
    public void authorOpensTheAuthorsBooks() throws Exception {
        BookDetailActivity screen = open("1005", "A Quiet Kitchen");
        tap(screen, "June Ashby");
        // No wait here: the test expects the tap on the author's name to start the author screen
        // at once.
        Intent author = shadowOf(screen).getNextStartedActivity();
        assertEquals("June Ashby", author.getStringExtra(AppConstants.AUTHOR_NAME_KEY));
        Activity books = AppDriver.open(author);
        waitFor(books, "Night Train to Vale");
        assertTrue(shows(books, "A Quiet Kitchen"));
    }

    /** A refresh of the author's books that finds the server out of reach stops its spinner; the books stay. */
    @Test
    public void aFailedAuthorRefreshStopsItsSpinner() throws Exception {
        Intent author = new Intent(RuntimeEnvironment.getApplication(), AuthorActivty.class)
                .putExtra(AppConstants.AUTHOR_NAME_KEY, "June Ashby");
        // Only create runs here, so the test can wait for the list before the later lifecycle
        // steps.
        ActivityController<AuthorActivty> controller = Robolectric.buildActivity(AuthorActivty.class, author).create();
        // The books come before the screen resumes, so the resume asks for them no second time.
        assertTrue(AppDriver.waitFor(controller.get(), () -> {
            RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.swipe_target);
            return list != null && list.getAdapter() != null;
        }, 8000));
        Activity books = controller.start().resume().visible().get();
        waitFor(books, "Night Train to Vale");

        // With the backend stopped, the refresh below cannot reach the server.
        Backend.stop();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) books.findViewById(R.id.swipe_layout);
        swipe.setRefreshing(true);
        // The spinner must stop within 5000 ms even though the request fails.
        assertTrue(AppDriver.waitFor(books, () -> !swipe.isRefreshing(), 5000));
        assertTrue(shows(books, "Night Train to Vale"));
    }

    /** Add to shelf stores the book, once, and turns the button into download. */
    @Test
    public void addToShelfStoresTheBookOnce() throws Exception {
        BookDetailActivity screen = open("1005", "A Quiet Kitchen");
        tap(screen, "Add to shelf");
        assertEquals("Added to your shelf", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(screen, "Download"));
        // After the tap there is one row, and its name comes from the book's detail.
        assertEquals(1, shelf("1005").size());
        assertEquals("A Quiet Kitchen", shelf("1005").get(0).getName());

        // Adding the same book again keeps one row.
        screen.prsesnter.addShelf(screen, screen.bookDetailEntity);
        // The presenter is called directly because the button now reads "Download", and the row
        // count stays at one.
        assertEquals(1, shelf("1005").size());
        // A detail screen opened later knows the book is on the shelf.
        assertTrue(shows(open("1005", "A Quiet Kitchen"), "Download"));
    }

    /** On the shelf, download asks first, then fetches every chapter and marks the book downloaded. */
    @Test
    public void downloadFetchesTheBook() throws Exception {
        BookDetailActivity screen = open("1005", "A Quiet Kitchen");
        tap(screen, "Add to shelf");
        tap(screen, "Download");
        // Tapping Download shows a confirmation dialog, and it is the latest dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.positiveButton).performClick();
        waitFor(screen, "Downloaded");
        // A value of 1 in the row's download flag marks the whole book as downloaded.
        assertEquals(1, shelf("1005").get(0).getIsDownLoad());
    }
}
