/*
 * Drives the search screen in Robolectric against the test backend. Each test starts from an empty
 * keyword table and a screen whose hot-search tags have loaded. The private helpers type and
 * submit a keyword the way the keyboard's search key would, and read the one RecyclerView that
 * shows both search results and the history. The tests check the hot-search batches, paging of a
 * short result, and how the history orders, dedupes and clears keywords, both on screen and in the
 * database.
 */
package cn.ixlara.com.other.search;

import static cn.ixlara.com.store.StoreScreen.shows;
import static cn.ixlara.com.store.StoreScreen.tap;
import static cn.ixlara.com.store.StoreScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.bean.SearchKeywordEntity;
import cn.ixlara.com.testing.Backend;
import cn.ixlara.com.widget.MaterialEditText;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The search screen opened from the toolbar's search: the hot searches, keyword search page by
 * page, and the search history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity screen;
    private MaterialEditText box;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        IMReadApplication.darkTheme = false;
        // Stored keywords are deleted first, so the history row counts below see only this test's
        // searches.
        Database.create(RuntimeEnvironment.getApplication(), "imread.db").deleteAll(SearchKeywordEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("intent_page_id", 20);
        // setup() takes the activity through create, start and resume, so its first hot-search
        // request has already been sent.
        screen = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        box = (MaterialEditText) screen.findViewById(R.id.search_view);
        // Blocks until a tag of the first hot-search batch is on screen, so every test starts from
        // that loaded state.
        waitFor(screen, "Lighthouse");
    }

    @After
    public void tearDown() {
        Backend.stop();
    }

    /**
     * Calls onEditorAction directly with IME_ACTION_SEARCH and no key event, the path the
     * keyboard's search key takes.
     */
    private void search(String keyword) {
        box.setText(keyword);
        screen.onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null);
    }

    /**
     * Only rows that are laid out have a view holder; for any other position
     * findViewHolderForAdapterPosition returns null and this throws.
     */
    private String row(int position) {
        RecyclerView.ViewHolder holder = list().findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.history_keyword)).getText().toString();
    }

    private RecyclerView list() {
        return (RecyclerView) screen.findViewById(R.id.swipe_target);
    }

    /** The hot searches show a batch of tags; "Change" shows the next batch. */
    @Test
    public void hotSearchesShowTagsBatchByBatch() throws Exception {
        assertTrue(shows(screen, "Hot Searches"));
        assertTrue(shows(screen, "Theo Lark"));
        // A second-batch tag is absent before the tap, so its appearance afterwards proves the
        // batch changed.
        assertFalse(shows(screen, "kitchen"));
        tap(screen, "Change");
        waitFor(screen, "kitchen");
        assertTrue(shows(screen, "garden"));
        assertFalse(shows(screen, "Theo Lark"));
    }

    /** A tag or a typed keyword searches the books; the next page of a short result is empty and the list stays. */
    @Test
    public void keywordSearchFindsBooksAndPages() throws Exception {
        tap(screen, "Lighthouse");
        waitFor(screen, "The Lighthouse Keeper");
        // Tapping a tag also copies it into the search box.
        assertEquals("Lighthouse", box.getText().toString());

        search("Mara Quinn");
        waitFor(screen, "Stars Over the Harbor");
        int rows = list().getAdapter().getItemCount();
        assertEquals(2, rows);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) screen.findViewById(R.id.swipe_layout);
        // Triggers a load-more as a pull-up would, and the wait allows 5000 ms for loading to end.
        // The count then staying at 2 shows that the empty next page neither added nor cleared
        // rows.
        swipe.setLoadingMore(true);
        assertTrue(AppDriver.waitFor(screen, () -> !swipe.isLoadingMore(), 5000));
        assertEquals(rows, list().getAdapter().getItemCount());

        // Back returns to the hot searches.
        screen.onBackPressed();
        waitFor(screen, "Hot Searches");
    }

    /** Searched keywords show as the history, newest first and each once; one is picked, then all are cleared. */
    @Test
    public void historyShowsPicksAndClears() throws Exception {
        search("Mara Quinn");
        waitFor(screen, "Stars Over the Harbor");
        search("Theo Lark");
        waitFor(screen, "Iron Roads");
        search("Mara Quinn");
        waitFor(screen, "Stars Over the Harbor");

        // Clicking the box switches the shared list from results to the history.
        box.performClick();
        waitFor(screen, "Clear search history");
        List<SearchKeywordEntity> stored = Database.create(screen, "imread.db").findAll(SearchKeywordEntity.class);
        // Three searches leave only two stored rows, because the repeated keyword is kept once.
        assertEquals(2, stored.size());
        // The list holds one item more than there are stored keywords.
        assertEquals(3, list().getAdapter().getItemCount());
        // The keyword searched again moves to the top, ahead of the one searched in between.
        assertEquals("Mara Quinn", row(0));
        assertEquals("Theo Lark", row(1));

        // Picking a history row runs that keyword's search.
        tap(screen, "Theo Lark");
        waitFor(screen, "Iron Roads");

        box.performClick();
        waitFor(screen, "Clear search history");
        tap(screen, "Clear search history");
        // Clearing empties both the list, its extra item included, and the stored table.
        assertEquals(0, list().getAdapter().getItemCount());
        assertTrue(Database.create(screen, "imread.db").findAll(SearchKeywordEntity.class).isEmpty());
    }
}
