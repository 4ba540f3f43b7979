/*
 * Exercises the reading screen through ReaderScreen, which holds the activity and its controller.
 * A book is opened as the shelf opens it, then the tests cover page turns, chapter failures,
 * chapter jumps, locked chapters, bookmarks, highlights, display settings, the screen timeout,
 * auto-read, listening, downloads, ads and system broadcasts. setUp starts the backend, clears the
 * database and marks the page guide as seen. tearDown destroys any activity still alive, resets
 * the current user and the speech engine, and stops the backend. Helpers click menu items after
 * showing the menu, send raw touches to the page widget, and finish a page turn by drawing frames
 * while the main looper's clock moves on.
 */
package cn.ixlara.com.other.bookcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.telephony.TelephonyManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.bean.BookMarkEntity;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.bean.ReadLogEntity;
import cn.ixlara.com.bean.UserModel;
import cn.ixlara.com.bean.cm.CMIntentInfoEntity;
import cn.ixlara.com.cmpay.IMPayMentActivity;
import cn.ixlara.com.comments.CommentsListActivity;
import cn.ixlara.com.other.bookdetail.BookDetailActivity;
import cn.ixlara.com.personaldata.IMreadLoginActivity;
import cn.ixlara.com.testing.Backend;
import cn.ixlara.com.util.SqlBuilder;
import cn.ixlara.com.util.booksnyc.BookContentLoader;

