/*
 * Exercises the reflection-based Database. Bean fields map to columns, and save fills in the int
 * id. A table is named by @Table when present and otherwise by the class name, as Shelf shows.
 * saveWithTableName puts rows into a table created on first use. The open helper gives each test
 * its own file, because instances are cached by name. The tests cover reads by id, by where
 * clause, and all rows with an order, as well as updates by where or id, deletes, and counts
 * against a named table.
 */
package com.ixlara.corelibrary.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.db.orm.annotation.Table;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DatabaseTest {

    /**
     * Rows go to the table HighLights, which the count later addresses by that name. The fields
     * cover int, String, double, long and boolean columns. The test only requires saves and loads
     * to work with the List and static fields present.
     */
    @Table(name = "HighLights")
    static class Mark {
        int id;
        String book_id;
        int start_index;
        double price;
        /**
         * The test stores 1L << 40, which exceeds the int range, so the long column must keep 64
         * bits.
         */
        long timestemp;
        boolean read;
        List<String> notStored = new ArrayList<>();
        static int ignored;

        Mark() {
        }

        Mark(String bookId, int startIndex) {
            book_id = bookId;
            start_index = startIndex;
        }
    }

    static class Shelf {
        int id;
        String content_id;
        int mark_time;

        Shelf() {
        }

        Shelf(String contentId, int markTime) {
            content_id = contentId;
            mark_time = markTime;
        }
    }

    /**
     * Catalog is only ever saved into per-book tables. Its default table stays empty.
     */
    static class Catalog {
        int id;
        String cid;
    }

    /** A file per test: instances are cached by name for the whole run. */
    private static Database open(String name) {
        Context context = RuntimeEnvironment.getApplication();
        return Database.create(context, name + ".db");
    }

    @Test
    public void annotatedBeanSavesWithIdAndFindsByWhereWithOrderBy() {
        Database db = open("marks");
        // Asking for the same name again, even through the three-argument form, returns the cached
        // instance.
        assertSame(db, Database.create(RuntimeEnvironment.getApplication(), "marks.db", true));
        assertFalse(db.checkDataExist(Mark.class));

        // The apostrophe checks that the value round-trips. The where clause below matches it by
        // doubling the quote, as in 'it''s'.
        Mark a = new Mark("it's", 30);
        a.price = 2.5;
        a.timestemp = 1L << 40;
        a.read = true;
        db.save(a);
        db.save(new Mark("it's", 10));
        db.save(new Mark("other", 20));
        // The first row saved into a fresh table gets id 1, written back into the bean.
        assertEquals(1, a.id);

        // The where text may carry its own order by and a leading space. It matches the two "it's"
        // rows, 10 then 30.
        List<Mark> marks = db.findAllByWhere(Mark.class, " book_id = 'it''s' order by start_index asc");
        assertEquals(2, marks.size());
        assertEquals(10, marks.get(0).start_index);
        assertEquals(30, marks.get(1).start_index);
        assertTrue(db.findAllByWhere(Mark.class, "book_id = 'none'").isEmpty());

        Mark found = db.findById(1, Mark.class);
        assertEquals("it's", found.book_id);
        assertEquals(2.5, found.price, 0);
        assertEquals(1L << 40, found.timestemp);
        assertTrue(found.read);
        // A missing id gives null rather than an exception.
        assertNull(db.findById(99, Mark.class));

        // The table is named by @Table.
        assertEquals(3, db.checkDataCountWithTableName(Mark.class, "HighLights", "1 = 1"));
        // checkDataExist with a where clause tests for matching rows: the row at 20 exists and
        // none at 21.
        assertTrue(db.checkDataExist(Mark.class, "start_index = 20"));
        assertFalse(db.checkDataExist(Mark.class, "start_index = 21"));
    }

    @Test
    public void plainBeanFindsAllInOrderUpdatesAndDeletes() {
        Database db = open("shelf");
        db.save(new Shelf("a", 2));
        db.save(new Shelf("b", 3));
        db.save(new Shelf("c", 1));

        // Ordered by mark_time DESC, the rows 3, 2, 1 read b, a, c.
        List<Shelf> byTime = db.findAll(Shelf.class, " mark_time DESC ");
        assertEquals("b", byTime.get(0).content_id);
        assertEquals("c", byTime.get(2).content_id);
        assertEquals(3, db.checkDataCountWithTableName(Shelf.class, "Shelf", "1 = 1"));

        // By where: the row keeps its own id.
        db.update(new Shelf("a2", 9), " content_id = 'a' ");
        // Row 1 was "a". It now holds a2 and 9, and the count stays 3, so the update changed the
        // row in place and added none.
        Shelf first = db.findById(1, Shelf.class);
        assertEquals("a2", first.content_id);
        assertEquals(9, first.mark_time);
        assertEquals(3, db.findAll(Shelf.class).size());

        // By id.
        Shelf second = db.findById(2, Shelf.class);
        second.mark_time = 5;
        // The update goes by the bean's id, 2. Row 1 keeps its 9.
        db.update(second);
        assertEquals(5, db.findById(2, Shelf.class).mark_time);
        assertEquals(9, db.findById(1, Shelf.class).mark_time);

        db.deleteByWhere(Shelf.class, " content_id = 'c' ");
        assertEquals(2, db.findAll(Shelf.class).size());
        db.deleteAll(Shelf.class);
        // After deleteAll, findAll gives an empty list rather than null.
        assertNotNull(db.findAll(Shelf.class));
        assertTrue(db.findAll(Shelf.class).isEmpty());
        assertFalse(db.checkDataExist(Shelf.class));
    }

    @Test
    public void catalogTablesAreMadePerBookOnDemand() {
        Database db = open("catalog");
        String table = "book_catalog_42";
        // Counting in a table that has not been created yet gives 0 rather than failing.
        assertEquals(0, db.checkDataCountWithTableName(Catalog.class, table, " cid = '7' "));
        Catalog catalog = new Catalog();
        catalog.cid = "7";
        db.saveWithTableName(catalog, table);
        // Ids start at 1 in the new per-book table.
        assertEquals(1, catalog.id);
        assertEquals(1, db.checkDataCountWithTableName(Catalog.class, table, " cid = '7' "));
        // Each book's table is separate, so book 43 sees none of book 42's rows.
        assertEquals(0, db.checkDataCountWithTableName(Catalog.class, "book_catalog_43", " cid = '7' "));
        assertFalse(db.checkDataExist(Catalog.class));
    }
}
