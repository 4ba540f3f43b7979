/*
 * Opens the category screen for "Fiction" against the stub backend, which is started and stopped
 * around each test. The test waits until the first book is shown, then checks the listed books and
 * the toolbar title. It also checks that loading more or refreshing leaves the list unchanged when
 * the next page is empty or the server cannot be reached.
 */
package cn.ixlara.com.other.calassify;

import static cn.ixlara.com.store.StoreScreen.shows;
import static cn.ixlara.com.store.StoreScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.testing.Backend;

import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A category opened from its cell lists its books under the category's name.
 */
@RunWith(RobolectricTestRunner.class)
public class BookClassifyActivityTest {

    @Before
    public void setUp() {
        Backend.start();
        // The theme flag is static, so each test sets it back to light.
        IMReadApplication.darkTheme = false;
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    private BookClassifyActivity openFiction() throws Exception {
        ContentEntity cell = new ContentEntity();
        cell.setType(4);
        cell.setContent_id("1");
        cell.setName("Fiction");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookClassifyActivity.class)
                .putExtra("intent_entity", cell).putExtra("intent_page_id", 10);
        BookClassifyActivity screen = Robolectric.buildActivity(BookClassifyActivity.class, intent).setup().get();
        // Returns only once the first book is shown, so later checks see a loaded list.
        waitFor(screen, "The Lighthouse Keeper");
        return screen;
    }

    @Test
    public void categoryListsItsBooksPageByPage() throws Exception {
        BookClassifyActivity screen = openFiction();
        assertTrue(shows(screen, "Stars Over the Harbor"));
        // "Iron Roads" is a book this category must not list.
        assertFalse(shows(screen, "Iron Roads"));
        assertEquals("Fiction", String.valueOf(((Toolbar) screen.findViewById(R.id.toolbar)).getTitle()));

        // The category has one page: the next one is empty and the list stays.
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.swipe_target);
        // The rows are counted before loading more, so the count can be compared afterwards.
        int rows = list.getAdapter().getItemCount();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) screen.findViewById(R.id.swipe_layout);
        swipe.setLoadingMore(true);
        assertTrue(AppDriver.waitFor(screen, () -> !swipe.isLoadingMore(), 5000));
        // The same count shows that the empty next page added nothing and did not clear the list.
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /** A pull to refresh that finds the server out of reach stops its spinner; the books and title stay. */
    @Test
    public void aFailedRefreshStopsItsSpinner() throws Exception {
        BookClassifyActivity screen = openFiction();
        // The backend is stopped after the first load, so only the refresh fails.
        Backend.stop();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) screen.findViewById(R.id.swipe_layout);
        swipe.setRefreshing(true);
        assertTrue(AppDriver.waitFor(screen, () -> !swipe.isRefreshing(), 5000));
        assertTrue(shows(screen, "The Lighthouse Keeper"));
        assertEquals("Fiction", String.valueOf(((Toolbar) screen.findViewById(R.id.toolbar)).getTitle()));
    }
}
