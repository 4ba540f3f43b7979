/*
 * Robolectric tests for the lists and web pages reached from the personal area: bookmarks,
 * collected book lists, bought books, account details, recent reading, tags, achievements and
 * daily sign-in. Data is first placed on the stub backend through API requests or in the local
 * database. The screen is then opened directly or through MainActivity's menu clicks, and the test
 * waits until the expected texts or view counts appear. Deletes are checked on the screen and
 * then, where they matter, on the server or in the database. The backend is started and the
 * account helpers are reset around each test.
 */
package cn.ixlara.com.personaldata;

import static cn.ixlara.com.personaldata.AccountScreens.PASSWORD;
import static cn.ixlara.com.personaldata.AccountScreens.USER;
import static cn.ixlara.com.personaldata.AccountScreens.open;
import static cn.ixlara.com.personaldata.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.discovery.activity.BookListActivity;
import cn.ixlara.com.main.MainActivity;
import cn.ixlara.com.testing.Backend;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.utils.JsonUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class PersonalListsTest {
    @Before
    public void setUp() {
        Backend.start();
        AccountScreens.reset();
    }

    @After
    public void tearDown() {
        AccountScreens.reset();
        Backend.stop();
    }

    /** Waits until the screen shows (all) these texts. */
    private static void waitForTexts(final Activity screen, final String... texts) throws Exception {
        waitFor(screen, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> shown = AppDriver.texts(screen);
                for (String text : texts) {
                    if (!shown.contains(text)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Each list screen tested here keeps its rows in a RecyclerView with the same id, so one
     * helper serves all of them.
     */
    private static RecyclerView list(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.swipe_target);
    }

    @Test
    public void myBookmarksListTheServersMarksAndDeleteOne() throws Exception {
        AccountScreens.login(USER, PASSWORD);
        // A mark the reader sent (ReaderHelper.addOrDelBookMark) while the user read.
        Map<String, String> mark = new HashMap<String, String>();
        // The mark is sent to the server before the screen opens, so the list must come from the
        // server, not from local state.
        mark.put("book_id", "1002");
        mark.put("chapter_id", "100201");
        mark.put("content", "The market opened at dawn");
        AccountScreens.request(ApiUrls.AddOrDelBookMarkUrl(true), mark);
        final BookmarkActivity marks = open(BookmarkActivity.class);
        waitForTexts(marks, "Stars Over the Harbor", "Chapter 1 Arrival");
        list(marks).getChildAt(0).findViewById(R.id.btDelete).performClick();
        // The row count is asserted without waiting: the adapter must drop the row at once, while
        // the server delete is only waited for afterwards.
        assertEquals(0, marks.swipeTarget.getAdapter().getItemCount());
        // The reader's delete reaches the server too.
        waitFor(marks, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The server's bookmark listing is queried again until its count reaches 0.
                return AccountScreens.request(ApiUrls.BookmarksManagementUrl(1, 20), null).getInt("count") == 0;
            }
        });
    }

    @Test
    public void collectedBookListsOpenAndCanBeDropped() throws Exception {
        AccountScreens.login(USER, PASSWORD);
        // Collecting sheet "502" on the server is what makes one entry appear in the collection
        // list.
        AccountScreens.request(ApiUrls.BookListCollUrl(true), Collections.singletonMap("sheet_id", "502"));
        MainActivity main = open(MainActivity.class);
        // Sub item 2 of the main screen is the one expected to start the collection screen for
        // result.
        main.onSubItemClick(2);
        BookCollectionActivity collection = (BookCollectionActivity) AppDriver.open(
                shadowOf(main).getNextStartedActivityForResult().intent);
        waitForTexts(collection, "Strange Machines");
        list(collection).getChildAt(0).findViewById(R.id.lt_single_img_book).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(collection).getNextStartedActivityForResult();
        assertEquals(BookListActivity.class.getName(), opened.intent.getComponent().getClassName());
        // The request code equals the collected sheet id, 502, so the list started from the row
        // carries its sheet in the code.
        assertEquals(502, opened.requestCode);
        list(collection).getChildAt(0).findViewById(R.id.btDelete).performClick();
        // After the only entry is dropped the screen must show its empty-collection message.
        waitForTexts(collection, collection.getString(R.string.no_data_collection));
    }

    @Test
    public void boughtBooksAreNoneForAnAccountThatPaidNothing() throws Exception {
        AccountScreens.login(USER, PASSWORD);
        BoughtActivity bought = open(BoughtActivity.class);
        // Both the title text and the empty message must be present, so an empty list alone does
        // not pass.
        waitForTexts(bought, bought.getString(R.string.yi_buy), bought.getString(R.string.no_data_bought));
    }

    @Test
    public void accountDetailsHaveNoEntriesForAnAccountThatPaidNothing() throws Exception {
        AccountScreens.login(USER, PASSWORD);
        PerticularActivity details = open(PerticularActivity.class);
        waitForTexts(details, details.getString(R.string.mingxi), details.getString(R.string.no_data_particular));
    }

    @Test
    public void recentReadingListsTheBooksReadOnTheDevice() throws Exception {
        // No login is needed here: recent reading is read from the local database, so the entry is
        // saved there before the main screen opens.
        Database database = Database.create(IMReadApplication.getInstance(), "imread.db");
        database.save(JsonUtils.getInstance().paserObjcet(new JSONObject().put("content_id", "1004").put("name", "Iron Roads")
                .put("chapter_name", "Chapter 1 Arrival").put("mark_time", "20240101120000"), BookReadEntity.class));
        MainActivity main = open(MainActivity.class);
        // Sub item 0 must start the recent reading screen with request code 415.
        main.onSubItemClick(0);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(415, started.requestCode);
        NearestReadActivity recent = (NearestReadActivity) AppDriver.open(started.intent);
        waitForTexts(recent, "Iron Roads", "Chapter 1 Arrival");
        list(recent).getChildAt(0).findViewById(R.id.btDelete).performClick();
        waitForTexts(recent, recent.getString(R.string.no_data_nearest_read));
        // Deleting the row must also remove it from the database, leaving no BookReadEntity rows.
        assertTrue(database.findAll(BookReadEntity.class).isEmpty());
    }

    @Test
    public void myTagsAddATagOfTheBooksAndDropIt() throws Exception {
        AccountScreens.login(USER, PASSWORD);
        final MyTagActivity tags = open(MyTagActivity.class);
        // Candidate tags arrive asynchronously, so the test waits for at least one before tapping;
        // the selected list starts empty.
        waitFor(tags, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tags.candidateTaglistView.getChildCount() > 0;
            }
        });
        assertEquals(0, tags.selectorTaglistView.getChildCount());
        tags.candidateTaglistView.getChildAt(0).performClick();
        waitFor(tags, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tags.selectorTaglistView.getChildCount() == 1;
            }
        });
        // Tapping the selected tag drops it again, and the wait expects the selected list back at
        // zero.
        tags.selectorTaglistView.getChildAt(0).performClick();
        waitFor(tags, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tags.selectorTaglistView.getChildCount() == 0;
            }
        });
    }

    /**
     * Reads the last URL the WebView was asked to load, via its Robolectric shadow, instead of
     * waiting for a page to render.
     */
    private static String page(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void myAchievementsLoadTheUsersPage() throws Exception {
        AccountScreens.login(USER, PASSWORD);
        MainActivity main = open(MainActivity.class);
        main.onSubItemClick(5);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MyAchieveAvtivity.class.getName(), intent.getComponent().getClassName());
        MyAchieveAvtivity achieve = (MyAchieveAvtivity) AppDriver.open(intent);
        // The trailing "&" makes the check exact for the user id: an id that merely starts with
        // the same digits would not match, since the next character must be the separator.
        assertTrue(page(achieve.webview).startsWith("http://m.reader.example/chinasx/readHistory.html?user_id="
                + IMReadApplication.currentUser.getUser_id() + "&"));
    }

    @Test
    public void dailySignInLoadsTheSignInPage() throws Exception {
        AccountScreens.login(USER, PASSWORD);
        MainActivity main = open(MainActivity.class);
        // Unlike the other entries, sign-in is reached through onItemClick with index 3, not
        // onSubItemClick.
        main.onItemClick(3);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        SignInActivity signIn = (SignInActivity) AppDriver.open(intent);
        assertEquals(ApiUrls.getSignIn(), page(signIn.webview));
    }
}
