/*
 * Tests the block list screen against the stub backend, with a local database seeded so that book
 * 1005 has both a read record and a shelf entry. setUp starts the backend and rewrites the shelf
 * and read tables before each test. The test opens the screen with page, block and title extras
 * and waits for text served by the backend. It then taps the read button and inspects the reader
 * intent that Robolectric recorded, and finally taps the shelf button and checks that the screen
 * closes with RESULT_OK.
 */
package cn.ixlara.com.store.activity;

import static cn.ixlara.com.store.StoreScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.bean.BookDetailEntity;
import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.testing.Backend;

import com.ixlara.corelibrary.db.Database;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The floating menu of a block's list resumes the book read last, or goes back to the shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailListActivityTest {

    @Before
    public void setUp() {
        // Backend.start first stops any server left running and then sets the host property, so it
        // has to run before the activity is built and makes its requests.
        Backend.start();
        IMReadApplication.darkTheme = false;
        // Both tables are emptied so that rows left by other tests in the same database file can't
        // change which book counts as read last.
        Database db = Database.create(RuntimeEnvironment.getApplication(), "imread.db");
        db.deleteAll(BookShelfEntity.class);
        db.deleteAll(BookReadEntity.class);
        // The read record's content id 1005 and chapter id 100502 are exactly the book id and
        // current chapter the reader intent is checked for further down.
        BookReadEntity read = new BookReadEntity();
        read.setContent_id("1005");
        read.setName("A Quiet Kitchen");
        read.setSource_id("2");
        read.setChapter_id("100502");
        read.setMark_time("2024-03-01 10:00:00");
        db.save(read);
        // The shelf entry carries the same content id 1005 as the read record.
        BookShelfEntity shelf = new BookShelfEntity();
        shelf.setContent_id("1005");
        db.save(shelf);
    }

    @After
    public void tearDown() {
        // Clears the host setting as well, so the next test class doesn't reach a stopped server.
        Backend.stop();
    }

    @Test
    public void floatingMenuResumesReadingOrGoesToTheShelf() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailListActivity.class)
                .putExtra("intent_page_id", 10).putExtra("intent_block_id", 201).putExtra("intent_title", "Editor's Picks");
        // setup() takes the activity through create, start and resume; waitFor then polls for up
        // to 8000 ms for the block's description text.
        StoreDetailListActivity screen = Robolectric.buildActivity(StoreDetailListActivity.class, intent).setup().get();
        waitFor(screen, "Hand-picked by our editors this week.");

        AppDriver.tap(screen.findViewById(R.id.floatingActionButton_read));
        // The reader is started asynchronously, so the test polls with peek, which leaves the
        // recorded intent in place, and only then takes it with get.
        assertTrue(AppDriver.waitFor(screen, () -> shadowOf(screen).peekNextStartedActivityForResult() != null, 8000));
        ShadowActivity.IntentForResult reader = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("cn.ixlara.com.other.bookcontent.BookContentActivity", reader.intent.getComponent().getClassName());
        // The reader receives a BookDetailEntity built from the seeded record: content 1005
        // becomes book id 1005 and chapter 100502 becomes the current chapter.
        BookDetailEntity book = reader.intent.getParcelableExtra("intent_entity");
        assertEquals("1005", book.getBook_id());
        assertEquals("100502", book.getCurrent_chapter_id());

        AppDriver.tap(screen.findViewById(R.id.floatingActionButton_shelf));
        // Checked right after the tap with no waiting, so the shelf button finishes the screen and
        // sets RESULT_OK synchronously.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
