/*
 * Tests a book's comments screen against the stub backend, in a 360 by 1200 dp configuration, with
 * the dark-theme flag off and no token at the start. open builds the list for a content id and
 * waits until the list has an adapter. write posts through a separately built editor and waits for
 * it to finish. row and likes find a comment's row and its like count from the comment's text.
 * Because the stub keeps state across screens within a test, most tests open a fresh list after a
 * change to check that the server kept it.
 */
package cn.ixlara.com.comments;

import static cn.ixlara.com.store.StoreScreen.shows;
import static cn.ixlara.com.store.StoreScreen.tap;
import static cn.ixlara.com.store.StoreScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.comments.adapter.CommentsAdapter;
import cn.ixlara.com.store.StoreScreen;
import cn.ixlara.com.testing.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The comments of a book, opened from its comments bar: the list, likes, reports, deleting one's
 * own, and writing one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CommentsListActivityTest {
    /**
     * likeAndUnlikeCount reads item 0's like flag after liking this comment, so the stub lists it
     * first for book 1001.
     */
    private static final String HOOKED = "The first chapter had me hooked. That light!";

    @Before
    public void setUp() {
        Backend.start();
        // darkTheme is a static flag, so it is reset here, or a value set by another test would
        // carry over.
        IMReadApplication.darkTheme = false;
        StoreScreen.signOut();
    }

    @After
    public void tearDown() {
        StoreScreen.signOut();
        Backend.stop();
    }

    private CommentsListActivity open(String contentId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsListActivity.class)
                .putExtra("content_id", contentId).putExtra("intent_type", "1").putExtra("intent_comments", "");
        CommentsListActivity screen = Robolectric.buildActivity(CommentsListActivity.class, intent).setup().get();
        // The adapter is set only once the comments have loaded, so a non-null adapter within 8000
        // ms marks the first page as ready; the 100 ms run that follows lets the rows settle
        // before they are searched by text.
        assertTrue(AppDriver.waitFor(screen, () -> adapter(screen) != null, 8000));
        AppDriver.run(screen, 100);
        return screen;
    }

    private static CommentsAdapter adapter(CommentsListActivity screen) {
        // The cast assumes swipeTarget is always fed a CommentsAdapter, which the tests then query
        // for items and view types.
        return (CommentsAdapter) screen.swipeTarget.getAdapter();
    }

    /** Writes a comment in the editor, as its user. */
    private static void write(String contentId, String text) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentsEditActivity.class)
                .putExtra("content_id", contentId).putExtra("intent_type", "1");
        // The editor is built here rather than taken from the list's start request, so it posts as
        // whoever is signed in at the time.
        CommentsEditActivity editor = Robolectric.buildActivity(CommentsEditActivity.class, intent).setup().get();
        editor.edit.setText(text);
        ((Toolbar) editor.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_fly, 0);
        // The editor finishes only once the post has succeeded, so waiting up to 5000 ms for
        // isFinishing is the check that the comment went through.
        assertTrue(AppDriver.waitFor(editor, editor::isFinishing, 5000));
    }

    /** The like count and button of the first row holding text. */
    private View row(CommentsListActivity screen, String text) {
        // The matching text view sits two levels below the row's root, so a change to the comment
        // row's nesting would break every lookup that goes through here.
        return (View) StoreScreen.text(screen, text).getParent().getParent();
    }

    private String likes(CommentsListActivity screen, String text) {
        return ((TextView) row(screen, text).findViewById(R.id.comments_zan_num)).getText().toString();
    }

    /** The count in the title, the popular comments, then the latest, then the end. */
    @Test
    public void listShowsTheComments() throws Exception {
        CommentsListActivity screen = open("1001");
        // The title counts 2 comments, while the adapter below holds 5 items: item 4 is the end
        // row with view type 3, and items 0 and 2 carry types 1 and 2 for the popular and latest
        // parts.
        assertEquals("2 comments", String.valueOf(((Toolbar) screen.findViewById(R.id.toolbar)).getTitle()));
        assertTrue(shows(screen, "Slow start, but the letters are wonderful."));
        assertEquals(5, adapter(screen).getItemCount());
        assertEquals(3, adapter(screen).getItemViewType(4));
        assertEquals(1, adapter(screen).getmList().get(0).getType());
        assertEquals(2, adapter(screen).getmList().get(2).getType());
    }

    /** A like asks for a login first; then like and unlike move the count by one, at the server too. */
    @Test
    public void likeAndUnlikeCount() throws Exception {
        CommentsListActivity screen = open("1001");
        AppDriver.tap(row(screen, HOOKED).findViewById(R.id.comments_zan));
        // As a guest, the like tap only starts the login screen for a result with code 438 and
        // leaves the count alone; the next lines check that it is still 3.
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("cn.ixlara.com.personaldata.IMreadLoginActivity", login.intent.getComponent().getClassName());
        assertEquals(438, login.requestCode);

        // Signing in at the backend, with the list left open, is enough for the next like to go
        // through on the same screen.
        Backend.signIn("demo", "reader123");
        assertEquals("3", likes(screen, HOOKED));
        AppDriver.tap(row(screen, HOOKED).findViewById(R.id.comments_zan));
        // The count moves only after the server answers, so the test polls for up to 5000 ms
        // instead of reading it at once: 3 becomes 4 on a like, and goes back to 3 on the unlike
        // below.
        assertTrue(AppDriver.waitFor(screen, () -> "4".equals(likes(screen, HOOKED)), 5000));
        assertEquals(1, adapter(screen).getmList().get(0).getIs_great());
        AppDriver.tap(row(screen, HOOKED).findViewById(R.id.comments_zan));
        assertTrue(AppDriver.waitFor(screen, () -> "3".equals(likes(screen, HOOKED)), 5000));

        // Likes once more, then opens a new list, so that 4 likes and the like flag are read from
        // the server rather than from the adapter's local state.
        AppDriver.tap(row(screen, HOOKED).findViewById(R.id.comments_zan));
        assertTrue(AppDriver.waitFor(screen, () -> "4".equals(likes(screen, HOOKED)), 5000));
        CommentsListActivity again = open("1001");
        assertEquals("4", likes(again, HOOKED));
        assertEquals(1, adapter(again).getmList().get(0).getIs_great());
    }

    /** A comment written in the editor is posted and shows in the list. */
    @Test
    public void writtenCommentIsPosted() throws Exception {
        Backend.signIn("demo", "reader123");
        CommentsListActivity screen = open("1003");
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_fly, 0);
        // The list's write action only starts the editor with a plain start; the test checks its
        // target and then posts through write instead.
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommentsEditActivity.class.getName(), edit.getComponent().getClassName());
        write("1003", "Gears and gardens, lovely.");
        assertEquals("Comment posted", ShadowToast.getTextOfLatestToast());
        // The OR assignment lets any one of the recorded broadcasts count, so a single
        // ACTION_COMMENT_SUCCESS anywhere in the list satisfies the check.
        boolean told = false;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            told |= AppConstants.ACTION_COMMENT_SUCCESS.equals(sent.getAction());
        }
        assertTrue(told);
        // A newly opened list must show the comment, which proves it was stored at the stub and
        // not only added on screen.
        waitFor(open("1003"), "Gears and gardens, lovely.");
    }

    /** Another's comment is reported with a reason; one's own is deleted. */
    @Test
    public void reportAndDelete() throws Exception {
        Backend.signIn("demo", "reader123");
        CommentsListActivity screen = open("1001");
        // On another user's comment, the more button offers a dialog of report reasons; the first
        // reason is picked.
        AppDriver.tap(row(screen, HOOKED).findViewById(R.id.comments_more));
        ListView reasons = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(reasons).performItemClick(0);
        assertTrue(AppDriver.waitFor(screen, () -> "Thanks, the comment was reported".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // Writes a comment of the user's own first, since only the user's own comments offer
        // Delete.
        write("1001", "Mine to delete");
        CommentsListActivity again = open("1001");
        waitFor(again, "Mine to delete");
        tap(again, "Delete");
        // The row must leave the open list, and the fresh list opened afterwards must not show it
        // either, so the deletion reached the server.
        assertTrue(AppDriver.waitFor(again, () -> !shows(again, "Mine to delete"), 5000));
        CommentsListActivity after = open("1001");
        assertFalse(shows(after, "Mine to delete"));
    }
}
