/*
 * Checks the discovery tab of the main screen against the backend that setUp starts. The first
 * page lists books and the ranking, the third page's book list opens its own screen with that
 * list's content, and the second page shows a ranked book. CURRENT_TAB is set to 2 before the
 * activity is built, and tearDown puts it back to 0.
 */
package cn.ixlara.com.discovery.fragment;

import static cn.ixlara.com.store.StoreScreen.shows;
import static cn.ixlara.com.store.StoreScreen.tap;
import static cn.ixlara.com.store.StoreScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.main.MainActivity;
import cn.ixlara.com.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The discovery tab of the main screen, a page each for books, a ranking and book lists.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryFragmentTest {

    @Before
    public void setUp() {
        Backend.start();
        // darkTheme is a static flag, so it is forced off here; otherwise a night theme left by an
        // earlier test would still be on.
        IMReadApplication.darkTheme = false;
        // Set before the activity is built because the test expects it to open on the discovery
        // tab; the static field outlives the test, hence the reset in tearDown.
        AppConstants.CURRENT_TAB = 2;
    }

    @After
    public void tearDown() {
        AppConstants.CURRENT_TAB = 0;
        Backend.stop();
    }

    @Test
    public void discoveryPagesShowBooksRankingAndBookLists() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(main, "Night Train to Vale");
        assertTrue(shows(main, "Ranking"));
        assertTrue(shows(main, "June Ashby"));

        ViewPager pager = (ViewPager) main.getSupportFragmentManager().findFragmentById(R.id.fragment_discovery)
                .getView().findViewById(R.id.store_pager);
        // With smoothScroll false the pager jumps straight to index 2, the third page, with no
        // scroll animation; the 300 ms run then gives that page time to load its rows.
        pager.setCurrentItem(2, false);
        AppDriver.run(main, 300);
        waitFor(main, "Strange Machines");
        tap(main, "Strange Machines");
        // The book-list screen is started for a result, so it is taken from the for-result queue,
        // not from the plain started-activity queue.
        ShadowActivity.IntentForResult list = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("cn.ixlara.com.discovery.activity.BookListActivity", list.intent.getComponent().getClassName());
        // The tapped row travels as a parcelable ContentEntity under intent_entity, and its
        // content id 502 ties the started screen to the list that was tapped.
        assertEquals("502", ((ContentEntity) list.intent.getParcelableExtra("intent_entity")).getContent_id());

        pager.setCurrentItem(1, false);
        AppDriver.run(main, 300);
        waitFor(main, "The Clockwork Garden");
        assertTrue(shows(main, "1"));
    }
}
