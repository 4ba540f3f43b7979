/*
 * Builds a three-column shelf table of an older layout in the app's imread.db and stores a
 * database version of -2 in Prefs. It then runs DbUpdater.updatedDB and saves a shelf book with a
 * mark time through the library Database. The test checks that the saved book keeps its mark time
 * and that the old row survives the update.
 */
package cn.ixlara.com.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.ixlara.com.bean.BookShelfEntity;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.utils.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbUpdaterTest {

    /** After an update, a shelf table of an older version gets the new columns and takes books again. */
    @Test
    public void anOlderShelfTableGetsTheNewColumns() {
        Application app = RuntimeEnvironment.getApplication();
        // Written directly with SQLiteDatabase so the table lacks the entity's later columns,
        // mark_time among them; it is closed before the updater opens the file.
        SQLiteDatabase old = app.openOrCreateDatabase("imread.db", Context.MODE_PRIVATE, null);
        old.execSQL("DROP TABLE IF EXISTS BookShelfEntity");
        old.execSQL("CREATE TABLE BookShelfEntity (id INTEGER PRIMARY KEY AUTOINCREMENT, content_id TEXT, name TEXT)");
        old.execSQL("INSERT INTO BookShelfEntity (content_id, name) VALUES ('1001', 'Cedar')");
        old.close();
        // The updater compares its version against this stored value.
        Prefs.putInt(DbUpdater.KEY_VERSION, -2);

        DbUpdater.updatedDB(app);

        BookShelfEntity book = new BookShelfEntity();
        book.setContent_id("1002");
        book.setName("Birch");
        book.setMark_time("2024-01-02 10:00:00");
        Database db = Database.create(app, "imread.db");
        db.save(book);
        // Two rows: the old '1001' row kept by the update, plus the newly saved '1002'.
        assertEquals(2, db.findAll(BookShelfEntity.class).size());
        assertEquals("2024-01-02 10:00:00", db.findAllByWhere(BookShelfEntity.class, " content_id = '1002' ").get(0).getMark_time());
    }
}
