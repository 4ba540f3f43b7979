/*
 * Robolectric tests for the bookshelf inside MainActivity: showing books as covers or a list, the
 * empty shelf, sorting, selecting with long press, deleting, downloading, pulling to refresh from
 * the server, opening a book and returning after a theme switch, and opening details. Each test
 * starts the stub backend and a fresh install, either keeps three books on the device with server
 * loading turned off or lets the shelf load the server's books, then opens MainActivity and waits
 * for rows. Helpers open the sort popup, long-press rows and tap the floating toolbar, and results
 * are checked in the adapter's data, Prefs, static flags and the local database.
 */
package cn.ixlara.com.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.main.MainActivity;
import cn.ixlara.com.other.bookcontent.BookContentActivity;
import cn.ixlara.com.shelf.adapter.BookShelfAdapter;
import cn.ixlara.com.testing.Backend;
import cn.ixlara.com.util.SqlBuilder;
import cn.ixlara.com.widget.bookmenu.BookMenuWidget;

import backend.StubServer;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.reader.widget.ReaderWidget;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShelfFragmentTest {
    /**
     * The stub server started in setUp, kept so one test can send requests to its port directly.
     */
    private StubServer server;
    /**
     * Set by openShelf or by a test itself and read by every helper, so a test must open the main
     * screen before calling names, shelf, longPress or the toolbar helpers.
     */
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = Backend.start();
        // A fresh install is set up for every test, so Prefs and stored books from one test do not
        // reach the next.
        AppDriver.freshInstall();
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /** Three books on the device only (the shelf is not asked from the server): Cedar, Apple, Birch. */
    private static void keepBooks() {
        // With the flag false the shelf is built from the database only, so the three books below
        // are the whole shelf.
        Prefs.putBoolean("BOOK_SHELF_REQUEST_FLAG", false);
        Database db = Database.create(RuntimeEnvironment.getApplication(), "imread.db");
        // Mark times descend Cedar, Birch, Apple, progress rises 10, 50, 90 in that order, and
        // update times rise likewise; names alone would order Apple, Birch, Cedar.
        db.save(book("1001", "Cedar", "2024-01-03 10:00:00", 10, "2024-02-01 10:00:00"));
        db.save(book("1002", "Apple", "2024-01-01 10:00:00", 90, "2024-02-03 10:00:00"));
        db.save(book("1003", "Birch", "2024-01-02 10:00:00", 50, "2024-02-02 10:00:00"));
    }

    /**
     * Builds a type 1 book of 100 chapters whose play order equals its progress, so the progress
     * and play order never disagree.
     */
    private static BookShelfEntity book(String id, String name, String markTime, int progress, String updateTime) {
        BookShelfEntity book = new BookShelfEntity();
        book.setContent_id(id);
        book.setName(name);
        book.setAuthor("Author of " + name);
        book.setType(1);
        book.setMark_time(markTime);
        book.setReadProgressbar(progress);
        book.setPlayorder(progress);
        book.setCount(100);
        book.setUpdate_time(updateTime);
        return book;
    }

    private void openShelf() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = (RecyclerView) main.findViewById(R.id.swipe_target);
        // Waits up to 8000 ms until the adapter is attached and at least one row is laid out, and
        // fails the test otherwise.
        assertTrue(AppDriver.waitFor(main, () -> list.getAdapter() != null && list.getChildCount() > 0, 8000));
    }

    /**
     * Reads names from the adapter's data list, not from the views, so the order is checked even
     * for rows not laid out.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (BookShelfEntity book : ((BookShelfAdapter) list.getAdapter()).getmDataList()) {
            names.add(book.getName());
        }
        return names;
    }

    private ShelfFragment shelf() {
        return (ShelfFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_shelf);
    }

    /**
     * The shelf toolbar action opens the sort and style popup, returned as the application's
     * latest popup window.
     */
    private PopupWindow openPopup() {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_shelf, 0);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void longPress(int position) {
        list.getChildAt(position).findViewById(R.id.lt_base_book).performLongClick();
        // Gives the shelf 100 ms so the change into choose mode is applied before the test checks
        // it.
        AppDriver.run(main, 100);
    }

    /**
     * The child index picks the action: index 0 opens details, 1 downloads and 2 deletes in the
     * tests below.
     */
    private void tapFloatingToolbar(int index) {
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.floatingToolbar);
        bar.getChildAt(index).performClick();
    }

    @Test
    public void shelfShowsTheServersBooksAsCoversThenAsAList() throws Exception {
        // No books are kept here, so the three rows come from the server's shelf, which includes
        // "Iron Roads".
        openShelf();
        assertEquals(3, list.getChildCount());
        assertTrue(list.getChildAt(0).findViewById(R.id.img_book_cover) != null);
        assertTrue(names().contains("Iron Roads"));

        AppDriver.tap(openPopup().getContentView().findViewById(R.id.popup_style_list));
        AppDriver.run(main, 200);
        // Picking the list style stores 22 under "BOOK_SHELF_STYLE", whose default when read is
        // 21.
        assertEquals(22, Prefs.getInt("BOOK_SHELF_STYLE", 21));
        TextView firstName = (TextView) list.getChildAt(0).findViewById(R.id.book_name);
        // In list style each row has a book_name text, and the first must match the adapter's
        // first book.
        assertEquals(names().get(0), firstName.getText().toString());
    }

    @Test
    public void emptyShelfLeadsToTheStore() throws Exception {
        // Server loading is off and nothing is stored, so the shelf is empty and shows the
        // empty-state button.
        Prefs.putBoolean("BOOK_SHELF_REQUEST_FLAG", false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.run(main, 300);
        TextView button = (TextView) main.findViewById(com.ixlara.corelibrary.R.id.corelib_vary_button);
        assertEquals("Go to the store", button.getText().toString());
        AppDriver.tap(button);
        AppDriver.run(main, 100);
        // Tapping it must switch to tab 1 and show the store fragment.
        assertEquals(1, AppConstants.CURRENT_TAB);
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.fragment_store).isHidden());
    }

    @Test
    public void popupSortsTheShelfAndPickingTheSameSortAgainFlipsIt() throws Exception {
        keepBooks();
        openShelf();
        // The default order follows mark time, newest first: Cedar (Jan 3), Birch (Jan 2), Apple
        // (Jan 1).
        assertEquals(java.util.Arrays.asList("Cedar", "Birch", "Apple"), names());

        AppDriver.tap(openPopup().getContentView().findViewById(R.id.popup_book_name));
        assertEquals(java.util.Arrays.asList("Apple", "Birch", "Cedar"), names());
        // Sorting by name stores 25 under "BOOK_SHELF_SORTING_TYPE", default 23, and gives Apple,
        // Birch, Cedar.
        assertEquals(25, Prefs.getInt("BOOK_SHELF_SORTING_TYPE", 23));
        AppDriver.tap(openPopup().getContentView().findViewById(R.id.popup_book_name));
        // Picking the same sort a second time reverses it, giving Cedar, Birch, Apple.
        assertEquals(java.util.Arrays.asList("Cedar", "Birch", "Apple"), names());
    }

    @Test
    public void eachSortOrdersByItsFieldAndItsFlagReversesIt() throws Exception {
        keepBooks();
        openShelf();
        ShelfFragment shelf = shelf();
        // Each row holds a sort code, its expected order and the Prefs flag that reverses it; for
        // 24, progress 10, 50, 90 gives Cedar, Birch, Apple.
        String[][] expected = {{"23", "Cedar", "Birch", "Apple", "ISNEARREAD"}, {"24", "Cedar", "Birch", "Apple", "ISPROGRESS"},
                {"25", "Apple", "Birch", "Cedar", "ISSORTING"}, {"31", "Cedar", "Birch", "Apple", "ADD_TIME"}};
        for (String[] sort : expected) {
            shelf.changeShowStyle(Integer.parseInt(sort[0]));
            assertEquals(sort[0], java.util.Arrays.asList(sort[1], sort[2], sort[3]), names());
            // Flags are not cleared between rows; each sort reads only its own flag, so setting
            // one does not affect the later sorts.
            Prefs.putBoolean(sort[4], true);
            shelf.changeShowStyle(Integer.parseInt(sort[0]));
            assertEquals(sort[0], java.util.Arrays.asList(sort[3], sort[2], sort[1]), names());
        }
    }

    @Test
    public void longPressStartsSelectingAndTheToolbarSelectsAllOrNone() throws Exception {
        keepBooks();
        openShelf();
        // Row 1 is Birch in the default order; the long press selects it alone, so the count is 1.
        longPress(1);
        assertTrue(MainActivity.chooseMode);
        assertEquals(1, AppConstants.SELECTED_COUNT);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.checkbox).getVisibility());
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().findItem(R.id.action_choose_all) != null);

        // Choosing all selects the three books, and the menu then offers cancel instead.
        toolbar.getMenu().performIdentifierAction(R.id.action_choose_all, 0);
        assertEquals(3, AppConstants.SELECTED_COUNT);
        assertTrue(toolbar.getMenu().findItem(R.id.action_choose_cancel) != null);

        // Tapping a selected row while choosing deselects it, so the count drops from 3 to 2 and
        // "choose all" comes back.
        list.getChildAt(0).findViewById(R.id.lt_base_book).performClick();
        assertEquals(2, AppConstants.SELECTED_COUNT);
        assertTrue(toolbar.getMenu().findItem(R.id.action_choose_all) != null);

        // The back key ends choose mode and hides the check boxes instead of leaving the screen.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        AppDriver.run(main, 100);
        assertFalse(MainActivity.chooseMode);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.checkbox).getVisibility());
    }

    @Test
    public void deletingTheSelectionRemovesItFromTheShelfAndTheDevice() throws Exception {
        keepBooks();
        openShelf();
        // Row 0 is Cedar; it is selected and then deleted with toolbar index 2, leaving Birch and
        // Apple.
        longPress(0);
        AppDriver.run(main, 600);
        tapFloatingToolbar(2);
        assertEquals(java.util.Arrays.asList("Birch", "Apple"), names());
        Database db = Database.create(RuntimeEnvironment.getApplication(), "imread.db");
        // The delete must reach the database too, leaving two of the three stored books.
        assertEquals(2, db.findAll(BookShelfEntity.class).size());
        AppDriver.run(main, 600);
        assertFalse(MainActivity.chooseMode);
    }

    @Test
    public void pullingTheShelfDownFetchesTheUsersShelfFromTheServer() throws Exception {
        keepBooks();
        // The book is added to the demo user's server shelf with a direct HTTP call using that
        // user's token, so only a refresh can bring it to the device.
        String token = Backend.signIn("demo", "reader123").getToken();
        new OkHttpClient().newCall(new Request.Builder()
                .url("http://localhost:" + server.port() + "/api/v4/shelf/add").header("token", token)
                .post(new FormBody.Builder().add("param", "[{\"type\":3,\"bookId\":\"1005\"}]").build())
                .build()).execute().close();
        openShelf();
        // The flag a changed reading preference sets: the shelf is to be asked from the server.
        Prefs.putBoolean("BOOK_SHELF_REQUEST_FLAG", true);

        View layout = (View) list.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        // A drag is sent to the list's parent: down at y 50, moves every 40 px from 60 to 700,
        // then up at 700 with times 800 ms apart.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 700; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 100, 700, 0));
        assertTrue(AppDriver.waitFor(main, () -> names().contains("A Quiet Kitchen"), 8000));
        // The fetched book must come first and join the three kept books, making four rows in the
        // database.
        assertEquals("A Quiet Kitchen", names().get(0));
        assertEquals(4, Database.create(RuntimeEnvironment.getApplication(), "imread.db").findAll(BookShelfEntity.class).size());
    }

    /** A cover opens the book; the reader switched to Night and left, the shelf shows again. */
    @Test
    public void tappingACoverOpensTheBookAndTheShelfShowsAfterANightSwitch() throws Exception {
        // The controller is kept so the main screen can be paused, stopped, restarted and resumed
        // around the reader.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        list = (RecyclerView) main.findViewById(R.id.swipe_target);
        assertTrue(AppDriver.waitFor(main, () -> list.getAdapter() != null && list.getChildCount() > 0, 8000));
        list.getChildAt(0).findViewById(R.id.lt_base_book).performClick();
        assertTrue(AppDriver.waitFor(main, () -> shadowOf(main).peekNextStartedActivity() != null, 8000));
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(BookContentActivity.class.getName(), read.getComponent().getClassName());

        controller.pause().stop();
        // The guide flag is set so the reader opens without its guide.
        Prefs.putBoolean("GUIDE_SHOWN_4", true);
        ActivityController<BookContentActivity> reader = Robolectric.buildActivity(BookContentActivity.class, read).setup();
        ReaderWidget page = (ReaderWidget) reader.get().findViewById(R.id.read_content_view);
        // The reader must have laid out a page before its menu is used.
        assertTrue(AppDriver.waitFor(reader.get(), () -> page.getPage() > 0, 8000));
        BookMenuWidget menu = (BookMenuWidget) reader.get().findViewById(R.id.book_menu_widget);
        menu.showMenu();
        // menu_theme_4 is the theme button this test expects to turn the app dark.
        menu.findViewById(R.id.menu_theme_4).performClick();
        AppDriver.run(main, 100);
        assertTrue(IMReadApplication.darkTheme);
        reader.get().finish();
        reader.pause().stop().destroy();
        // Returning to the main screen after the theme change must leave exactly one content child
        // and a shown list with rows.
        controller.restart().resume();
        AppDriver.run(main, 800);
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(list.isShown() && list.getChildCount() > 0);
        controller.pause().stop().destroy();
    }

    @Test
    public void downloadingTheSelectionKeepsItsChaptersOnTheDevice() throws Exception {
        // The server's shelf is used here, so the id of the first book is read from the adapter
        // rather than hard-coded.
        openShelf();
        longPress(0);
        AppDriver.run(main, 600);
        String id = ((BookShelfAdapter) list.getAdapter()).getmDataList().get(0).getContent_id();
        tapFloatingToolbar(1);
        assertFalse(MainActivity.chooseMode);
        Database db = Database.create(RuntimeEnvironment.getApplication(), "imread.db");
        // Waits up to 10000 ms for that book's stored row to be marked as downloaded (isDownLoad
        // 1).
        assertTrue(AppDriver.waitFor(main, () -> db.findAllByWhere(BookShelfEntity.class,
                SqlBuilder.sqlWhereWithContentId(id)).get(0).getIsDownLoad() == 1, 10000));
    }

    @Test
    public void detailsOfTheOneSelectedBookOpenItsPage() throws Exception {
        keepBooks();
        openShelf();
        // Row 2 in the default order is Apple, whose id is "1002", the id expected on the detail
        // intent.
        longPress(2);
        AppDriver.run(main, 600);
        tapFloatingToolbar(0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("cn.ixlara.com.other.bookdetail.BookDetailActivity", detail.getComponent().getClassName());
        assertEquals("1002", ((ContentEntity) detail.getParcelableExtra("intent_entity")).getContent_id());
        // Opening details ends choose mode, as the other toolbar actions do.
        assertFalse(MainActivity.chooseMode);
    }
}
