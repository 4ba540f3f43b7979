/*
 * Checks JsonUtils' reflective binding. paserObjcet fills a bean's own fields and those of its
 * superclass, nested beans and typed lists, and converts values between strings, numbers and
 * booleans. Malformed list entries, unknown keys and static fields are skipped. paserArrayObject
 * accepts text or a JSONArray. Bad or null input gives null for an object and an empty list for an
 * array. paserToString writes beans out again, and the output parses back through the same binder.
 */
package com.ixlara.corelibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixlara.corelibrary.BaseApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class JsonUtilsTest {

    /**
     * The only field is declared here, so filling Block.share_url shows that superclass fields are
     * bound too.
     */
    static class Base {
        String share_url;
    }

    /**
     * The field types cover int, String, double, long and boolean conversion.
     */
    static class Content extends Base {
        private int id;
        private String name;
        private double price;
        private long click_count;
        private boolean free;
    }

    static class Block extends Base {
        /**
         * The JSON has no "name" key at this level, and the test expects the initializer's "unset"
         * to survive.
         */
        private String name = "unset";
        private Content top;
        /**
         * The element type Content comes only from the generic signature, which the binder has to
         * read to build the entries.
         */
        private ArrayList<Content> contentlist = new ArrayList<>();
        private List<String> tags;
        /**
         * The JSON carries "ignored":"x", and the test expects the static value to stay unchanged
         * and never to be written out.
         */
        private static String ignored = "static";
    }

    /**
     * The string "7" must become an int and the number 9 a String. 12345678901 is out of int range
     * and so needs the long path, and 1 becomes true. The "bad" string inside contentlist and the
     * unmatched "extra" key are dropped.
     */
    private static final String BLOCK = "{\"share_url\":\"s\",\"top\":{\"id\":\"7\",\"name\":9},"
            + "\"contentlist\":[{\"id\":1,\"price\":2.5,\"click_count\":12345678901,\"free\":1},\"bad\",{\"id\":2}],"
            + "\"tags\":[\"a\",\"b\"],\"ignored\":\"x\",\"extra\":true}";

    @Test
    public void fillsNestedBeansListsAndSuperclassFields() {
        Block block = JsonUtils.getInstance().paserObjcet(BLOCK, Block.class);
        assertEquals("s", block.share_url);
        assertEquals("unset", block.name);
        assertEquals(7, block.top.id);
        assertEquals("9", block.top.name);
        // Three entries in the JSON, less the "bad" one, leave 2.
        assertEquals(2, block.contentlist.size());
        Content first = block.contentlist.get(0);
        assertEquals(2.5, first.price, 0);
        assertEquals(12345678901L, first.click_count);
        assertTrue(first.free);
        assertEquals(2, block.contentlist.get(1).id);
        assertEquals(Arrays.asList("a", "b"), block.tags);
        assertEquals("static", Block.ignored);
    }

    @Test
    public void arraysFromTextOrJsonAndBadInput() throws Exception {
        ArrayList<Content> list = JsonUtils.getInstance().paserArrayObject("[{\"id\":3},{\"id\":4}]", Content.class);
        assertEquals(4, list.get(1).id);
        assertEquals(1, JsonUtils.getInstance().paserArrayObject(new JSONArray("[{\"id\":5}]"), Content.class).size());
        // Unparsable text yields an empty list, not null, so callers can iterate without a check.
        assertTrue(JsonUtils.getInstance().paserArrayObject("not json", Content.class).isEmpty());
        assertTrue(JsonUtils.getInstance().paserArrayObject((JSONArray) null, Content.class).isEmpty());
        assertNull(JsonUtils.getInstance().paserObjcet("not json", Content.class));
        assertNull(JsonUtils.getInstance().paserObjcet((JSONObject) null, Content.class));
    }

    @Test
    public void toStringWritesTheSameKeysBack() throws Exception {
        Block block = JsonUtils.getInstance().paserObjcet(BLOCK, Block.class);
        List<Block> blocks = new ArrayList<>();
        blocks.add(block);
        // A List serializes as JSON array text, which is parsed here with org.json rather than
        // with JsonUtils.
        JSONArray written = new JSONArray(JsonUtils.getInstance().paserToString(blocks));
        JSONObject json = written.getJSONObject(0);
        assertEquals("s", json.getString("share_url"));
        // The value comes back intact, with no narrowing to int on the way out.
        assertEquals(12345678901L, json.getJSONArray("contentlist").getJSONObject(0).getLong("click_count"));
        assertTrue(!json.has("ignored"));

        // The written JSONArray goes straight back into the binder, which must rebuild the nested
        // top and the two-entry list.
        Block back = JsonUtils.getInstance().paserArrayObject(written, Block.class).get(0);
        assertEquals(7, back.top.id);
        assertEquals(2, back.contentlist.size());
    }
}
