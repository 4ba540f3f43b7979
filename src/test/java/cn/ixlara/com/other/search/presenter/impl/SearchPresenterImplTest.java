/*
 * Checks the search presenter in isolation by handing it a subclassed activity that records each
 * callback instead of drawing it. Result callbacks are logged as short strings such as "page 2 0"
 * (callback, page, list size), so one assertion checks order, kind and size together. History
 * callbacks keep the last list handed over. Keyword searches answer asynchronously through the
 * test backend, so waitCalls polls for the expected number of callbacks, while history and
 * hot-search results are asserted right after the call returns.
 */
package cn.ixlara.com.other.search.presenter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import cn.ixlara.com.bean.BlockEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.bean.SearchKeywordEntity;
import cn.ixlara.com.other.search.SearchActivity;
import cn.ixlara.com.testing.Backend;

import com.ixlara.corelibrary.db.Database;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The search rules: later pages and refreshes search the keyword of the first page; the history
 * holds each keyword once, newest first, and tells the screen when it is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPresenterImplTest {
    /** What the presenter hands the screen. */
    static final class Screen extends SearchActivity {
        /**
         * One entry per result, hot-search or empty callback, in arrival order; the tests index
         * into it by position.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Replaced wholesale on each showHistoryList, so it reflects the presenter's latest
         * history.
         */
        List<SearchKeywordEntity> history;

        @Override
        public void showKeySearchList(ArrayList<ContentEntity> list) {
            calls.add("first " + list.size());
        }

        @Override
        public void showMoreKeySearchList(int page, ArrayList<ContentEntity> list) {
            calls.add("page " + page + " " + list.size());
        }

        @Override
        public void refreshKeySearchList(ArrayList<ContentEntity> list) {
            calls.add("refresh " + list.size());
        }

        @Override
        public void showHotSearchList(int pageId, ArrayList<BlockEntity> list) {
            calls.add("hot " + list.size());
        }

        @Override
        public void showHistoryList(List<SearchKeywordEntity> list) {
            history = list;
        }

        @Override
        public void emptyData() {
            calls.add("empty");
        }
    }

    private Screen screen;
    private SearchPresenterImpl presenter;

    @Before
    public void setUp() {
        Backend.start();
        Database.create(RuntimeEnvironment.getApplication(), "imread.db").deleteAll(SearchKeywordEntity.class);
        // get() without setup() leaves the activity uncreated, since the presenter only needs its
        // overridden callbacks.
        screen = Robolectric.buildActivity(Screen.class).get();
        presenter = new SearchPresenterImpl(RuntimeEnvironment.getApplication(), screen, "test");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Polls up to 300 times at 10 ms, about 3 s, idling the main looper each round so posted
     * callbacks run. Asserting equality also fails if extra callbacks arrive.
     */
    private void waitCalls(int count) throws Exception {
        for (int i = 0; i < 300 && screen.calls.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, screen.calls.size());
    }

    @Test
    public void laterPagesSearchTheSameKeyword() throws Exception {
        presenter.initKeySearch("June Ashby");
        waitCalls(1);
        presenter.refreshKeySearch();
        waitCalls(2);
        // The refresh and this page reuse the keyword given to initKeySearch, since neither call
        // takes one.
        presenter.loadmoreKeySearch(2);
        waitCalls(3);
        assertEquals("first 2", screen.calls.get(0));
        assertEquals("refresh 2", screen.calls.get(1));
        assertEquals("page 2 0", screen.calls.get(2));

        // With no hot-search page there is no hot list to ask for.
        presenter.getHotSearch(-1, 10);
        assertEquals("hot 0", screen.calls.get(3));
    }

    @Test
    public void historyHoldsEachKeywordOnceNewestFirst() throws Exception {
        presenter.getSearchHistory();
        assertEquals("empty", screen.calls.get(0));
        presenter.addSearchKey("sea");
        // The pauses space the adds apart in time before the order is checked.
        Thread.sleep(5);
        presenter.addSearchKey("garden");
        Thread.sleep(5);
        presenter.addSearchKey("sea");
        // Two entries remain after four adds: the repeat of "sea" moves it to the front instead of
        // adding a row, and the empty keyword is not stored.
        presenter.addSearchKey("");
        presenter.getSearchHistory();
        assertEquals(2, screen.history.size());
        assertEquals("sea", screen.history.get(0).getKeyword());
        assertEquals("garden", screen.history.get(1).getKeyword());

        // Deleting hands the screen a fresh history list, which the assertions read back.
        presenter.deleteSearchKey(screen.history.get(0));
        assertEquals(1, screen.history.size());
        assertEquals("garden", screen.history.get(0).getKeyword());
        presenter.clearSearchHistory();
        assertTrue(screen.history.isEmpty());
        // Clearing hands over an empty list, and the last recorded callback is the empty one.
        assertEquals("empty", screen.calls.get(screen.calls.size() - 1));
    }
}
