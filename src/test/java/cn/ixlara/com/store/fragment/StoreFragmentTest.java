/*
 * Opens the main screen on the store tab against the stub backend and checks what the store pages
 * show and where their items lead, judged by the visible texts and the recorded started intents.
 * setUp selects tab 1 through the static AppConstants.CURRENT_TAB before MainActivity is built,
 * then waits for the "New and Updated" block. tearDown resets the tab to 0 and stops the backend,
 * because both are static state shared with other tests. currentPage reaches the store pager's
 * current page fragment, giving tests access to its pull-to-load layout and list.
 */
package cn.ixlara.com.store.fragment;

import static cn.ixlara.com.store.StoreScreen.shows;
import static cn.ixlara.com.store.StoreScreen.tap;
import static cn.ixlara.com.store.StoreScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.main.MainActivity;
import cn.ixlara.com.store.StoreScreen;
import cn.ixlara.com.testing.Backend;

import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The store tab of the main screen: its pages and blocks, and where their items lead.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreFragmentTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        IMReadApplication.darkTheme = false;
        // Has to be set before the activity is built, so the main screen opens on the store tab.
        AppConstants.CURRENT_TAB = 1;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fails setUp by assertion if the block title has not appeared within 8000 ms.
        waitFor(main, "New and Updated");
    }

    @After
    public void tearDown() {
        AppConstants.CURRENT_TAB = 0;
        Backend.stop();
    }

    /**
     * Goes from the fragment_store fragment's view to store_pager, then asks its adapter for the
     * item at the current index; a page of any other class fails the cast with ClassCastException.
     */
    private StorePageFragment currentPage() {
        ViewPager pager = (ViewPager) main.getSupportFragmentManager().findFragmentById(R.id.fragment_store)
                .getView().findViewById(R.id.store_pager);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return (StorePageFragment) page;
    }

    /** The tab shows the group's pages and the first page's blocks; scrolling on loads the next ones. */
    @Test
    public void storeTabShowsThePagesAndLoadsMoreBlocks() throws Exception {
        assertTrue(shows(main, "Featured"));
        assertTrue(shows(main, "Girls"));
        assertTrue(shows(main, "Stars Over the Harbor"));
        // The tags block must not be on screen before more blocks are loaded.
        assertFalse(shows(main, "Popular Tags"));

        ((SwipeToLoadLayout) currentPage().getView().findViewById(R.id.swipe_layout)).setLoadingMore(true);
        RecyclerView list = (RecyclerView) currentPage().getView().findViewById(R.id.swipe_target);
        // The setLoadingMore(true) call above starts loading the next blocks; the test waits for 5
        // rows, because scrollToEnd reads the item count when it is called and would stop at the
        // old last row.
        assertTrue(AppDriver.waitFor(main, () -> list.getAdapter().getItemCount() == 5, 8000));
        // scrollToEnd scrolls to row 4 (5 items minus one) and runs the activity for 200 ms so
        // that row is bound and its texts can be found.
        StoreScreen.scrollToEnd(main, list);
        waitFor(main, "Popular Tags");
        assertTrue(shows(main, "sea"));
    }

    /** A book row opens the book's detail, a category cell the category's books. */
    @Test
    public void itemsOpenTheirScreens() throws Exception {
        // tap climbs from the title's TextView to the nearest parent with a click listener, which
        // is the whole book row.
        tap(main, "Stars Over the Harbor");
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // category intent.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("cn.ixlara.com.other.bookdetail.BookDetailActivity", detail.getComponent().getClassName());
        assertEquals("1002", ((ContentEntity) detail.getParcelableExtra("intent_entity")).getContent_id());

        RecyclerView list = (RecyclerView) currentPage().getView().findViewById(R.id.swipe_target);
        // StoreScreen.text only finds visible views in the hierarchy, so the list is scrolled to
        // its last row before the category cell is looked up.
        StoreScreen.scrollToEnd(main, list);
        tap(main, "Fantasy");
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals("cn.ixlara.com.other.calassify.BookClassifyActivity", category.getComponent().getClassName());
        assertEquals("2", ((ContentEntity) category.getParcelableExtra("intent_entity")).getContent_id());
    }

    /** A block's "more" opens the block's whole list, which shows its books. */
    @Test
    public void blockMoreOpensTheBlocksList() throws Exception {
        StoreScreen.text(main, "New and Updated");
        // block_more is searched only inside the title's parent, which picks this block's more
        // button rather than another block's.
        AppDriver.tap(((android.view.View) StoreScreen.text(main, "New and Updated").getParent()).findViewById(R.id.block_more));
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals("cn.ixlara.com.store.activity.StoreDetailListActivity", more.getComponent().getClassName());
        // Defaults to 0 when the extra is missing, so a missing extra also fails against 202.
        assertEquals(202, more.getIntExtra("intent_block_id", 0));

        // The recorded intent is opened as its own activity, which loads the block's list from the
        // backend.
        android.app.Activity list = AppDriver.open(more);
        waitFor(list, "Iron Roads");
        assertTrue(shows(list, "New and Updated"));
        assertTrue(shows(list, "Stars Over the Harbor"));
    }
}
