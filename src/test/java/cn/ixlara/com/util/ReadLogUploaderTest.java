/*
 * Saves one read log and runs ReadLogUploader once against the stub backend. It then saves a
 * second log while the upload may still be in flight and polls imread.db until the first log is
 * deleted, then checks that the second remains. tearDown stops the backend after each test.
 */
package cn.ixlara.com.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.ixlara.com.AppDriver;
import cn.ixlara.com.bean.ReadLogEntity;
import cn.ixlara.com.testing.Backend;

import com.ixlara.corelibrary.db.Database;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadLogUploaderTest {
    @After
    public void tearDown() {
        Backend.stop();
    }

    /** A read log written while the upload is on its way stays for the next upload; the sent one goes. */
    @Test
    public void aLogWrittenDuringTheUploadStays() throws Exception {
        Backend.start();
        Database db = Database.create(RuntimeEnvironment.getApplication(), "imread.db");
        ReadLogEntity sent = readLog(db);
        // run() is called directly, and the test doesn't assume the sent log is deleted by the
        // time it returns.
        new ReadLogUploader().run();
        ReadLogEntity later = readLog(db);
        // Polls for up to 8000 ms until looking up the sent log's id finds no row.
        assertTrue(AppDriver.waitFor(null, () -> db.findById(sent.getId(), ReadLogEntity.class) == null, 8000));
        // The log saved after the upload began must still be there for the next upload.
        assertNotNull(db.findById(later.getId(), ReadLogEntity.class));
    }

    private static ReadLogEntity readLog(Database db) {
        ReadLogEntity log = new ReadLogEntity();
        log.setContent_id("1005");
        log.setChapter_id("100501");
        log.setCurrent_read_time(5000);
        db.save(log);
        return log;
    }
}