import com.ixlara.corelibrary.tts.TTSUtils;
import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.reader.ReaderConfig;
import com.ixlara.reader.ThemeRes;
import com.ixlara.reader.anim.AnimationType;
import com.ixlara.reader.model.book.BookMark;
import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.widget.ReaderWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The reading screen's jobs, each from a book opened as the shelf opens it, against the stub
 * backend. Book 1005 is free; book 1001 has three free chapters of five.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookContentActivityTest {

    /**
     * The reader currently open; tests that reopen a book replace it, and tearDown acts on
     * whichever one is current.
     */
    private ReaderScreen screen;

    @Before
    public void setUp() {
        Backend.start();
        // Each test starts from an empty database, so the counts it asserts, such as one shelf
        // row, one bookmark or one highlight, come only from that test.
        ReaderScreen.clearDatabase();
        // The first-use guide over the page has been seen.
        Prefs.putBoolean("GUIDE_SHOWN_4", true);
    }

    @After
    public void tearDown() {
        // A test that already destroyed its activity, as the leaving test does, is skipped here so
        // the activity is not destroyed twice.
        if (screen != null && !screen.reader.isDestroyed()) {
            screen.controller.pause().stop().destroy();
        }
        // currentUser is static, so a sign-in in one test would otherwise carry into the next.
        IMReadApplication.currentUser = new UserModel();
        ReaderScreen.forgetSpeechEngine();
        Backend.stop();
    }

    private ReaderWidget page() {
        // readContentView is the widget that lays out and draws the pages; every page, chapter and
        // mark query goes through it.
        return screen.reader.readContentView;
    }

    private View menu(int id) {
        return screen.reader.bookMenuWidget.findViewById(id);
    }

    private void click(int id) {
        // The menu is shown first, so the item is clicked as it would be from the visible menu.
        screen.reader.bookMenuWidget.showMenu();
        menu(id).performClick();
        // The condition is true at once, so this wait returns after its first check.
        ReaderScreen.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event's down time and event time are both now, so a down followed straight away by
        // an up reads as a quick tap, not a long press.
        page().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A tap at the right edge: the next page; the page turn is drawn until it ends. */
    private void tapForward() {
        // The point is 5 px from the right edge and 20 px above the bottom, inside the page's
        // forward zone.
        touch(MotionEvent.ACTION_DOWN, page().getWidth() - 5, page().getHeight() - 20);
        touch(MotionEvent.ACTION_UP, page().getWidth() - 5, page().getHeight() - 20);
        // The clock moves past the double-tap timeout so the gesture is settled as a single tap,
        // and only then does the turn begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
        Canvas canvas = new Canvas(Bitmap.createBitmap(page().getWidth(), page().getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty frames of 20 ms give 1.2 s of clock. computeScroll moves the turn on and draw
        // paints each frame into an offscreen bitmap, so the turn ends within this loop.
        for (int i = 0; i < 60; i++) {
            page().computeScroll();
            page().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private void clickDialogButton(int id) {
        // Takes whichever dialog opened last; a dialog opened by a later step would be picked
        // instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        // Runs the work the click queued on the main looper, so its effects are visible when the
        // method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Leaving saves the place on the shelf; opening the book again shows that page. */
    @Test
    public void leavingSavesTheShelfPlaceAndTheBookReopensThere() {
        screen = ReaderScreen.open(ReaderScreen.shelfRow("1005", "", 0));
        // An empty chapter id in the shelf row opens the book at its first chapter, 100501.
        assertEquals("100501", page().getCurrentChapterId());
        tapForward();
        assertEquals(2, page().getPage());
        // The mark read on page 2 is what leaving the book must save to the shelf.
        BookMark place = page().getCurrentPageMarkInfo();

        screen.reader.onBackPressed();
        // Back opens a confirmation dialog, and its positive button lets the activity finish.
        clickDialogButton(R.id.positiveButton);
        assertTrue(screen.reader.isFinishing());
        // The activity goes through pause, stop and destroy before the shelf table is read.
        screen.controller.pause().stop().destroy();
        List<BookShelfEntity> shelf = ReaderScreen.database().findAllByWhere(BookShelfEntity.class,
                SqlBuilder.sqlWhereWithContentId("1005"));
        assertEquals(1, shelf.size());
        // Exactly one shelf row exists for book 1005, and it holds the same chapter offset as page
        // 2's mark.
        assertEquals(place.getChapter_offset(), shelf.get(0).getChapter_offset());

        // The saved row itself is passed to open, so the reopened reader should land on page 2
        // again.
        screen = ReaderScreen.open(shelf.get(0));
        assertEquals("100501", page().getCurrentChapterId());
        assertEquals(2, page().getPage());
    }

    /** A chapter that fails shows the failure view; reload shows it once it answers. */
    @Test
    public void failedChapterShowsReloadWhichLoadsItAgain() {
        screen = ReaderScreen.open(ReaderScreen.shelfRow("1005", "100501", 0));
        // With the backend stopped before the next chapter is asked for, that chapter's load
        // fails.
        Backend.stop();
        click(R.id.menu_next_chapter);
        ReaderScreen.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.reader.ltFailedView.getVisibility() == View.VISIBLE;
            }
        });
        // The failure view's button shows the reload text.
        assertEquals(screen.reader.getString(R.string.expert_reload), screen.reader.gotoBtn.getText().toString());

        // The backend is restarted before the click, so the reload succeeds and the failure view
        // is hidden again.
        Backend.start();
        screen.reader.gotoBtn.performClick();
        screen.waitForChapter("100502");
        assertEquals(View.GONE, screen.reader.ltFailedView.getVisibility());
    }

    /** Turning past a chapter's last page opens the next chapter (fetched ahead). */
    @Test
    public void turningPastTheLastPageOpensTheNextChapter() {
        screen = ReaderScreen.open(ReaderScreen.shelfRow("1005", "100501", 0));
        // Progress 100 moves to the chapter's last page, and getPage then gives that page's
        // number. It must be over 1 so that the turn leaves a real last page.
        page().setChapterProgress(100);
        int last = page().getPage();
        assertTrue(last > 1);
        tapForward();
        screen.waitForChapter("100502");
        // The chapter that follows opens at its first page, not at the last page's number.
        assertEquals(1, page().getPage());
    }

    /** The previous/next buttons and the catalog move between chapters; the read log is written. */
    @Test
    public void chapterButtonsAndCatalogJump() {
        screen = ReaderScreen.open(ReaderScreen.shelfRow("1005", "100502", 0));
        click(R.id.menu_next_chapter);
        screen.waitForChapter("100503");
        // Leaving a chapter writes its read log.
        assertFalse(ReaderScreen.database().findAllByWhere(ReadLogEntity.class,
                SqlBuilder.sqlWhereWithContentIdAndChapterId("1005", "100502")).isEmpty());
        click(R.id.menu_pre_chapter);
        screen.waitForChapter("100502");

        click(R.id.menu_tab_catalog);
        final ListView catalog = (ListView) menu(R.id.menu_catalog_list);
        ReaderScreen.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Book 1005 has five chapters. The adapter is filled after the catalog loads, so
                // its count is polled.
                return catalog.getAdapter() != null && catalog.getAdapter().getCount() == 5;
            }
        });
        // Position 4 with id 4 picks the fifth row, which is chapter 100505.
        catalog.performItemClick(null, 4, 4);
        screen.waitForChapter("100505");
    }

    /** A locked chapter asks a guest to log in, and stays locked. */
    @Test
    public void lockedChapterOpensTheLoginScreen() {
        // Book 1001 has three free chapters, so the chapter after 100103 is locked.
        ShadowActivity.IntentForResult login = nextChapterOfBook1001();
        assertEquals(IMreadLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Request code 2010 is asserted for the login asked by a locked chapter; the whole-book
        // download's login uses 1002.
        assertEquals(2010, login.requestCode);
        // The reader stays on the last free chapter.
        assertEquals("100103", page().getCurrentChapterId());
    }

    /** A signed-in user meets the pay screen; leaving it unpaid keeps the chapter locked. */
    @Test
    public void lockedChapterStaysLockedWhenNotPaid() throws Exception {
        Backend.signIn("demo", "reader123");
        ShadowActivity.IntentForResult pay = nextChapterOfBook1001();
        assertEquals(IMPayMentActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(2011, pay.requestCode);
        // A canceled result with no data stands for leaving the pay screen without paying.
        shadowOf(screen.reader).receiveResult(pay.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("100103", page().getCurrentChapterId());
        // No file for chapter 100104 is found in the book's folder, so nothing was stored for the
        // unpaid chapter.
        assertFalse(new File(BookContentLoader.getInstance().checkBookPath("1001"), "100104.json").isFile());
    }

    /** Opens book 1001 at its last free chapter and asks for the next: the screen that gate opens. */
    private ShadowActivity.IntentForResult nextChapterOfBook1001() {
        screen = ReaderScreen.open(ReaderScreen.shelfRow("1001", "100103", 0));
        click(R.id.menu_next_chapter);
        return nextForResult();
    }

    /** The bookmark button stores the page's mark; the bookmark list jumps back to it. */
    @Test
    public void bookmarkIsStoredAndJumpsBack() {
        screen = ReaderScreen.open(ReaderScreen.shelfRow("1005", "100501", 0));
        tapForward();
        // The offset of page 2 of the first chapter is what the stored bookmark must hold.
        int offset = page().getCurrentPageMarkInfo().getChapter_offset();
        click(R.id.menu_mark);
        List<BookMarkEntity> marks = ReaderScreen.database().findAllByWhere(BookMarkEntity.class,
                SqlBuilder.sqlWhereWithContentId("1005"));
        assertEquals(1, marks.size());
        assertEquals(offset, marks.get(0).getChapter_offset());

        click(R.id.menu_next_chapter);
        screen.waitForChapter("100502");
        click(R.id.menu_tab_catalog);
        // The marks tab shows the bookmarks in the same list view as the catalog. Index 0 is the
        // only bookmark stored.
        click(R.id.menu_catalog_marks);
        ListView list = (ListView) menu(R.id.menu_catalog_list);
        list.performItemClick(null, 0, 0);
        screen.waitForChapter("100501");
        // Jumping to the mark returns to the same page 2 of 100501, not just to that chapter.
        assertEquals(2, page().getPage());
    }

    /** A long press selects text; a colour of the bar stores the highlight. */
    @Test
    public void selectedTextIsHighlighted() {
        screen = ReaderScreen.open(ReaderScreen.shelfRow("1005", "100501", 0));
        // The point lies a third of the way across and halfway down, inside the page's text.
        float x = page().getWidth() / 3f;
        float y = page().getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // The down is held for twice the long-press timeout plus 10 ms, so the long press fires
        // and selection starts. The move then stretches the selection 60 px to the right.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2L + 10));
        touch(MotionEvent.ACTION_MOVE, x + 60, y);
        touch(MotionEvent.ACTION_UP, x + 60, y);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.reader.selectedPopup);
        assertTrue(screen.reader.selectedPopup.isShowing());

        // The first colour of the bar stores the highlight, with the highlight_green resource
        // colour asserted below.
        screen.reader.selectedPopup.getContentView().findViewById(R.id.selected_color_1).performClick();
        List<HighLightTextEntity> stored = ReaderScreen.database().findAllByWhere(HighLightTextEntity.class,
                SqlBuilder.sqlGetHighLight("1005", "100501"));
        // sqlGetHighLight filters by book and chapter, and one highlight is expected.
        assertEquals(1, stored.size());
        assertEquals(screen.reader.getResources().getColor(R.color.highlight_green), stored.get(0).getColor());
    }

    /** The theme, the user's own colours and the page turn chosen in the menu are stored and reach the page. */
    @Test
    public void themeAndPageTurnReachTheReader() {
        screen = ReaderScreen.open(ReaderScreen.shelfRow("1005", "100501", 0));
        click(R.id.menu_tab_setting);
        // Theme 1 is stored as 1 and reaches the page as the brown theme resource.
        click(R.id.menu_theme_1);
        assertEquals(1, ReaderConfig.getTheme());
        assertEquals(ThemeRes.ReaderBrownTheme, page().getResTheme());

        // The edit button opens a colour-picker dialog. The swatch at index 2 becomes the user's
        // colour, which the page uses once theme 5 is picked.
        click(R.id.menu_theme_edit);
        ViewGroup swatches = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.color_picker_swatches);
        swatches.getChildAt(2).performClick();
        click(R.id.menu_theme_5);
        assertEquals(5, ReaderConfig.getTheme());
        // The swatch's background colour must equal the page's background colour.
        assertEquals(((ColorDrawable) swatches.getChildAt(2).getBackground()).getColor(),
                page().getReaderTheme().getReaderBackgroundColor());

        // Page-turn choice 2 is stored as 2 and makes the page use the curl animation.
        click(R.id.menu_flip_2);
        assertEquals(2, ReaderConfig.getFlipType());
        assertEquals(AnimationType.CURL, page().getAnimationType());
    }

    /** A font face is copied to the fonts folder and the page is set in it. */
    @Test
    public void fontFaceComesFromTheShippedFile() {
        screen = ReaderScreen.open(ReaderScreen.shelfRow("1005", "100501", 0));
        // The typeface is taken before the change; after font 1 is picked, it must differ from
        // this one.
        android.graphics.Typeface before = page().getCurrentTypeface();
        click(R.id.menu_tab_setting);
        click(R.id.menu_font_1);
        // The font file is copied into the fonts folder under the app's files directory before the
        // page uses it.
        assertTrue(new File(new File(screen.reader.getFilesDir(), "fonts"), "FZKT.ttf").isFile());
        assertEquals(1, ReaderConfig.getFontType());
        assertNotEquals(before, page().getCurrentTypeface());
    }

    /** A bigger size and wider spacing are stored and lay the chapter out on more pages. */
    @Test
    public void textSizeAndSpacingRepaginate() {
        screen = ReaderScreen.open(ReaderScreen.shelfRow("1005", "100501", 0));
        page().setChapterProgress(100);
        // The last page's number before the change. It is final so the anonymous callable below
        // can read it.
        final int pages = page().getPage();
        SeekBar size = (SeekBar) menu(R.id.menu_text_size);
        // The listener is called directly with fromUser true. A progress of 14 is asserted to give
        // 26 sp, converted to pixels with the display metrics.
        screen.reader.bookMenuWidget.onProgressChanged(size, 14, true);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 26, screen.reader.getResources().getDisplayMetrics()),
                ReaderConfig.getTextSize(screen.reader), 0.01f);
        click(R.id.menu_paiban_2);
        // Spacing choice 2 is stored as 0.8.
        assertEquals(0.8f, ReaderConfig.getSpacing(), 0.001f);
        ReaderScreen.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The mark is null while the chapter is being laid out again, and the layout
                // counts as done once it returns.
                if (page().getCurrentPageMarkInfo() == null) {
                    return false;
                }
                // Each poll jumps to the last page again, so getPage gives the new page count to
                // compare with the old one.
                page().setChapterProgress(100);
                return page().getPage() > pages;
            }
        });
    }

    /** The brightness bar sets the window's brightness and stores it. */
    @Test
    public void brightnessBarSetsTheWindow() {
        screen = ReaderScreen.open(ReaderScreen.shelfRow("1005", "100501", 0));
        SeekBar bright = (SeekBar) menu(R.id.menu_bright);
        // The listener is called directly. Progress 51 is stored as it is, and the window shows it
        // as a brightness of 0.2.
        screen.reader.bookMenuWidget.onProgressChanged(bright, 51, true);
        assertEquals(0.2f, screen.reader.getWindow().getAttributes().screenBrightness, 0.01f);
        assertEquals(51, Prefs.getInt("reader_bright", 0));
        // Moving the bar turns off following the system brightness.
        assertFalse(Prefs.getBoolean("reader_bright_follow_system", true));

        // The "System" box drops the window's own brightness at once; unticked, the stored one is back.
        menu(R.id.menu_bright_system).performClick();
        // BRIGHTNESS_OVERRIDE_NONE tells the window to use the system brightness instead of its
        // own.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE,
                screen.reader.getWindow().getAttributes().screenBrightness, 0.001f);
        menu(R.id.menu_bright_system).performClick();
        assertEquals(0.2f, screen.reader.getWindow().getAttributes().screenBrightness, 0.01f);
    }

    /** "More", then the screen timeout, then ten minutes sets the system timeout. */
    @Test
    public void screenTimeoutIsSet() {
        // Grants the write-settings app op that writing a system setting needs, so the timeout
        // below can reach Settings.System.
        AppOpsManager ops = (AppOpsManager) RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(),
                RuntimeEnvironment.getApplication().getPackageName(), AppOpsManager.MODE_ALLOWED);
        screen = ReaderScreen.open(ReaderScreen.shelfRow("1005", "100501", 0));
        click(R.id.menu_more);
        // More opens a dialog whose time row opens the screen-timeout dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog lock = ShadowDialog.getLatestDialog();
        lock.findViewById(R.id.ten_ll).performClick();
        lock.findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Ten minutes are stored as 10, with 5 as the default when unset, and written to the
        // system as 600000 ms, that is 10 × 60000.
        assertEquals(10, Prefs.getInt("LOCK_SCREEN_TIME", 5));
        assertEquals(600000, Settings.System.getInt(screen.reader.getContentResolver(),
                Settings.System.SCREEN_OFF_TIMEOUT, 0));
    }

    /** Auto-read starts from the menu; its menu stops it. */
    @Test
    public void autoReadStartsAndStops() {
        // This guide, like the page guide in setUp, is marked as seen before the book opens.
        Prefs.putBoolean("GUIDE_SHOWN_6", true);
        screen = ReaderScreen.open(ReaderScreen.shelfRow("1005", "100501", 0));
        click(R.id.menu_auto_read);
        assertTrue(page().IsAutoRead());
        // onAutoReadTap is the handler for a tap during auto-read. It opens the auto-read menu
        // dialog, whose quit button stops reading.
        screen.reader.onAutoReadTap(page().getAutoReadType(), page().getAutoReadBaseSpeed());
        assertNotNull(screen.reader.autoReadMenu);
        ShadowDialog.getLatestDialog().findViewById(R.id.auto_read_quit).performClick();
        assertFalse(page().IsAutoRead());
    }

    /** Listening starts from the menu; its timer stops it when it runs out. */
    @Test
    public void listenTimerStopsListening() {
        Prefs.putBoolean("GUIDE_SHOWN_5", true);
        // Registering a resolver for the TTS service action makes the package manager report a
        // speech engine that TextToSpeech can bind to.
        ResolveInfo engine = new ResolveInfo();
        engine.serviceInfo = new ServiceInfo();
        engine.serviceInfo.packageName = "com.example.tts";
        engine.serviceInfo.name = "com.example.tts.Engine";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), engine);
        screen = ReaderScreen.open(ReaderScreen.shelfRow("1005", "100501", 0));
        click(R.id.menu_listen);
        assertTrue(page().IsListen());
        // onListenTap(true) opens the listen menu. The 15-minute timer sets listenState to 15.
        screen.reader.onListenTap(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.listen_timer_15).performClick();
        assertEquals(15, screen.reader.listenState);
        // Advancing the main looper by 16 minutes takes the clock past the 15-minute timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        assertFalse(page().IsListen());
    }

    /** Downloading the free chapters stores them all, fills the progress bar, and they read offline. */
    @Test
    public void freeChaptersDownload() {
        BookShelfEntity row = ReaderScreen.shelfRow("1001", "100101", 0);
        // The row is given the free chapter count of 3 that the backend's row has.
        row.setFree_chaptercount(3);
        screen = ReaderScreen.open(row);
        click(R.id.menu_tab_download);
        click(R.id.menu_download_free);
        clickDialogButton(R.id.positiveButton);
        final File book = new File(BookContentLoader.getInstance().checkBookPath("1001"));
        ReaderScreen.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The progress label showing the downloaded text marks the end of the download.
                return ((TextView) menu(R.id.menu_download_progress)).getText().toString()
                        .equals(screen.reader.getString(R.string.book_menu_downloaded));
            }
        });
        for (String chapter : new String[]{"100101", "100102", "100103"}) {
            assertTrue(chapter, new File(book, chapter + ".json").isFile());
        }
        // The fourth chapter is locked, so it is not stored.
        assertFalse(new File(book, "100104.json").isFile());
        assertEquals(View.GONE, screen.reader.progressBar.getVisibility());

        // Downloaded chapters read without the server.
        Backend.stop();
        // With the server stopped, the next chapter can only come from the stored file.
        click(R.id.menu_next_chapter);
        screen.waitForChapter("100102");
    }

    /**
     * Downloading the whole book: a guest is sent to log in, then to buy the locked chapters; left
     * unpaid, they stay out and the panel tells how much was stored.
     */
    @Test
    public void wholeBookDownloadAsksToLogInThenToPay() throws Exception {
        BookShelfEntity row = ReaderScreen.shelfRow("1001", "100101", 0);
        // The backend's shelf row of this book: 3 free chapters.
        row.setFree_chaptercount(3);
        screen = ReaderScreen.open(row);
        click(R.id.menu_tab_download);
        click(R.id.menu_download_all);
        // The confirmation dialog leads a signed-out user to login with request code 1002.
        clickDialogButton(R.id.positiveButton);
        ShadowActivity.IntentForResult login = nextForResult();
        assertEquals(IMreadLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(1002, login.requestCode);

        Backend.signIn("demo", "reader123");
        // Signing in and then returning RESULT_OK from login lets the download go on to the pay
        // screen.
        shadowOf(screen.reader).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult pay = nextForResult();
        assertEquals(IMPayMentActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals(1007, pay.requestCode);
        // Two chapters are to be bought: five chapters minus the three free ones.
        assertEquals("2", ((CMIntentInfoEntity) pay.intent.getParcelableExtra("intent_entity")).getDownloadchapters());
        // The pay screen is built from the same intent to check its label. The label is filled
        // after a load, so it is polled.
        final TextView label = (TextView) Robolectric.buildActivity(IMPayMentActivity.class, pay.intent)
                .setup().get().findViewById(R.id.book_msg);
        ReaderScreen.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return label.getText().length() > 0;
            }
        });
        assertEquals("First 5 chapters", label.getText().toString());
        shadowOf(screen.reader).receiveResult(pay.intent, Activity.RESULT_CANCELED, null);

        File book = new File(BookContentLoader.getInstance().checkBookPath("1001"));
        assertTrue(new File(book, "100103.json").isFile());
        assertFalse(new File(book, "100104.json").isFile());
        // Three chapters of five were stored, which the panel shows as 60%.
        assertEquals("60% downloaded", ((TextView) menu(R.id.menu_download_progress)).getText().toString());
    }

    private ShadowActivity.IntentForResult nextForResult() {
        // The screen starts after the reader's own loading, so the queue is polled instead of read
        // at once.
        ReaderScreen.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(screen.reader).peekNextStartedActivityForResult() != null;
            }
        });
        return shadowOf(screen.reader).getNextStartedActivityForResult();
    }

    /** The book's ad shows in the menu; the third chapter ends with the ad page. */
    @Test
    public void adsShowInTheMenuAndAtTheChapterEnd() {
        // The book opens at its third chapter, the one whose end carries the ad page.
        screen = ReaderScreen.open(ReaderScreen.shelfRow("1005", "100503", 0));
        final TextView ad = (TextView) menu(R.id.menu_ad);
        ReaderScreen.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ad.getVisibility() == View.VISIBLE;
            }
        });
        // The ad shows text once it becomes visible.
        assertFalse(ad.getText().toString().isEmpty());
        click(R.id.menu_ad);
        Intent book = screen.nextStarted();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1005", ((ContentEntity) book.getParcelableExtra("intent_entity")).getContent_id());
        ReaderScreen.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The ad page, the chapter's last, holds no text.
                page().setChapterProgress(100);
                // A last global index of -1 means the last page has no text in it. Progress is set
                // again at each poll because the ad page can arrive after the chapter loads.
                return page().getLastGlobalIndex() == -1;
            }
        });
    }

    /** Details and comments open their screens from the reader. */
    @Test
    public void detailsAndCommentsOpenTheirScreens() {
        screen = ReaderScreen.open(ReaderScreen.shelfRow("1005", "100501", 0));
        click(R.id.menu_detail);
        assertEquals(BookDetailActivity.class.getName(), screen.nextStarted().getComponent().getClassName());
        // The comment handler is called directly with a null view.
        screen.reader.onBtnCommentClick(null);
        Intent comments = screen.nextStarted();
        assertEquals(CommentsListActivity.class.getName(), comments.getComponent().getClassName());
        // The comments screen gets the book id as a plain string extra, not as a parcelable
        // entity.
        assertEquals("1005", comments.getStringExtra("content_id"));
    }

    /** The battery state the system reports is kept for the page's battery icon. */
    @Test
    public void batteryStateReachesThePage() {
        screen = ReaderScreen.open(ReaderScreen.shelfRow("1005", "100501", 0));
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // A level of 10 on a scale of 100 is asserted to be kept as battery status 4.
        battery.putExtra(android.os.BatteryManager.EXTRA_LEVEL, 10);
        battery.putExtra(android.os.BatteryManager.EXTRA_SCALE, 100);
        screen.reader.sendBroadcast(battery);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ReaderWidget.getBatteryStatus());
    }

    /** A ringing call stops the reading aloud and hanging up resumes it; an unplugged headset stops it. */
    @Test
    public void callAndHeadsetPauseListening() throws Exception {
        screen = ReaderScreen.open(ReaderScreen.shelfRow("1005", "100501", 0));
        // The first speak creates the engine inside TTSUtils; its private tts field is then read
        // by reflection to reach its shadow.
        TTSUtils.getInstance().speak("The keeper climbs the stairs.");
        Field field = TTSUtils.class.getDeclaredField("tts");
        field.setAccessible(true);
        TextToSpeech engine = (TextToSpeech) field.get(TTSUtils.getInstance());
        ShadowTextToSpeech shadowEngine = Shadow.extract(engine);
        // The init callback is fired by hand with SUCCESS, so TTSUtils treats the engine as ready.
        shadowEngine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        UtteranceProgressListener progress = shadowEngine.getUtteranceProgressListener();
        // The stand-in engine finishes each text at once; this one is still reading it.
        engine.setOnUtteranceProgressListener(null);
        try {
            TTSUtils.getInstance().speak("The keeper climbs the stairs.");
            assertTrue(TTSUtils.getInstance().isSpeaking());
            TelephonyManager phone = (TelephonyManager) screen.reader.getSystemService(Context.TELEPHONY_SERVICE);
            // The ringing call state is set first, then announced by a phone-state broadcast; idle
            // lets the receiver run.
            shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
            screen.reader.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(TTSUtils.getInstance().isSpeaking());
            // Setting the call back to idle and announcing it again makes the speech resume.
            shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
            screen.reader.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(TTSUtils.getInstance().isSpeaking());

            // The becoming-noisy broadcast, which is sent when a headset is unplugged, stops the
            // speech.
            screen.reader.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(TTSUtils.getInstance().isSpeaking());
        } finally {
            // Puts the saved progress listener back even if an assertion fails, so the engine is
            // left as it was found for teardown.
            engine.setOnUtteranceProgressListener(progress);
        }
    }
}
