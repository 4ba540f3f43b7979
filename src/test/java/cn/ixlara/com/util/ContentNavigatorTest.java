/*
 * Checks which activity ContentNavigator.navigatorForContentView starts for each content type
 * constant, and with which extras, using a bare Activity whose started intents Robolectric
 * records. item builds a ContentEntity from a type and an id, deriving its name and redirect url
 * from the id. open calls the navigator with the numbers 3, 12 and 0 and returns the next recorded
 * intent, or null when nothing was started.
 */
package cn.ixlara.com.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.ixlara.com.base.WebViewActivity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.discovery.activity.BookListActivity;
import cn.ixlara.com.other.bookdetail.BookDetailActivity;
import cn.ixlara.com.other.calassify.BookClassifyActivity;
import cn.ixlara.com.store.activity.StoreDetailListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentNavigatorTest {

    private static ContentEntity item(int type, String id) {
        ContentEntity entity = new ContentEntity();
        entity.setType(type);
        entity.setContent_id(id);
        entity.setName("item " + id);
        // Only the web type's intent is checked for this url, which it carries as intent_url.
        entity.setRedirect_url("http://m.reader.example/share/" + id);
        return entity;
    }

    private static Intent open(Activity activity, ContentEntity entity) {
        ContentNavigator.navigatorForContentView(activity, 3, 12, 0, entity, null);
        // getNextStartedActivity removes the intent it returns, so each open call sees only the
        // intent from its own navigation.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Each content type opens its own screen with the item and where it was. */
    @Test
    public void eachTypeOpensItsScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Intent book = open(activity, item(ContentNavigator.TYPE_BOOK, "1001"));
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1001", ((ContentEntity) book.getParcelableExtra("intent_entity")).getContent_id());
        // The spm joins the three numbers that open passes with the content id: 3, 12 and 0 plus
        // 1001 give "3.12.0.1001".
        assertEquals("3.12.0.1001", book.getStringExtra("intent_spm"));
        assertEquals("1.1001", book.getStringExtra("intent_scm"));

        assertEquals(BookListActivity.class.getName(), open(activity, item(ContentNavigator.TYPE_BOOK_LIST, "7")).getComponent().getClassName());
        Intent category = open(activity, item(ContentNavigator.TYPE_CATEGORY, "4"));
        assertEquals(BookClassifyActivity.class.getName(), category.getComponent().getClassName());
        // The page id 3 is the first number open passes.
        assertEquals(3, category.getIntExtra("intent_page_id", 0));
        Intent block = open(activity, item(ContentNavigator.TYPE_BLOCK, "12"));
        assertEquals(StoreDetailListActivity.class.getName(), block.getComponent().getClassName());
        assertEquals(12, block.getIntExtra("intent_block_id", 0));
        Intent web = open(activity, item(ContentNavigator.TYPE_WEB, "5"));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.reader.example/share/5", web.getStringExtra("intent_url"));
        // Type 99 matches no constant here, starts nothing and leaves no intent, so the result is
        // null.
        assertNull(open(activity, item(99, "9")));
    }
}
