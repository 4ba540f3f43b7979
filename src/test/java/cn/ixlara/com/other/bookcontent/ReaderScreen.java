package cn.ixlara.com.other.bookcontent;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.ixlara.com.bean.BookMarkEntity;
import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.bean.ReadLogEntity;
import cn.ixlara.com.util.BookOpener;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.tts.TTSUtils;
import com.ixlara.reader.model.book.HighLightTextEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Test support: opens a book as the shelf does (BookOpener from a host screen) against the stub
 * backend, and waits for what the reader shows.
 */
final class ReaderScreen {
    final Activity shelf;
    final ActivityController<BookContentActivity> controller;
    final BookContentActivity reader;

    private ReaderScreen(Activity shelf, ActivityController<BookContentActivity> controller) {
        this.shelf = shelf;
        this.controller = controller;
        this.reader = controller.get();
    }

    /** A shelf row of the book, at the chapter and offset given (none: the book's first chapter). */
    static BookShelfEntity shelfRow(String bookId, String chapterId, int offset) {
        BookShelfEntity row = new BookShelfEntity();
        row.setContent_id(bookId);
        row.setSource_id("2");
        row.setSource_bid(bookId);
        row.setName("Book " + bookId);
        row.setCount(5);
        row.setChapter_id(chapterId);
        row.setChapter_offset(offset);
        return row;
    }

    static Database database() {
        return Database.create(RuntimeEnvironment.getApplication(), "imread.db");
    }

    /** Rows other tests of this JVM may have left. */
    static void clearDatabase() {
        Database db = database();
        for (Class<?> table : new Class<?>[]{BookShelfEntity.class, BookReadEntity.class, BookMarkEntity.class,
                ReadLogEntity.class, HighLightTextEntity.class}) {
            db.deleteAll(table);
        }
    }

    /** Drops the speech engine this test made, as a new process of the app would start without one. */
    static void forgetSpeechEngine() {
        try {
            Field instance = TTSUtils.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the book on the shelf and waits until its first page is laid out. */
    static ReaderScreen open(BookShelfEntity row) {
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        new BookOpener(shelf, row).start(null, null);
        final ShadowActivity shadow = shadowOf(shelf);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadow.peekNextStartedActivityForResult() != null;
            }
        });
        Intent intent = shadow.getNextStartedActivityForResult().intent;
        final ReaderScreen screen = new ReaderScreen(shelf,
                Robolectric.buildActivity(BookContentActivity.class, intent).setup());
        screen.waitForPage();
        return screen;
    }

    /**
     * Waits until the reader shows a laid-out page and no longer shows it loading. The page number
     * is 0 from a chapter's start until its layout is applied, so old pages do not count.
     */
    void waitForPage() {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reader.readContentView != null && reader.readContentView.getPage() > 0
                        && reader.readContentView.getCurrentPageMarkInfo() != null && !reader.isTransDialogShow();
            }
        });
    }

    /** Waits until the reader shows this chapter. */
    void waitForChapter(final String chapterId) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chapterId.equals(reader.readContentView.getCurrentChapterId()) && reader.readContentView.getPage() > 0
                        && reader.readContentView.getCurrentPageMarkInfo() != null && !reader.isTransDialogShow();
            }
        });
    }

    /** Runs the main looper, with short sleeps for the server and the layout thread, until done. */
    static void waitUntil(Callable<Boolean> done) {
        try {
            for (int i = 0; i < 600; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (done.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    /** The next screen the reader started, after waiting for it. */
    Intent nextStarted() {
        final ShadowActivity shadow = shadowOf(reader);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadow.peekNextStartedActivity() != null;
            }
        });
        Intent intent = shadow.getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }
}
