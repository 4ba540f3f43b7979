/*
 * Drives a ReaderWidget in a Robolectric activity through its public calls and through synthetic
 * touches, reading the package-visible pages, tempPages, layoutThread and pageAnimation directly.
 * Opening a chapter lays it out on layoutThread; settle waits for that thread and then delivers
 * what it posted. Page turns are taps or drags near the bottom edge, followed by frames, which
 * draws until the page animation stops. The Calls listener appends each callback it cares about to
 * calls as a short string, and the tests search that list. Pages are numbered from 1 by getPage.
 */
package com.ixlara.reader.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewConfiguration;

import org.robolectric.annotation.GraphicsMode;
import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.reader.anim.AnimationType;
import com.ixlara.reader.exception.ReaderException;
import com.ixlara.reader.listener.ReaderListener;
import com.ixlara.reader.model.book.BookEntity;
import com.ixlara.reader.model.book.BookMark;
import com.ixlara.reader.model.book.ChapterEntity;
import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.DrawArea;
import com.ixlara.reader.model.draw.LineInfo;
import com.ixlara.reader.model.draw.PageInfo;
import com.ixlara.reader.model.draw.TextWord;
import com.ixlara.reader.view.ChapterCallback;
import com.ixlara.reader.view.ReaderEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A 480x800 reader showing chapter c2 (between c1 and c3), driven by touches as a reader would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderWidgetTest {

    /**
     * Each callback the tests check appends a line such as "need c1 PREVIOUS" or "chapter c3".
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * An offscreen bitmap the size of the widget; drawing into it runs the same drawing path as
     * the screen.
     */
    private final Canvas screen = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
    private ReaderWidget widget;
    /**
     * A copy of the areas given with the latest reader event, or null if that event had none.
     */
    private List<DrawArea> selection;

    @Test
    public void savedOffsetReopensItsPageAndNewFontSizePaginatesAgain() throws Exception {
        open(chapter("c2", "c1", "c3"), null, null);
        // Global index of the eighth word on the third page, which later serves as a saved offset.
        int offset = words(widget.pages.get(2)).get(7).getGlobalIndex();
        // Total number of words before the text size changes, to check that repagination neither
        // loses nor repeats any.
        int characters = words(widget.pages).size();

        ChapterEntity reopened = chapter("c2", "c1", "c3");
        reopened.setChapterOffSet(offset);
        // Reloading the same chapter with that offset must reopen on page 3, the page that holds
        // it.
        widget.updateReader(reopened, null, null, null);
        settle();
        assertEquals(3, widget.getPage());

        int pages = widget.pages.size();
        // Going from size 24 to 36 must give more pages holding the same words.
        widget.updateTextSize(36f);
        settle();
        assertTrue(widget.pages.size() > pages);
        assertEquals(characters, words(widget.pages).size());
    }

    @Test
    public void turnPastChapterEndsAsksForTheNeighbourOrOpensThePrefetchedOne() throws Exception {
        open(chapter("c2", "c1", "c3"), null, null);
        // A back tap on the chapter's first page asks the listener for the previous chapter, with
        // direction PREVIOUS.
        tap(30);
        assertTrue(calls.contains("need c1 PREVIOUS"));

        // The test expects progress 100 to leave the reader on the chapter's end, so the next
        // forward tap asks for c3.
        widget.setChapterProgress(100);
        tap(450);
        assertTrue(calls.contains("need c3 NEXT"));

        // c3 arrives as the next chapter and is laid out in the background into tempPages; the
        // loop polls every 10 ms for up to 5 s until it is ready.
        widget.setNewChapter(chapter("c3", "c2", ""), null, null, null);
        for (int i = 0; i < 500 && (widget.tempPages == null || widget.tempPages.isEmpty()); i++) {
            Thread.sleep(10);
        }
        int last = widget.getPage();
        // The drag moves forward to 300 but ends at 460, right of where it began, so the turn is
        // dropped and the reader stays on c2's last page.
        drag(450, 300, 460);
        assertEquals("c2", widget.getCurrentChapterId());
        assertEquals(last, widget.getPage());
        // A plain forward tap now opens the prefetched c3 on page 1 and reports the chapter
        // change.
        tap(450);
        assertEquals("c3", widget.getCurrentChapterId());
        assertEquals(1, widget.getPage());
        assertTrue(calls.contains("chapter c3"));
    }

    @Test
    public void eachAnimationEndsOnTheRightPage() throws Exception {
        open(chapter("c2", "c1", "c3"), null, null);
        // Each pass ends back on page 1, so every animation type starts from the same place.
        for (int type : new int[]{AnimationType.SLIDE, AnimationType.SHIFT, AnimationType.CURL, AnimationType.NONE}) {
            widget.setAnimationType(type);
            tap(450);
            assertEquals("type " + type, 2, widget.getPage());
            // Dragging leftward from 450 to 100 turns forward.
            drag(450, 300, 100);
            assertEquals("type " + type, 3, widget.getPage());
            // The drag starts forward but ends right of its start, so the turn is cancelled and
            // page 3 stays.
            drag(450, 300, 460);
            assertEquals("type " + type + " goes back", 3, widget.getPage());
            // Two back taps return from page 3 to page 1 for the next type.
            tap(30);
            tap(30);
            assertEquals("type " + type, 1, widget.getPage());
        }
    }

    @Test
    public void longPressSelectsTheTextDraggedOver() throws Exception {
        open(chapter("c2", "c1", "c3"), null, null);
        List<TextWord> words = words(widget.pages.get(0));
        // The words from index 3 through 9 inclusive, seven in all, are the expected selection.
        TextWord from = words.get(3);
        TextWord to = words.get(9);
        // Each touch lands 2 px right of and above a word's start point, so it hits that word.
        touch(MotionEvent.ACTION_DOWN, from.getStartX() + 2, from.getStartY() - 2);
        // Waiting twice the long-press timeout plus 10 ms lets the long press fire before the
        // finger moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2L + 10));
        touch(MotionEvent.ACTION_MOVE, to.getStartX() + 2, to.getStartY() - 2);
        touch(MotionEvent.ACTION_UP, to.getStartX() + 2, to.getStartY() - 2);
        // The selection is reported as a reader event with action 4 and exactly words.subList(3,
        // 10).
        assertTrue(calls.contains("event 4"));
        assertEquals(words.subList(3, 10), selection);
    }

    @Test
    public void bookmarksAndHighlightsAreDrawnOnTheWordsTheyHold() throws Exception {
        open(chapter("c2", "c1", "c3"), null, null);
        // The first open serves only to learn the global indexes on page 2; the second open gives
        // the mark and the highlight to the widget.
        List<TextWord> second = words(widget.pages.get(1));
        BookMark mark = new BookMark();
        mark.setChapter_offset(second.get(0).getGlobalIndex());
        HighLightTextEntity highLight = new HighLightTextEntity();
        // The highlight runs from the fifth to the seventh word of page 2.
        highLight.setStart_index(second.get(4).getGlobalIndex());
        highLight.setEnd_index(second.get(6).getGlobalIndex());
        highLight.setColor(Color.RED);
        open(chapter("c2", "c1", "c3"), Collections.singletonList(highLight), Collections.singletonList(mark));

        // Turning to page 2, which holds the mark, reports the bookmark as shown.
        tap(450);
        assertTrue(calls.contains("mark true"));
        second = words(widget.pages.get(1));
        assertFalse(widget.pages.get(0).isMark());
        assertTrue(widget.pages.get(1).isMark());
        // Both bounds are inclusive: the words just outside them are plain, the end words are
        // highlighted, and the middle one carries the red color.
        assertFalse(second.get(3).isHighLight() || second.get(7).isHighLight());
        assertTrue(second.get(4).isHighLight() && second.get(6).isHighLight());
        assertEquals(Color.RED, second.get(5).getHighLightColor());
    }

    @Test
    public void autoReadTurnsPagesByItselfInPageAndScrollMode() throws Exception {
        open(chapter("c2", "c1", "c3"), null, null);
        // With this config the test expects one automatic turn within 2.1 s of looper time,
        // finished by drawing frames.
        widget.setAutoReadConfig(1, 6, 2);
        widget.startAutoRead();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        frames();
        assertEquals(2, widget.getPage());

        // With the second config, ten seconds of looper time with no drawing bring the reader to
        // page 3.
        widget.setAutoReadConfig(0, 6, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(3, widget.getPage());
    }

    @Test
    public void listenReadsEachPageInTurn() throws Exception {
        // The chapter has no next id, and the test expects listening to stop on its last page.
        open(chapter("c2", "c1", ""), null, null);
        widget.startListen();
        shadowOf(Looper.getMainLooper()).idle();
        // onInit is called by hand with SUCCESS on the shadowed engine; speaking is expected to
        // begin only after it, once the looper runs.
        ShadowTextToSpeech speech = Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(Looper.getMainLooper()).idle();

        // The expected speech is one string per page, the page's words joined in order.
        List<String> texts = new ArrayList<>();
        for (PageInfo page : widget.pages) {
            StringBuilder text = new StringBuilder();
            for (TextWord word : words(page)) {
                text.append(word.getText());
            }
            texts.add(text.toString());
        }
        assertEquals(texts, speech.getSpokenTextList());
        // After speaking every page, the reader rests on the last one and no longer reports
        // listening.
        assertEquals(widget.pages.size(), widget.getPage());
        assertFalse(widget.IsListening());
    }

    private void open(ChapterEntity chapter, List<HighLightTextEntity> highLights, List<BookMark> marks) throws Exception {
        // setup makes the activity visible; the widget then gets fixed 480 x 800 params, and
        // idling lets that layout pass run.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        widget = new ReaderWidget(activity);
        activity.setContentView(widget, new ViewGroup.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();
        BookEntity book = new BookEntity();
        book.setBook_id("b1");
        book.setCachePath(RuntimeEnvironment.getApplication().getCacheDir().getPath());
        // The font is the default typeface at size 24, and Calls receives every callback. Layout
        // runs on layoutThread, so settle has to follow before pages is read.
        widget.initReader(book, chapter, highLights, marks, null, Typeface.DEFAULT, 24f, new Calls());
        settle();
        // One draw into the offscreen canvas, as the first screen frame would do.
        widget.draw(screen);
    }

    private void settle() throws InterruptedException {
        // The join comes first so that anything the layout thread posted is already queued when
        // the main looper idles.
        widget.layoutThread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The body is 24 identical paragraphs, enough for the page 3 that several tests need. The
     * numeric part of the id becomes the chapter index, for example "c2" gives 2, so ids must be a
     * letter followed by digits.
     */
    private static ChapterEntity chapter(String id, String pre, String next) {
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < 24; i++) {
            content.append("<p>　　天地玄黄，宇宙洪荒。日月盈昃，辰宿列张。寒来暑往，秋收冬藏。闰余成岁，律吕调阳。</p>");
        }
        ChapterEntity chapter = new ChapterEntity();
        chapter.setChapterId(id);
        chapter.setChapterName("第" + id + "章");
        chapter.setPreChapterId(pre);
        chapter.setNextChapterId(next);
        chapter.setChapterIndex(Integer.parseInt(id.substring(1)));
        chapter.setChapterContent(content.toString());
        return chapter;
    }

    /**
     * The TextWords of all the pages in reading order.
     */
    private static List<TextWord> words(List<PageInfo> pages) {
        List<TextWord> words = new ArrayList<>();
        for (PageInfo page : pages) {
            words.addAll(words(page));
        }
        return words;
    }

    /**
     * The TextWords of one page; other draw areas, such as links, are skipped.
     */
    private static List<TextWord> words(PageInfo page) {
        List<TextWord> words = new ArrayList<>();
        for (LineInfo line : page.getLineInfoList()) {
            for (DrawArea area : line.getDrawAreaList()) {
                if (area instanceof TextWord) {
                    words.add((TextWord) area);
                }
            }
        }
        return words;
    }

    /**
     * Each event is a fresh single-pointer event whose down time is its own time.
     */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        widget.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A tap near the bottom edge, left of the first quarter (back) or right of the last (forward). */
    private void tap(int x) {
        // y = 780 is near the bottom edge, so the tap turns the page.
        touch(MotionEvent.ACTION_DOWN, x, 780);
        touch(MotionEvent.ACTION_UP, x, 780);
        // Idling past the double-tap timeout lets a tap be taken as a single tap before frames
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
        frames();
    }

    /**
     * DOWN at the first x, a MOVE at every x including the first, UP at the last, with no idling,
     * so no long press can fire.
     */
    private void drag(int... xs) {
        touch(MotionEvent.ACTION_DOWN, xs[0], 780);
        for (int x : xs) {
            touch(MotionEvent.ACTION_MOVE, x, 780);
        }
        touch(MotionEvent.ACTION_UP, xs[xs.length - 1], 780);
        frames();
    }

    /** Draws frames as the screen would until the page has settled. */
    private void frames() {
        // Up to 100 frames 20 ms apart, about 2 s at most. computeScroll advances the animation
        // before each draw, and the loop stops as soon as pageAnimation reports no motion.
        for (int i = 0; i < 100; i++) {
            widget.computeScroll();
            widget.draw(screen);
            if (!widget.pageAnimation.inProgress()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Only the callbacks the tests look at record anything; the rest are left empty.
     */
    private final class Calls implements ReaderListener {
        @Override
        public void onNeedLoginOrPay(String chapterId, ChapterCallback direction) {
            // The direction's string form, such as PREVIOUS or NEXT, is what the checks above
            // match.
            calls.add("need " + chapterId + " " + direction);
        }

        @Override
        public void onReaderEvent(String chapterId, String chapterName, List<DrawArea> areas, HighLightTextEntity highLight, ReaderEvent event) {
            calls.add("event " + event.getAction());
            // The areas are copied so that later changes to the widget's list cannot alter the
            // recorded selection.
            selection = areas == null ? null : new ArrayList<>(areas);
        }

        @Override
        public void onReaderChapterChanged(String chapterId, String chapterName) {
            calls.add("chapter " + chapterId);
        }

        @Override
        public void onBookMarkShow(boolean show) {
            calls.add("mark " + show);
        }

        @Override
        public void onReaderFinished(String chapterId, String chapterName) {
        }

        @Override
        public void onAutoReadTap(int type, int baseSpeed) {
        }

        @Override
        public void onListenTap(boolean listening) {
        }

        @Override
        public void onReaderProgress(int total, int page, String preChapterId, String nextChapterId) {
        }

        @Override
        public void onMarkChange(boolean mark) {
        }

        @Override
        public void onFullAdShow(String linkUrl) {
        }

        @Override
        public void onChangeFontTypeFail(int fontType) {
        }

        @Override
        public void showLoading(boolean show) {
        }

        @Override
        public void onReaderError(ReaderException exception) {
        }
    }
}
