/*
 * Calls BookOpenHandler's pay and sign-in callbacks for a book whose source id is 1 or 2. Each
 * check covers which screen is started for a result from a bare Activity, and with which request
 * code. handler builds book 2001 with current chapter 200102 and source bid cm2001 and wraps it in
 * a BookOpener on that activity. needPay parses a CMPayEntity holding only cmccNewType, feeds it
 * to onNeedPay and returns the recorded start.
 */
package cn.ixlara.com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cn.ixlara.com.bean.BookDetailEntity;
import cn.ixlara.com.bean.cm.CMIntentInfoEntity;
import cn.ixlara.com.bean.cm.CMLoginEntity;
import cn.ixlara.com.bean.cm.CMPayEntity;
import cn.ixlara.com.cmpay.CMLoginActivity;
import cn.ixlara.com.cmpay.CMPayMentActivity;
import cn.ixlara.com.cmpay.CMWebViewActivity;
import cn.ixlara.com.cmpay.IMPayMentActivity;
import cn.ixlara.com.personaldata.IMreadLoginActivity;

import com.ixlara.corelibrary.utils.JsonUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The pay gate of a locked chapter: the book's source picks the app's balance pay or China
 * Mobile's, and China Mobile's new rule (cmccNewType 1) its web pay page.
 */
@RunWith(RobolectricTestRunner.class)
public class PayGateTest {
    private Activity shelf;

    @Before
    public void setUp() {
        shelf = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private BookOpenHandler handler(String sourceId) {
        BookDetailEntity book = new BookDetailEntity();
        book.setBook_id("2001");
        book.setSource_id(sourceId);
        book.setSource_bid("cm2001");
        book.setCurrent_chapter_id("200102");
        // The handler's two other arguments are passed as null; the calls tested here don't need
        // them.
        return new BookOpenHandler(new BookOpener(shelf, book), null, null);
    }

    private ShadowActivity.IntentForResult needPay(String sourceId, int cmccNewType) throws Exception {
        handler(sourceId).onNeedPay(JsonUtils.getInstance().paserObjcet(
                new JSONObject().put("cmccNewType", cmccNewType), CMPayEntity.class));
        // Taking the recorded start removes it, so each call returns only the start caused by its
        // own onNeedPay.
        return shadowOf(shelf).getNextStartedActivityForResult();
    }

    private static void assertScreen(Class<?> screen, int requestCode, ShadowActivity.IntentForResult started) {
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
    }

    @Test
    public void ownBooksArePaidFromTheBalanceWhateverTheRule() throws Exception {
        // Source 2 goes to IMPayMentActivity with request code 2011 for rule 0 and rule 1 alike,
        // and under rule 1 it gets no web url extra.
        assertScreen(IMPayMentActivity.class, 2011, needPay("2", 0));
        ShadowActivity.IntentForResult started = needPay("2", 1);
        assertScreen(IMPayMentActivity.class, 2011, started);
        assertFalse(started.intent.hasExtra("intent_url"));
    }

    @Test
    public void chinaMobileBooksArePaidNativelyOrOnTheWebPageOfTheNewRule() throws Exception {
        ShadowActivity.IntentForResult started = needPay("1", 0);
        assertScreen(CMPayMentActivity.class, 2001, started);
        // Native China Mobile pay receives a CMIntentInfoEntity whose chapter id is the book's
        // current chapter, 200102.
        assertEquals("200102", started.intent.<CMIntentInfoEntity>getParcelableExtra("intent_entity").getChapterid());

        started = needPay("1", 1);
        assertScreen(CMWebViewActivity.class, 2005, started);
        // The page url carries the book's source bid cm2001 as bid and its current chapter 200102
        // as cid.
        assertEquals("https://m.reader.example/cmpay/chapter?bid=cm2001&cid=200102&cm=M0000001",
                started.intent.getStringExtra("intent_url"));
    }

    @Test
    public void signInGoesToTheSourcesOwnScreen() {
        // Source 1 opens CMLoginActivity with request code 2000, and source 2 opens
        // IMreadLoginActivity with request code 2010.
        handler("1").onLogin(new CMLoginEntity());
        assertScreen(CMLoginActivity.class, 2000, shadowOf(shelf).getNextStartedActivityForResult());
        handler("2").onLogin(new CMLoginEntity());
        assertScreen(IMreadLoginActivity.class, 2010, shadowOf(shelf).getNextStartedActivityForResult());
    }
}
