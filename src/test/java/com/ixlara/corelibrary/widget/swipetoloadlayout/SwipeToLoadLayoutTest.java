/*
 * Checks pull-to-refresh and pull-to-load-more on a SwipeToLoadLayout sized 480 x 800. Its only
 * child is the target, and two listeners count refreshes and loads. Pulls are replayed as touch
 * sequences. A short pull triggers nothing. A long pull down refreshes and a long pull up loads
 * more, but not while a refresh is running. setRefreshing(true) calls the refresh listener like a
 * pull does. Disabling both directions blocks pulls and both setters.
 */
package com.ixlara.corelibrary.widget.swipetoloadlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixlara.corelibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeToLoadLayoutTest {
    /**
     * The test fields below are rebuilt for each test by setUp, so counts start at zero.
     */
    private SwipeToLoadLayout layout;
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        layout = new SwipeToLoadLayout(RuntimeEnvironment.getApplication());
        View target = new View(RuntimeEnvironment.getApplication());
        // The child carries R.id.swipe_target; every pull starts over it, at the layout's centre.
        target.setId(R.id.swipe_target);
        layout.addView(target);
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }
        });
        layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        // Measure and layout are run by hand with exact specs, giving the layout real bounds
        // without a window.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
    }

    /**
     * Sends DOWN at the centre (240, 400), MOVEs at half and the whole distance, then UP, 10 ms
     * apart. A positive dy drags down, toward a refresh; a negative dy drags up, toward a load.
     */
    private void pull(float dy) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 240, 400 + dy / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 240, 400 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 240, 400 + dy, 0));
    }

    @Test
    public void pullsPastTheEdgesCallTheListenersAndShortPullsDoNot() {
        // A 60 px pull is too short to trigger either listener.
        pull(60);
        assertEquals(0, refreshes);
        assertFalse(layout.isRefreshing());

        // 350 px is far enough to start a refresh.
        pull(350);
        assertEquals(1, refreshes);
        assertTrue(layout.isRefreshing());
        // No load more while refreshing.
        pull(-350);
        assertEquals(0, loads);
        // Ending the refresh makes a later upward pull able to load more.
        layout.setRefreshing(false);
        assertFalse(layout.isRefreshing());

        pull(-350);
        assertEquals(1, loads);
        assertTrue(layout.isLoadingMore());
        layout.setLoadingMore(false);
        assertFalse(layout.isLoadingMore());

        // Starting a refresh from code also calls the listener, taking the count to 2.
        layout.setRefreshing(true);
        assertEquals(2, refreshes);
        assertTrue(layout.isRefreshing());
    }

    @Test
    public void disabledLayoutNeitherRefreshesNorLoads() {
        // With both directions off, neither pulls nor the setters start anything.
        layout.setRefreshEnabled(false);
        layout.setLoadMoreEnabled(false);
        pull(350);
        pull(-350);
        layout.setRefreshing(true);
        layout.setLoadingMore(true);
        assertEquals(0, refreshes);
        assertEquals(0, loads);
        assertFalse(layout.isRefreshing());
        assertFalse(layout.isLoadingMore());
    }
}
