/*
 * Renders a paginated book chapter as a custom Android view and turns touches into page turns,
 * text selection, taps on highlights, images and links, and the gestures of the auto-read and
 * listen modes. The current chapter's pages sit in pages with page as a one-based index. A
 * prefetched neighbour chapter waits in nextChapter and tempPages until a turn past either end
 * promotes it through onScrollingFinished and clearTempInfo2. paintPage renders a PageInfo into
 * bitmaps supplied by PageBitmapCache, and onDraw and the PageAnimation subclasses show those
 * bitmaps. onTouchEvent sorts input into tap, long press and drag; onFingerPress picks the turn
 * with decideTurnDirection, and onFingerMove and onFingerRelease drive the animation and Scroller.
 * Theme, font, size and spacing changes rebuild the paints and discard cached bitmaps, and font,
 * size and spacing changes also start a PageCalcThread.
 */
package com.ixlara.reader.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;
import android.widget.Scroller;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.DefaultTypeface;
import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.reader.DrawableRes;
import com.ixlara.reader.ReaderConfig;
import com.ixlara.reader.ReaderUtils;
import com.ixlara.reader.ThemeAttr;
import com.ixlara.reader.ThemeRes;
import com.ixlara.reader.DimenRes;
import com.ixlara.reader.ColorRes;
import com.ixlara.reader.listener.ReaderListener;
import com.ixlara.reader.listener.TurnPageListener;
import com.ixlara.reader.anim.AnimationType;
import com.ixlara.reader.anim.CurlAnimation;
import com.ixlara.reader.anim.NoneAnimation;
import com.ixlara.reader.anim.PageAnimation;
import com.ixlara.reader.anim.ScrollDirection;
import com.ixlara.reader.anim.ScrollMode;
import com.ixlara.reader.anim.ShiftAnimation;
import com.ixlara.reader.anim.SlideAnimation;
import com.ixlara.reader.core.AutoReadController;
import com.ixlara.reader.core.DensityUtil;
import com.ixlara.reader.core.ListenController;
import com.ixlara.reader.core.ReaderView;
import com.ixlara.reader.model.Point;
import com.ixlara.reader.model.book.BookEntity;
import com.ixlara.reader.model.book.BookMark;
import com.ixlara.reader.model.book.ChapterEntity;
import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.DrawArea;
import com.ixlara.reader.model.draw.HeadingWord;
import com.ixlara.reader.model.draw.ImageArea;
import com.ixlara.reader.model.draw.LineInfo;
import com.ixlara.reader.model.draw.LinkWord;
import com.ixlara.reader.model.draw.PageInfo;
import com.ixlara.reader.model.draw.ReaderLayout;
import com.ixlara.reader.model.draw.ReaderStyle;
import com.ixlara.reader.model.draw.TextWord;
import com.ixlara.reader.view.ChapterCallback;
import com.ixlara.reader.view.PageBitmapCache;
import com.ixlara.reader.view.PageDrawer;
import com.ixlara.reader.view.ReaderEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as long-click listener in init; onLongClick forwards to onFingerLongPress with
 * the last ACTION_DOWN position.
 */
public class ReaderWidget extends View implements View.OnLongClickListener {
    /**
     * Last size from onSizeChanged, used for tap zones, animation distances and the sizes given to
     * readerLayout and pageCache. Both are 0 until the first layout pass.
     */
    int viewWidth;
    int viewHeight;
    /**
     * Chapter whose pages are in pages; replaced by nextChapter when a committed turn crosses a
     * chapter edge.
     */
    ChapterEntity chapter;
    /**
     * Prefetched neighbour chapter set by setNewChapter. It may be either the next or the previous
     * chapter, so decideTurnDirection compares its id with the current chapter's next and previous
     * ids before using it.
     */
    ChapterEntity nextChapter;
    /**
     * One-based index of the shown page within pages. updateReader sets it to 0 and
     * setChapterProgress can too; getCurrentPage and onScrollingFinished clamp it back into
     * 1..pages.size().
     */
    int page;
    BookEntity book;
    ReaderStyle readerTheme;
    ReaderLayout readerLayout;
    ReaderListener readerListener;
    PageCalcThread layoutThread;
    private PageInfoThread nextLayoutThread;
    final Handler uiHandler = new PageCalcHandler(this);
    /**
     * Pages of chapter in reading order; clearTempInfo2(true) replaces the contents in place
     * rather than the list object.
     */
    ArrayList<PageInfo> pages;
    /**
     * Pages of nextChapter. Null or empty keeps decideTurnDirection from turning into the
     * neighbour chapter.
     */
    ArrayList<PageInfo> tempPages;
    TextPaint titlePaint;
    TextPaint bigTitlePaint;
    private Paint shadowPaint;
    private Paint frameShadowPaint;
    private Paint backgroundPaint;
    private Path clipPath = new Path();
    private Matrix matrix = new Matrix();
    /**
     * Supplies a bitmap per ChapterCallback direction; reset() is called after every change that
     * alters page content.
     */
    PageBitmapCache pageCache;
    PageAnimation pageAnimation;
    /**
     * Radius in pixels of the magnifier circle; rebuildPaints replaces the initial 48 with two and
     * a half line heights.
     */
    private int shadowRadius = 48;
    /**
     * Magnification applied to the page copy drawn inside the loupe.
     */
    private float zoomScale = 1.1f;
    private int animationType;
    private Scroller scroller;
    private int themeRes;
    private PopupWindow popupWindow;
    private float charWidth;
    /**
     * When false, onDraw draws the magnifier during a selection; selectAt and moveSelection clear
     * it, while finishSelection and rebuildPaints set it.
     */
    private boolean needsRebuild = false;
    private float lineHeight;
    private TextPaint menuPaint;
    private TextPaint linkPaint;
    /**
     * Highlights and bookmarks of chapter; the next* pair belongs to nextChapter and is copied
     * over by clearTempInfo2(true).
     */
    private ArrayList<HighLightTextEntity> highLights = new ArrayList<>();
    private ArrayList<HighLightTextEntity> nextHighLights = new ArrayList<>();
    private ArrayList<BookMark> bookMarks = new ArrayList<>();
    private ArrayList<BookMark> nextBookMarks = new ArrayList<>();
    /**
     * True while a released turn is animated by scroller; drawScrolling terminates the animation
     * once the scroller has finished and this is still set.
     */
    private boolean scrolling = false;
    TextPaint bodyPaint;
    /**
     * Set by decideTurnDirection: false blocks drags, release animations and animated turns when
     * no page lies in the chosen direction.
     */
    private boolean canScroll = true;
    AutoReadController autoReader;
    ListenController listenController;
    /**
     * True when the page being painted or turned to comes from tempPages, so paintPage draws the
     * neighbour's title, highlights, bookmarks and page count.
     */
    private boolean usingNextChapter = false;
    private TurnPageListener turnPageListener;
    /**
     * Passed to TurnPageListener with the committed page and reset afterwards; set only for
     * presses in auto-read page mode.
     */
    private boolean turnedByTap;
    /**
     * Finger position that the magnifier is drawn around.
     */
    private float touchX;
    private float touchY;
    private Drawable iconLeft;
    private Drawable iconRight;
    private Drawable iconBookmark;
    /**
     * Full-page ad occupying the chapter's last page when its image URL is non-empty; paintPage
     * leaves that page out of the shown page count.
     */
    ImageArea pageAd;
    ImageArea nextPageAd;
    private boolean touching;
    /**
     * Posted with postDelayed by schedulePress and reused for later presses.
     */
    private volatile LongPressRunnable longPressTask;
    /**
     * Set on ACTION_DOWN when no deferred tap waits; it stays true only until the finger moves
     * past touch slop or lifts, and while true ACTION_UP treats the gesture as a tap.
     */
    volatile boolean tapPending;
    /**
     * Set through onLongPressPerformed; while true, moves drag the selection end and ACTION_UP
     * finishes the selection.
     */
    volatile boolean longPressed;
    /**
     * Set when a second ACTION_DOWN cancels the deferred tap, so that press's ACTION_UP does
     * nothing unless the finger moved past slop.
     */
    private volatile boolean suppressTap;
    /**
     * Selection ends as TextWords; their order is not fixed, so drawing and hit testing compare
     * global indexes first.
     */
    private TextWord selectStart;
    private TextWord selectEnd;
    private ArrayList<DrawArea> selectedAreas;
    /**
     * True while a selection handle is being dragged, routing moves to moveSelection and the
     * release to finishSelection.
     */
    private boolean handClicked = false;
    /**
     * Global index of the word the chapter should open at; 0 means the first page and
     * clearChapterOffset sets -1.
     */
    int chapterOffset = -1;
    private Context context;
    /**
     * Duration in milliseconds for turns started by taps; releases after a drag use 500 instead.
     */
    private final int animationDuration = 250;
    /**
     * ACTION_DOWN position, used for the slop test, onFingerPress and the long click.
     */
    int touchDownX;
    int touchDownY;
    /**
     * Deferred single tap posted on ACTION_UP; a new ACTION_DOWN while it is set removes it.
     */
    volatile DeferredLayoutRunnable doubleTapTask;

    ReaderView gestureHelper = new AdListener(this);

    // Constructor
    public ReaderWidget(Context ctx) {
        super(ctx);
        // init reassigns this from getContext(), which returns the context given to super.
        this.context = ctx;
        init();
    }

    public ReaderWidget(Context ctx, AttributeSet set) {
        super(ctx, set);
        // The styled attributes are obtained and recycled at once; the theme values are read later
        // in init from the theme resource.
        ctx.obtainStyledAttributes(set, ThemeAttr.ReaderThemeAttr).recycle();
        init();
    }

    // Static utility methods
    private static HighLightTextEntity findHighLightAt(ArrayList<HighLightTextEntity> highlights, int globalIndex) {
        if (highlights == null && highlights.size() == 0) {
            return null;
        }
        for (HighLightTextEntity entity : highlights) {
            if (globalIndex >= entity.getStart_index() && globalIndex <= entity.getEnd_index()) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Anchor for the selection menu: x lies halfway between the start x of the first and last
     * area, y sits 1.4 word heights above the first word's start y. With first x 100, last x 300,
     * first y 500 and height 40 it returns (200, 444). Callers pass a non-empty list.
     */
    private static Point midPoint(ArrayList<DrawArea> words) {
        float startX = words.get(0).getStartX();
        float endX = words.get(words.size() - 1).getStartX();
        float halfWidth = Math.abs(endX - startX) / 2.0f;
        float x = endX > startX ? startX + halfWidth : startX - halfWidth;
        float y = words.get(0).getStartY() - words.get(0).getHeight() * 1.4f;
        return new Point(x, y);
    }

    // Core helper methods
    private DrawArea getDrawAreaAt(float x, float y) {
        PageInfo currentPage = getCurrentPage();
        if (currentPage != null && currentPage.getLineInfoList().size() != 0) {
            List<LineInfo> lines = currentPage.getLineInfoList();
            for (LineInfo line : lines) {
                List<DrawArea> areas = line.getDrawAreaList();
                for (int i = 0; i < areas.size(); i++) {
                    if (i > 0) {
                        DrawArea frontDrawArea = areas.get(i - 1);
                    }
                    if (i + 1 < areas.size()) {
                        DrawArea behindDrawArea = areas.get(i + 1);
                    }
                    DrawArea area = areas.get(i);
                    float tempViewWidth = area.getWidth();
                    float tempViewHeight = area.getHeight();
                    float offsetX = Math.abs(area.getStartX() - x);
                    float offsetY = Math.abs(area.getStartY() - y);
                    if (offsetX < tempViewWidth && offsetY < tempViewHeight) {
                        return area;
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Returns a page of the neighbour chapter, clamping numbers above its size to the last page
     * and negative ones to 1; callers pass 1 or tempPages.size(). Setting usingNextChapter here is
     * what makes paintPage draw the neighbour's title and annotations.
     */
    private PageInfo getTempPage(int pageNum) {
        PageInfo currentPage = null;
        if (tempPages == null || tempPages.size() == 0) {
            return null;
        } else {
            if (pageNum > tempPages.size()) {
                pageNum = tempPages.size();
            }
            if (pageNum < 0) {
                pageNum = 1;
            }
            currentPage = tempPages.get(pageNum - 1);
            currentPage.setPage(pageNum);
            usingNextChapter = true;
        }
        return currentPage;
    }

    /**
     * Maps a direction to a page relative to page. Stepping past either end switches to the
     * neighbour's first or last page when tempPages is set and the direction is not CURRENT;
     * otherwise the number is clamped. With 12 pages, page 12 and NEXT, 13 exceeds the size, so
     * tempPages page 1 is returned. An empty tempPages yields null, and paintPage then draws
     * nothing.
     */
    private PageInfo getPageForDirection(ChapterCallback direction) {
        PageInfo info = null;
        if (pageCache == null || pages == null || pages.size() == 0) {
            return info;
        }
        // Cleared first so only the tempPages branch leaves it set.
        usingNextChapter = false;
        int pageNum = 0;
        if (direction == ChapterCallback.NEXT) {
            pageNum = page + 1;
        } else if (direction == ChapterCallback.PREVIOUS) {
            pageNum = page - 1;
        } else if (direction == ChapterCallback.CURRENT) {
            pageNum = page;
        }
        if (pageNum > pages.size()) {
            if (tempPages != null && direction != ChapterCallback.CURRENT) {
                return getTempPage(1);
            } else {
                pageNum = pages.size();
            }
        }

        if (pageNum <= 0) {
            if (tempPages != null && direction != ChapterCallback.CURRENT) {
                return getTempPage(tempPages.size());
            } else {
                pageNum = 1;
            }
        }
        info = pages.get(pageNum - 1);
        info.setPage(pageNum);
        return info;
    }

    // Highlight and selection methods
    private ArrayList<DrawArea> collectHighLightAreas(HighLightTextEntity highLight) {
        ArrayList<DrawArea> drawAreas = new ArrayList<>();
        PageInfo currentPage = getCurrentPage();
        if (currentPage == null || currentPage.getLineInfoList().size() == 0 || highLight == null) {
            return null;
        }
        List<LineInfo> lines = currentPage.getLineInfoList();
        int start = highLight.getStart_index();
        int end = highLight.getEnd_index();
        for (LineInfo line : lines) {
            for (int i = start; i < end + 1; i++) {
                TextWord word = (TextWord) line.findDrawAreaByGlobalIndex(i);
                if (word != null) {
                    drawAreas.add(word);
                }
            }
        }
        for (LineInfo line : lines) {
            for (int i = end; i < start - 1; i++) {
                TextWord word = (TextWord) line.findDrawAreaByGlobalIndex(i);
                if (word != null) {
                    drawAreas.add(word);
                }
            }
        }
        return drawAreas;
    }

    /**
     * Gathers the words between two selection ends on the current page, in line order and in index
     * order within each line.
     */
    private ArrayList<DrawArea> collectSelectedAreas(TextWord start, TextWord end) {
        ArrayList<DrawArea> words = new ArrayList<>();
        if (start == null || end == null) {
            return null;
        }
        PageInfo currentPage = getCurrentPage();
        if (currentPage == null || currentPage.getLineInfoList().size() == 0) {
            return null;
        }
        List<LineInfo> lines = currentPage.getLineInfoList();
        int first = start.getGlobalIndex();
        int last = end.getGlobalIndex();
        
        // Swaps when the end lies on a higher line, or left of the start on the same or a higher
        // line, so a backward drag from index 50 to index 42 on the line above still collects
        // 42..50.
        if (end.getStartY() < start.getStartY() || 
            (end.getStartX() < start.getStartX() && end.getStartY() <= start.getStartY())) {
            first = end.getGlobalIndex();
            last = start.getGlobalIndex();
        }
        
        for (LineInfo line : lines) {
            for (int i = first; i <= last; i++) {
                TextWord word = (TextWord) line.findDrawAreaByGlobalIndex(i);
                if (word != null) {
                    words.add(word);
                }
            }
        }
        return words;
    }

    // Initialization methods
    private void init() {
        context = getContext();
        setOnLongClickListener(this);

        scroller = new Scroller(getContext());
        // 初始化页面
        // Theme codes 1, 2 and 4 choose a theme resource, and anything else keeps the default.
        // Code 5 keeps the default resources but takes its text and background colours from the
        // user settings.
        themeRes = ReaderUtils.getThemeRes();
        // Reads the reader attributes from the chosen theme resource; applyTheme recycles the
        // array.
        TypedArray a = context.obtainStyledAttributes(themeRes, ThemeAttr.ReaderThemeAttr);
        applyTheme(themeRes, a);
        if (ReaderConfig.getTheme() == 5) {
            readerTheme.setTextColor(ReaderConfig.getUserDefinedContentColor());
            readerTheme.setReaderBackgroundColor(ReaderConfig.getUserDefinedBackroungColor());
        }
        // The paints are built after the user colours override the theme, so they take the final
        // colours.
        rebuildPaints();
        // shadowPaint and frameShadowPaint draw shadow layers on circles and rectangles, which
        // hardware-accelerated canvases do not render on older API levels; a software layer keeps
        // them visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Every drag sets the animation up with ScrollDirection.rightToLeft, whichever way the finger
     * moves.
     */
    private void startDefaultScroll(int touchX, int touchY) {
        startManualScrolling(touchX, touchY, ScrollDirection.rightToLeft);
    }

    /**
     * Builds a fresh ReaderStyle from the theme attributes, each falling back to a library
     * resource when the theme leaves it out, and recreates readerLayout and the three icons. A
     * null array falls back to the default reader theme.
     */
    private void applyTheme(int theme, TypedArray a) {
        if (a == null) {
            a = context.obtainStyledAttributes(ThemeRes.ReaderDefaultTheme, ThemeAttr.ReaderThemeAttr);
        }
        readerTheme = new ReaderStyle();

        readerTheme.setTextColor(a.getColor(ThemeAttr.ReaderThemeAttr_reader_textColor,
                getResources().getColor(ColorRes.reader_default)));
        readerTheme.setTitleTextColor(a.getColor(ThemeAttr.ReaderThemeAttr_reader_titleTextColor,
                getResources().getColor(ColorRes.reader_default_light)));
        readerTheme.setTextSelectBackgroundColor(a.getColor(ThemeAttr.ReaderThemeAttr_reader_textSelectBackgroundColor,
                getResources().getColor(ColorRes.reader_default_select)));
        readerTheme.setTextHighLightColor(a.getColor(ThemeAttr.ReaderThemeAttr_reader_textHighLightColor,
                getResources().getColor(ColorRes.reader_default)));
        readerTheme.setTextHighLightBackGroundColor(a.getColor(ThemeAttr.ReaderThemeAttr_reader_textHighLightBackgroundColor,
                getResources().getColor(ColorRes.reader_default_transparent)));
        readerTheme.setReaderBackgroundColor(a.getColor(ThemeAttr.ReaderThemeAttr_reader_readerBackgroundColor,
                getResources().getColor(ColorRes.reader_bg_default)));
        readerTheme.setShadowColor(a.getColor(ThemeAttr.ReaderThemeAttr_reader_shadowColor,
                getResources().getColor(ColorRes.reader_shadow_default)));

        readerTheme.setMenuTextSize(a.getDimension(ThemeAttr.ReaderThemeAttr_reader_menuTextSize,
                getResources().getDimension(DimenRes.reader_menuTextSize)));
        readerTheme.setBigTitleSize(a.getDimension(ThemeAttr.ReaderThemeAttr_reader_bigTitleSize,
                getResources().getDimension(DimenRes.reader_bigTitleSize)));
        readerTheme.setTitleTextSize(a.getDimension(ThemeAttr.ReaderThemeAttr_reader_titleTextSize,
                getResources().getDimension(DimenRes.reader_titleTextSize)));
        // Spacing, text size and typeface come from the user settings rather than the theme, so
        // theme changes keep them.
        readerTheme.setSpacing(ReaderConfig.getSpacing());

        readerTheme.setBatteryIcon(a.getInteger(ThemeAttr.ReaderThemeAttr_reader_batteryIcon, 0));
        readerTheme.setTitlePosition(a.getInteger(ThemeAttr.ReaderThemeAttr_reader_titlePosition, 0));
        readerTheme.setBatteryTimePosition(a.getInteger(ThemeAttr.ReaderThemeAttr_reader_batteryTimePosition, 3));
        readerTheme.setPageInfoPosition(a.getInteger(ThemeAttr.ReaderThemeAttr_reader_pageInfoPosition, 2));
        readerTheme.setPublisherIconPosition(a.getInteger(ThemeAttr.ReaderThemeAttr_reader_publisherIconPosition, 1));

        readerTheme.setTextSize(ReaderConfig.getTextSize(getContext()));
        readerTheme.setTypeface(ReaderConfig.getTypeface(getContext()));
        // The array must not be read after this call.
        a.recycle();
        // 页面排版
        readerLayout = new ReaderLayout(getContext());
        readerLayout.setWidth(viewWidth);
        readerLayout.setHeight(viewHeight);

        // A separate Resources.Theme with the reader style applied lets the vector icons resolve
        // theme attributes of the selected reader theme rather than the activity's.
        Resources.Theme appCompatTheme = getResources().newTheme();
        appCompatTheme.applyStyle(theme, false);

        iconLeft = VectorDrawableCompat.create(getResources(), DrawableRes.icon_left, appCompatTheme);
        iconRight = VectorDrawableCompat.create(getResources(), DrawableRes.icon_right, appCompatTheme);
        iconBookmark = VectorDrawableCompat.create(getResources(), DrawableRes.icon_bookmark, appCompatTheme);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pages == null || pageAnimation == null || pageCache == null) {
            return;
        }
        if (pageAnimation.inProgress()) {
            drawScrolling(canvas);
        } else {
            drawCurrentPage(canvas);
        }
        if (autoReader != null && autoReader.IsAutoRead()) {
            // 卷动模式
            if (autoReader.getType() == 0) {
                // Rolling mode reveals the next page from the top: the shadowed strip is drawn,
                // then the top height pixels of the NEXT bitmap over it. Height is clamped to
                // 1..layout height because createBitmap rejects a zero height or a strip past the
                // bitmap; 300 on a 1920 px layout copies rows 0..299.
                int height = autoReader.getAutoReadHeight();
                if (height > readerLayout.getHeight()) {
                    height = readerLayout.getHeight();
                }
                if (height <= 0) {
                    height = 1;
                }
                System.gc();
                Rect rect = new Rect(0, 0, readerLayout.getWidth(), height);
                canvas.drawRect(rect, frameShadowPaint);
                Bitmap bmp = pageCache.getBitmap(ChapterCallback.NEXT);
                Bitmap temp = Bitmap.createBitmap(bmp, 0, 0, readerLayout.getWidth(), height);
                canvas.drawBitmap(temp, 0, 0, null);
                temp.recycle();
                temp = null;
                System.gc();
                return;
            } else if (autoReader.getType() == 1) {// 翻页模式
                // Shows the countdown value centred at the bottom with a clock icon to its left.
                // With a 1080 px layout, a 30 px icon and text 20 px wide, paddingLeft is (1080 -
                // 30 - 4 - 20) / 2 = 513.
                String time = autoReader.getTmp_time() + "";
                int iconWH = DensityUtil.dip2px(getContext(), 10f);
                int paddingTop = readerLayout.getHeight() - readerLayout.getInfoMarginBottom() - iconWH;
                int thisWidth = (int) (titlePaint.measureText(time));
                int paddingLeft = (readerLayout.getWidth() - iconWH - 4 - thisWidth) / 2;
                Drawable clock = ReaderConfig.getClock(themeRes, getContext());
                if (clock != null) {
                    clock.setBounds(paddingLeft, paddingTop, (paddingLeft + iconWH), (paddingTop + iconWH));
                    clock.draw(canvas);
                }
                canvas.drawText(time, paddingLeft + iconWH + 4, paddingTop + iconWH, titlePaint);
                return;
            }
        }
        // Runs while a selection is being made, when needsRebuild is false, or while one exists.
        // The copy of the current page receives the same tint and handles, and drawCornerCurl
        // magnifies that copy.
        if (!needsRebuild || selectStart != null) {
            System.gc();
            Bitmap thisBitmap = pageCache.getBitmap(ChapterCallback.CURRENT);
            Bitmap tempBitmap = Bitmap.createBitmap(thisBitmap);
            Canvas tempCanvas = new Canvas(tempBitmap);
            if (selectedAreas != null && selectedAreas.size() > 0) {
                for (DrawArea area : selectedAreas) {
                    // Headings are not tinted by the selection here.
                    if ((area instanceof TextWord) && !(area instanceof HeadingWord)) {
                        TextWord selectWord = (TextWord) area;
                        highlightArea(canvas, tempCanvas, selectWord, readerTheme.getTextSelectBackgroundColor());
                    }
                }
            }
            drawSelectionHandles(canvas, tempCanvas);
            // Must stay last: drawCornerCurl translates and clips the canvas without restoring it.
            drawCornerCurl(canvas, tempBitmap);
            tempBitmap.recycle();
            tempBitmap = null;
            System.gc();
        }
    }

    /**
     * 绘制当前页
     *
     * @param canvas 画布
     */
    private void drawCurrentPage(Canvas canvas) {
        Bitmap bitmap = pageCache.getBitmap(ChapterCallback.CURRENT);
        // A recycled bitmap cannot be drawn, so the frame is skipped until the cache renders
        // again.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmap, 0, 0, backgroundPaint);
    }

    /**
     * 放大镜效果
     *
     * @param currentBitmap 当前位图
     */
    private void drawCornerCurl(Canvas canvas, Bitmap currentBitmap) {
        // A finished selection shows no loupe.
        if (needsRebuild) {
            return;
        }
        clipPath.reset();
        matrix.reset();
        // The loupe is centred two radii above the finger.
        canvas.drawCircle(touchX, touchY - shadowRadius * 2, shadowRadius + 1, shadowPaint);
        clipPath.addCircle(shadowRadius, shadowRadius, shadowRadius, Path.Direction.CW);
        // After this translation the clip circle centred at (r, r) lies at (touchX, touchY - 2r)
        // in view space.
        canvas.translate(touchX - shadowRadius, touchY - shadowRadius * 3);
        canvas.clipPath(clipPath);
        matrix.setScale(zoomScale, zoomScale);
        // The second translation maps the scaled touch point onto the circle centre: with r 100,
        // touch (500, 800) and scale 1.1, the bitmap point (500, 800) scales to (550, 880) and
        // lands at local (100, 100).
        canvas.translate(shadowRadius - touchX * zoomScale, shadowRadius - touchY * zoomScale);
        canvas.drawBitmap(currentBitmap, matrix, shadowPaint);
    }

    /**
     * 绘制文字选择区域图标
     */
    private void drawSelectionHandles(Canvas canvas, Canvas tempCanvas) {
        // A single-word selection has no end yet, so the start doubles as the end.
        if (selectStart != null) {
            if (selectEnd == null) {
                selectEnd = selectStart;
            }
            // The word with the lower global index gets the left handle, whichever end was
            // dragged.
            if (selectStart.getGlobalIndex() < selectEnd.getGlobalIndex()) {
                drawHandles(selectStart, selectEnd, canvas, tempCanvas);
            } else {
                drawHandles(selectEnd, selectStart, canvas, tempCanvas);
            }
        }
    }

    /**
     * 绘制选中区域
     */
    private void highlightArea(Canvas canvas, Canvas tempCanvas, TextWord textWord, int selectColor) {
        // Shifts the tint down by the spacing share of the word height: spacing 0.5 and height 60
        // give 20, so a word with start y 500 is tinted from 460.
        float offset = readerTheme.getSpacing() / (1.0f + readerTheme.getSpacing()) * textWord.getHeight();
        Paint fillPaint;
        float top = textWord.getStartY() - textWord.getHeight() + offset;
        float bottom = textWord.getEndY() - textWord.getHeight() + offset;
        RectF selectRect = new RectF(textWord.getStartX(), top, textWord.getEndX(), bottom);
        fillPaint = new Paint();
        fillPaint.setColor(selectColor);

        canvas.drawRect(selectRect, fillPaint);
        // The second canvas is the magnifier's page copy; setHighlightColor passes null here.
        if (tempCanvas != null) {
            tempCanvas.drawRect(selectRect, fillPaint);
        }
    }

    // Settings and initialization
    private void applyFont(Typeface typeface, float size) {
        // Does nothing without a typeface, in which case initReader starts no PageCalcThread.
        if (readerTheme == null || typeface == null) {
            return;
        }
        readerTheme.setTextSize(size);
        readerTheme.setTypeface(typeface);
        rebuildPaints();
        // A new PageCalcThread starts with the updated paints.
        startLayoutThread();
    }

    /**
     * ShiftAnimation additionally computes a corner centre from the same touch point.
     */
    private static void calcPageCorner(PageAnimation animation, int touchX, int touchY) {
        animation.calcCorner(touchX, touchY);
        if (animation instanceof ShiftAnimation) {
            ShiftAnimation shiftAnimation = (ShiftAnimation) animation;
            shiftAnimation.calcCornerCenter(touchX, touchY);
        }
    }

    /**
     * Commits a finished animation: in Intermediate mode the cache shifts toward the animation's
     * target page and that turn is committed; Terminate commits CURRENT, which leaves page as it
     * is but still reports progress. Other modes do nothing.
     */
    private void handleScrollMode(ScrollMode mode) {
        switch (mode) {
            case Intermediate:
                ChapterCallback pageToScrollTo = pageAnimation.getPageToScrollTo();
                pageCache.shift(pageToScrollTo == ChapterCallback.NEXT);
                onScrollingFinished(pageToScrollTo);
                break;
            case Terminate:
                onScrollingFinished(ChapterCallback.CURRENT);
                break;
        }
    }

    /**
     * Copies the caller's lists into the widget's own, so later changes to the arguments do not
     * reach the view; chapterOffset comes from the chapter.
     */
    private void setChapterData(ChapterEntity chapter, List<HighLightTextEntity> highLightText, List<BookMark> bookmarks, ImageArea image) {
        this.chapter = chapter;
        this.chapterOffset = chapter.getChapterOffSet();
        pageAd = image;
        if (highLights == null) {
            highLights = new ArrayList<>();
        }
        highLights.clear();
        if (highLightText != null) {
            highLights.addAll(highLightText);
        }
        if (bookMarks == null) {
            bookMarks = new ArrayList<>();
        }
        bookMarks.clear();
        if (bookmarks != null) {
            bookMarks.addAll(bookmarks);
        }
    }

    // Drawing helper methods
    private void drawHandles(TextWord selectStart, TextWord selectEnd, Canvas canvas, Canvas tempCanvas) {
        // The left handle sits just left of the first word with its top at the word's start y; the
        // right one begins where the last word ends. Both are drawn on screen and on the magnifier
        // copy.
        int x = (int) selectStart.getStartX() - iconLeft.getIntrinsicWidth();
        int y = (int) selectStart.getStartY();
        canvas.drawCircle(iconLeft.getIntrinsicWidth() / 2 + x, iconLeft.getIntrinsicWidth() / 2 + y, iconLeft.getIntrinsicWidth() / 2, shadowPaint);
        iconLeft.setBounds(x, y, x + iconLeft.getIntrinsicWidth(), y + iconLeft.getIntrinsicHeight());
        iconLeft.draw(canvas);
        iconLeft.draw(tempCanvas);
        x = (int) (selectEnd.getStartX() + selectEnd.getWidth());
        y = (int) selectEnd.getStartY();
        canvas.drawCircle(iconLeft.getIntrinsicWidth() / 2 + x, iconLeft.getIntrinsicWidth() / 2 + y, iconLeft.getIntrinsicWidth() / 2, shadowPaint);
        iconRight.setBounds(x, y, x + iconRight.getIntrinsicWidth(), y + iconRight.getIntrinsicHeight());
        iconRight.draw(canvas);
        iconRight.draw(tempCanvas);
    }

    /* 绘制指定方向的页面 */
    private synchronized void paintPage(PageDrawer drawer, ChapterCallback direction) {
        PageInfo info = getPageForDirection(direction);
        if (info == null || backgroundPaint == null) {
            return;
        }
        PageDrawer ctx = drawer;
        // Without a drawer the page is rendered into the cache bitmap for that direction.
        if (drawer == null) {
            Bitmap bitmap = pageCache.getBitmap(direction);
            Canvas canvas = new Canvas(bitmap);
            ctx = new PageDrawer(canvas, readerTheme, readerLayout, backgroundPaint);
        }
        ctx.clearCanvas();
        ctx.drawBackground();
        String thisChapterName = chapter.getChapterName();
        // getPageForDirection has just set usingNextChapter when it took the page from tempPages.
        if (usingNextChapter && nextChapter != null) {
            thisChapterName = nextChapter.getChapterName();
        }
        ctx.drawTitleInfo(thisChapterName, titlePaint);
        if (usingNextChapter) {
            ctx.drawContent(info, bigTitlePaint, bodyPaint, nextHighLights, nextBookMarks);
        } else {
            ctx.drawContent(info, bigTitlePaint, bodyPaint, highLights, bookMarks);
        }
        // The ad page is not counted: 13 pages with an ad show a total of 12.
        int pageSize = pages.size();
        if (pageAd != null && !TextUtils.isEmpty(pageAd.getImgUrl())) {
            pageSize--;
        }
        if (usingNextChapter && nextChapter != null) {
            pageSize = tempPages.size();
            if (nextPageAd != null && !TextUtils.isEmpty(nextPageAd.getImgUrl())) {
                pageSize--;
            }
        }
        ctx.drawPageInfo(pageSize, info.getPage(), titlePaint);
        ctx.drawBattery(ReaderConfig.getBattery(themeRes, getContext()));
        ctx.drawTime(titlePaint);
        ctx.drawProgressBar(32.5f, titlePaint);
        ctx.drawPublisherIcon(book.getPublishIcon());
        if (info.isMark()) {
            ctx.drawBookMark(iconBookmark);
        }
        Logger.e("paint new PaintContext :" + page);
        // postInvalidate can be called from any thread.
        postInvalidate();
    }

    /**
     * Does nothing when no listen controller is attached.
     */
    void setListenLines(String chapterId, ArrayList<PageInfo> pages) {
        if (listenController != null)
            listenController.setLines(chapterId, pages);
    }

    // Page and chapter management
    private void clearTempInfo2(boolean replacePages) {
        if (nextChapter != null) {
            if (replacePages) {
                chapter = nextChapter;
            }
            nextChapter = null;
        }
        if (replacePages) {
            Logger.e("clearTempInfo() pageInfos clear ");
            // Elements are copied into pages before tempPages is cleared below, so the promoted
            // pages survive.
            pages.clear();
            if (tempPages != null) {
                pages.addAll(tempPages);
            }
            highLights.clear();
            if (nextHighLights != null)
                highLights.addAll(nextHighLights);

            bookMarks.clear();
            if (nextBookMarks != null)
                bookMarks.addAll(nextBookMarks);
            pageAd = nextPageAd;
        }
        if (tempPages != null) {
            tempPages.clear();
        }
        if (nextHighLights != null) {
            nextHighLights.clear();
        }
        if (nextBookMarks != null) {
            nextBookMarks.clear();
        }
        nextPageAd = null;
    }

    /**
     * Hit test for the two handles: each counts within one icon width of a point half an icon
     * beside and below the word's start. On a hit the fields are reordered so the opposite word
     * becomes the fixed anchor and the touched end becomes selectEnd, which extendSelectionTo then
     * moves.
     */
    private boolean isTouchOnHandle(TextWord selectStart, TextWord selectEnd, int x, int y) {
        if (iconLeft == null) {
            return false;
        }
        int leftX = (int) (selectStart.getStartX() - iconLeft.getIntrinsicWidth() / 2);
        int leftY = (int) (selectStart.getStartY() + iconLeft.getIntrinsicHeight() / 2);
        int rightX = (int) (selectEnd.getStartX() + selectEnd.getWidth() + iconRight.getIntrinsicWidth() / 2);
        int rightY = (int) (selectEnd.getStartY() + iconRight.getIntrinsicHeight() / 2);
        boolean isInLeftHandle = Math.abs(leftX - x) <= iconLeft.getIntrinsicWidth() && Math.abs(leftY - y) <= iconLeft.getIntrinsicWidth();
        boolean isInRightHandle = Math.abs(rightX - x) <= iconRight.getIntrinsicWidth() && Math.abs(rightY - y) <= iconRight.getIntrinsicWidth();
        if (isInLeftHandle) {
            if (selectEnd.getGlobalIndex() != this.selectStart.getGlobalIndex()) {
                this.selectStart = selectEnd;
                this.selectEnd = selectStart;
            }
            return true;
        }
        if (isInRightHandle) {
            if (selectStart.getGlobalIndex() != this.selectStart.getGlobalIndex()) {
                this.selectStart = selectStart;
                this.selectEnd = selectEnd;
            }
            return true;
        }
        return false;
    }

    /**
     * Chooses the turn for a gesture from startX to endX; right to left means forward. Callers
     * mostly ignore the result and rely on its side effects: canScroll says whether the turn may
     * animate, usingNextChapter whether it crosses into the neighbour chapter, and the listener is
     * asked for a chapter when no pages are ready.
     */
    private ChapterCallback decideTurnDirection(int startX, int endX) {
        // Any selection and any running animation are ended first, so the new turn starts from a
        // committed page.
        resetSelection();
        abortAnimationBeforeScroll();
        canScroll = false;
        scrolling = false;
        usingNextChapter = false;
        // 无指定章节内容
        if (pages == null) {
            return ChapterCallback.CURRENT;
        } else {
            // 右->左
            if (startX > endX) {
                // 无法解析，重新请求本章
                if (page == 0 && pages.size() == 0) {
                    // No pages for the chapter means the current chapter is requested again and
                    // the turn is blocked.
                    Logger.e("解析失败重新解析 page:%d pageInfos:%d", page, pages.size());
                    canScroll = false;
                    if (readerListener != null) {
                        readerListener.onNeedLoginOrPay(chapter.getChapterId(), ChapterCallback.CURRENT);
                    }
                    return ChapterCallback.CURRENT;
                }
                // 章节内翻页
                else if (page < pages.size()) {
                    Logger.e("章节内翻页 page:%d pageInfos:%d", page, pages.size());
                    canScroll = true;
                    return ChapterCallback.NEXT;
                }
                // 最后一页->下一章
                else if (page == pages.size() && page != 0 && pages.size() != 0) {
                    // The neighbour is used only when its id is the chapter's next id and its
                    // pages exist; page 10 of 10 with 9 temp pages then turns forward into that
                    // chapter.
                    if (nextChapter != null && nextChapter.getChapterId().equals(chapter.getNextChapterId()) && tempPages != null
                            && tempPages.size() > 0) {
                        Logger.e("需要换章 有缓存 page:%d tempPages:%d", page, tempPages.size());
                        canScroll = true;
                        usingNextChapter = true;
                        if (readerListener != null) {
                            readerListener.onReaderFinished(chapter.getChapterId(), chapter.getChapterName());
                        }
                        return ChapterCallback.NEXT;
                    }
                    // Without a matching prefetched chapter the turn is blocked and the listener
                    // is asked for the next chapter.
                    Logger.e("需要换章 无缓存 page:%d pageInfos:%d", page, pages.size());
                    canScroll = false;
                    usingNextChapter = true;
                    if (readerListener != null) {
                        readerListener.onNeedLoginOrPay(chapter.getNextChapterId(), ChapterCallback.NEXT);
                    }
                    return ChapterCallback.CURRENT;
                }
                // Reached only when page exceeds pages.size().
                return ChapterCallback.NEXT;

            } else {
                // 无法解析，重新请求本章
                if (page == 0 && pages.size() == 0) {
                    Logger.e("解析失败重新解析 page:%d pageInfos:%d", page, pages.size());
                    canScroll = false;
                    if (readerListener != null) {
                        readerListener.onNeedLoginOrPay(chapter.getChapterId(), ChapterCallback.CURRENT);
                    }
                    return ChapterCallback.CURRENT;
                }
                // 章节内翻页
                else if (page > 1) {
                    Logger.e("章节内翻页 page:%d pageInfos:%d", page, pages.size());
                    canScroll = true;
                    return ChapterCallback.PREVIOUS;
                }
                // 第一页->上一章
                else if (page == 1 && page != 0 && pages.size() != 0) {
                    // Mirrors the forward case with the previous chapter's id.
                    if (nextChapter != null && nextChapter.getChapterId().equals(chapter.getPreChapterId()) && tempPages != null
                            && tempPages.size() > 0) {
                        Logger.e("需要换章 有缓存 page:%d tempPages:%d", page, tempPages.size());
                        canScroll = true;
                        usingNextChapter = true;
                        if (readerListener != null) {
                            readerListener.onReaderFinished(chapter.getChapterId(), chapter.getChapterName());
                        }
                        return ChapterCallback.PREVIOUS;
                    }
                    Logger.e("需要换章 无缓存 page:%d pageInfos:%d", page, pages.size());
                    canScroll = false;
                    usingNextChapter = true;
                    // For the first chapter no earlier chapter is requested.
                    if (chapter.getChapterIndex() == 1) {
                        return ChapterCallback.CURRENT;
                    }
                    if (readerListener != null) {
                        readerListener.onNeedLoginOrPay(chapter.getPreChapterId(), ChapterCallback.PREVIOUS);
                    }
                    return ChapterCallback.CURRENT;
                }
                return ChapterCallback.PREVIOUS;
            }
        }
    }

    /**
     * Drops the selection list and closes the popup; the words keep their selected flag.
     */
    private void dismissPopup() {
        if (selectedAreas != null) {
            selectedAreas.clear();
            selectedAreas = null;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Starts a selection at the word under a long press and shows the magnifier there; nothing
     * happens off text.
     */
    private void selectAt(float x, float y) {
        DrawArea area = getDrawAreaAt(x, y);
        if (area != null && area instanceof TextWord) {
            selectStart = (TextWord) area;
            setSelectColor(selectStart);
            touchX = x;
            touchY = y;
            needsRebuild = false;
            postInvalidate();
        }
    }

    /**
     * Draws one frame of a turn; once the scroller has finished, the animation is terminated and
     * the turn committed through handleScrollMode with the mode read before terminate().
     */
    private void drawScrolling(Canvas canvas) {
        final PageAnimation pageAnimation = this.pageAnimation;
        final ScrollMode mode = pageAnimation.getMode();
        if (scroller.isFinished() && scrolling) {
            scrolling = false;
            Logger.e("onDrawInScrolling terminate");
            pageAnimation.terminate();
        }
        if (pageAnimation.inProgress()) {
            pageAnimation.draw(canvas);
        } else {
            handleScrollMode(mode);
            drawCurrentPage(canvas);
        }
    }

    // Paint management
    private void rebuildPaints() {
        bigTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bigTitlePaint.setColor(readerTheme.getTextColor());
        float bigTitleSize = readerTheme.getBigTitleSize();
        Typeface typeface = readerTheme.getTypeface();
        if (bigTitleSize > 0) {
            bigTitlePaint.setTextSize(bigTitleSize);
        }
        if (typeface != null) {
            bigTitlePaint.setTypeface(typeface);
        }

        bodyPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bodyPaint.setColor(readerTheme.getTextColor());
        float textSize = readerTheme.getTextSize();
        typeface = readerTheme.getTypeface();
        if (textSize > 0) {
            bodyPaint.setTextSize(textSize);
        }
        if (typeface != null) {
            bodyPaint.setTypeface(typeface);
        }
        // Width of one CJK ideograph in the body font.
        charWidth = bodyPaint.measureText("中");

        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(readerTheme.getTitleTextColor());
        if (typeface != null) {
            titlePaint.setTypeface(typeface);
        }
        float titleTextSize = readerTheme.getTitleTextSize();
        if (titleTextSize > 0) {
            titlePaint.setTextSize(titleTextSize);
        }


        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(readerTheme.getReaderBackgroundColor());

        menuPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        menuPaint.setColor(readerTheme.getTextColor());
        float menuTextSize = readerTheme.getMenuTextSize();
        if (menuTextSize > 0) {
            menuPaint.setTextSize(menuTextSize);
        }

        linkPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        linkPaint.setColor(readerTheme.getTextLinkColor());
        textSize = readerTheme.getTextSize();
        if (textSize > 0) {
            linkPaint.setTextSize(textSize);
        }

        lineHeight = 0;
        Paint.FontMetrics metric = bodyPaint.getFontMetrics();
        // Line height is the rounded-up font extent: ascent -37.1 and descent 9.8 give 47.
        lineHeight = (float) Math.ceil(metric.descent - metric.ascent);
        charWidth = bodyPaint.measureText("中");
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(readerTheme.getReaderBackgroundColor());
        shadowPaint.setShadowLayer(shadowRadius * 0.36f, 4, 4, readerTheme.getShadowColor());
        shadowPaint.setStrokeWidth(1.5f);
        shadowPaint.setAntiAlias(true);
        frameShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        frameShadowPaint.setColor(readerTheme.getReaderBackgroundColor());
        frameShadowPaint.setShadowLayer(20, 4, 4, readerTheme.getShadowColor());
        frameShadowPaint.setStrokeWidth(1);
        // The magnifier scales with the text: a 47 px line gives a 117 px radius.
        shadowRadius = (int) (lineHeight * 2.5);
        // Hides the magnifier until a new selection starts.
        needsRebuild = true;
    }

    /**
     * Moves the magnifier with the finger and extends the selection to the word under it;
     * synchronized on the view like paintPage.
     */
    private synchronized void moveSelection(float x, float y) {
        touchX = x;
        touchY = y;
        needsRebuild = false;
        extendSelectionTo(x, y);
        postInvalidate();
    }

    /**
     * Turns drags in listen mode into controls chosen by the controller's touch type; offsets are
     * measured from the start point recorded in onFingerPress.
     */
    private void onListenMove(int x, int y) {
        if (listenController != null && listenController.IsListen()) {
            int x_offset_size = x - listenController.getStart_x();
            int y_offset_size = y - listenController.getStart_y();
            switch (listenController.getTouchType()) {
                case 1:
                    if (Math.abs(x_offset_size) > 50) {
                        // The step is layout width / 100 in integer arithmetic, so a 237 px drag
                        // on a 1080 px layout gives 23; the layout must be at least 100 px wide.
                        int progress = (int) Math.ceil(x_offset_size / (readerLayout.getWidth() / 100));
                        listenController.setVoice_progress(progress);
                    }
                    break;
                case 2:
                    if (Math.abs(x_offset_size) > 50) {
                        if (listenController.IsListening()) {
                            listenController.stop();
                        }
                        int progress = (int) Math.ceil(x_offset_size / (readerLayout.getWidth() / 100));
                        listenController.setSpeed_progress(progress);
                    }
                    break;
                case 3:
                    // Vertical drags past 25 px pause playback and move the reading line by the
                    // offset.
                    if (Math.abs(y_offset_size) > 25) {
                        if (listenController.IsListening()) {
                            listenController.stop();
                        }
                        listenController.setReadLine(y_offset_size);
                    }
                    break;
                default:
                    handleListenDrag(x_offset_size, y_offset_size);
                    break;
            }
        }
    }

    /**
     * Unmarks the selected words; highlighted words keep their flags, so their colour remains.
     */
    private void clearSelection() {
        if (selectedAreas == null || selectedAreas.size() == 0) {
            return;
        }
        for (DrawArea drawArea : selectedAreas) {
            setUnSelectColor((TextWord) drawArea);
        }
    }

    /**
     * Sets selectEnd to the word under the point and recomputes selectedAreas from selectStart;
     * points off text leave the previous selection in place.
     */
    private void extendSelectionTo(float x, float y) {
        DrawArea word = getDrawAreaAt(x, y);
        if (word == null || !(word instanceof TextWord)) {
            return;
        }
        selectEnd = (TextWord) word;
        clearSelection();
        if (selectedAreas != null) {
            selectedAreas.clear();
        }
        selectedAreas = collectSelectedAreas(selectStart, selectEnd);
        if (selectedAreas == null) {
            return;
        }
    }

    /**
     * The dominant axis decides: vertical drags over 50 px move the reading line, and horizontal
     * ones over 50 px set the voice when the press began in the lower half of the layout, or pause
     * and set the speed when it began in the upper half.
     */
    private void handleListenDrag(int xSize, int ySize) {
        if (Math.abs(xSize) < Math.abs(ySize) && Math.abs(ySize) > 50) {
            if (listenController.IsListening()) {
                listenController.stop();
            }
            listenController.setReadLine(ySize);
        } else if (Math.abs(xSize) > Math.abs(ySize) && Math.abs(xSize) > 50) {
            int progress = (int) Math.ceil(xSize / (readerLayout.getWidth() / 100));
            if (listenController.getStart_y() > readerLayout.getHeight() / 2) {
                listenController.setVoice_progress(progress);
            } else {
                if (listenController.IsListening()) {
                    listenController.stop();
                }
                listenController.setSpeed_progress(progress);
            }
        }
    }

    private void resetSelection() {
        selectStart = null;
        selectEnd = null;
        handClicked = false;
        if (selectedAreas != null) {
            selectedAreas.clear();
            selectedAreas = null;
        }
    }

    /**
     * Ends a drag: after the final extension the ends are reset to the first and last collected
     * words, so selectStart comes first in line order, and the listener receives the words with
     * event code 4 at the midPoint anchor.
     */
    private void finishSelection(float x, float y) {
        extendSelectionTo(x, y);
        needsRebuild = true;
        handClicked = false;
        if (selectedAreas != null) {
            selectStart = (TextWord) selectedAreas.get(0);
            selectEnd = (TextWord) selectedAreas.get(selectedAreas.size() - 1);
        }
        postInvalidate();
        if (readerListener != null && selectedAreas != null && selectedAreas.size() > 0) {
            Point point = midPoint(selectedAreas);
            readerListener.onReaderEvent(chapter.getChapterId(), chapter.getChapterName(), selectedAreas, null, ReaderEvent.obtain(4, point.getX(), point.getY()));
        }
    }

    private void dragSelectionTo(int x, int y) {
        moveSelection(x, y);
    }

    /**
     * Forgets the selection ends and redraws only if a selection existed; word flags are
     * untouched.
     */
    private void clearHandSelection() {
        if (selectStart != null) {
            selectStart = null;
            selectEnd = null;
            if (selectedAreas != null) {
                selectedAreas.clear();
            }
            postInvalidate();
        }
    }

    private void finishHandSelection(int x, int y) {
        finishSelection(x, y);
    }

    /**
     * Arms a long press at twice the system long-press timeout, so a 400 ms timeout fires it after
     * 800 ms. The task object is created once and reused.
     */
    private void schedulePress() {
        longPressed = false;
        tapPending = false;
        if (longPressTask == null) {
            longPressTask = new LongPressRunnable(this);
        }
        postDelayed(longPressTask, ViewConfiguration.getLongPressTimeout() * 2);
    }

    /**
     * Orders the ends by global index before the hit test and, like drawSelectionHandles, fills a
     * missing end with the start.
     */
    private boolean isOnSelectionHandle(int x, int y) {
        boolean isTouch = false;
        if (selectStart != null) {
            if (selectEnd == null) {
                selectEnd = selectStart;
            }
            if (selectStart.getGlobalIndex() < selectEnd.getGlobalIndex()) {
                isTouch = isTouchOnHandle(selectStart, selectEnd, x, y);
            } else {
                isTouch = isTouchOnHandle(selectEnd, selectStart, x, y);
            }
        }
        return isTouch;
    }

    /**
     * get BatteryStatus
     */
    public static int getBatteryStatus() {
        // A missing preference yields 0.
        int system = Prefs.getInt("battery_status", -1);
        if (system == -1) {
            system = 0;
        }
        return system;
    }

    /**
     * Clamps page in place to 1..pages.size(), so reading the current page also repairs page 0
     * after updateReader. Returns null when no pages exist.
     */
    final PageInfo getCurrentPage() {
        PageInfo info = null;
        if (pages == null || pages.size() == 0) {
            return info;
        }
        if (page <= 0) {
            page = 1;
        }
        if (page > pages.size()) {
            page = pages.size();
        }
        info = pages.get(page - 1);
        return info;
    }

    /**
     * Finds the one-based page holding the TextWord whose global index equals chapterOffset;
     * offset 0 goes straight to page 1. When no word carries the offset, the result is
     * pages.size() + 1, which getCurrentPage clamps to the last page. Needs pages unless the
     * offset is 0.
     */
    final int getOffSetPage() {
        if (chapterOffset != 0) {
            for (int k = 0; k < pages.size(); k++) {
                for (LineInfo lineinfo : pages.get(k).getLineInfoList()) {
                    for (DrawArea drawarea : lineinfo.getDrawAreaList()) {
                        if (drawarea instanceof TextWord && drawarea.getGlobalIndex() == chapterOffset) {
                            Logger.e("getOffSetPage:%d", k + 1);
                            return k + 1;
                        }
                    }
                }
            }
            return pages.size() + 1;
        } else {
            return 1;
        }
    }

    /**
     * Maps the stored flip setting 0..3 to slide, shift, curl or none; other values keep the
     * current animation.
     */
    final void applyFlipType() {
        switch (ReaderConfig.getFlipType()) {
            case 0:
                setAnimationType(AnimationType.SLIDE);
                break;
            case 1:
                setAnimationType(AnimationType.SHIFT);
                break;
            case 2:
                setAnimationType(AnimationType.CURL);
                break;
            case 3:
                setAnimationType(AnimationType.NONE);
                break;
            default:
                break;
        }
    }

    /**
     * In auto-read and listen modes a tap only reports to the listener; otherwise it acts on the
     * page.
     */
    final void onSingleTap(int x, int y) {
        if (autoReader != null && autoReader.IsAutoRead()) {
            Logger.i("autoread onFingerSingleTap:%d  %d", x, y);
            if (readerListener != null) {
                readerListener.onAutoReadTap(autoReader.getType(), autoReader.getBaseSpeed());
            }
        } else if (listenController != null && listenController.IsListen()) {
            Logger.i("onFingerSingleTap:%d  %d", x, y);
            if (readerListener != null) {
                readerListener.onListenTap(listenController.IsListening());
            }
        } else {
            handleSingleTap(x, y);
        }
    }

    private void clearChapterOffset() {
        chapterOffset = -1;
    }

    /**
     * Checks in order a selection handle, a selected word, a highlighted word, an image, a link
     * and then empty space, so a highlighted word that is also selected reports the selection.
     */
    private void handleSingleTap(int x, int y) {
        Logger.e("onFingerSingleTap");
        DrawArea area = getDrawAreaAt(x, y);
        handClicked = false;
        if (isOnSelectionHandle(x, y)) {
            Logger.e("点击光标");
            dismissPopup();
            handClicked = true;
        } else if (area instanceof TextWord && ((TextWord) area).isSelected()) { //点击选中的words
            Logger.e("点击选中");
            if (readerListener != null && selectedAreas != null && selectedAreas.size() > 0) {
                Point point = midPoint(selectedAreas);
                readerListener.onReaderEvent(chapter.getChapterId(), chapter.getChapterName(), selectedAreas, null, ReaderEvent.obtain(4, point.getX(), point.getY()));

            }
        } else if (area instanceof TextWord && ((TextWord) area).isHighLight()) {
            Logger.e("点击高亮");
            dismissPopup();
            clearHandSelection();
            // The highlight is looked up by the tapped word's index, and all its words on this
            // page are reported with it.
            HighLightTextEntity highLight = ReaderWidget.findHighLightAt(highLights, ((TextWord) area).getGlobalIndex());
            ArrayList<DrawArea> drawAreas = collectHighLightAreas(highLight);
            if (readerListener != null && (drawAreas != null && drawAreas.size() > 0)) {
                Point point = midPoint(drawAreas);
                readerListener.onReaderEvent(chapter.getChapterId(), chapter.getChapterName(), drawAreas, highLight, ReaderEvent.obtain(4, point.getX(), point.getY()));
            }
        } else if (area instanceof ImageArea) { //点击图片
            Logger.e("点击图片");
            dismissPopup();
            clearHandSelection();
            if (readerListener != null) {
                List<DrawArea> areas = new ArrayList<>();
                areas.add(area);
                readerListener.onReaderEvent(chapter.getChapterId(), chapter.getChapterName(), areas, null, ReaderEvent.obtain(2, x, y));
            }
        } else if (area instanceof LinkWord) {
            Logger.e("点击超链");
            dismissPopup();
            clearHandSelection();
            if (readerListener != null) {
                List<DrawArea> areas = new ArrayList<>();
                areas.add(area);
                readerListener.onReaderEvent(chapter.getChapterId(), chapter.getChapterName(), areas, null, ReaderEvent.obtain(1, x, y));
            }
        } else { // 点击其他
            Logger.e("点击其他");
            clearHandSelection();
            // With a popup showing, the tap only closes it.
            if (popupWindow != null && popupWindow.isShowing()) {
                Logger.e("收起弹窗");
                dismissPopup();
            } else {
                // Tap zones: the left and right quarters of the width turn pages, and the middle
                // half opens the menu only within the middle half of the height. At 1080 by 1920,
                // x up to 270 turns back, x from 810 turns forward, and the menu band is y
                // 480..1440 exclusive.
                float xLeft = viewWidth / 4;
                float xRight = xLeft * 3;
                float yTop = viewHeight / 4;
                float yBottom = yTop * 3;
                if (x <= xLeft || x >= xRight) { // 翻页
                    if (x <= xLeft) { // 向左翻页
                        Logger.e("点击左侧");
                        // startX 0 is not greater than x, so decideTurnDirection treats this as a
                        // backward turn; the animation then starts 1 px from the tap point.
                        decideTurnDirection(0, x);
                        startAnimatedScrolling(x, y, x + 1, y + 1, animationDuration);
                    } else { // 向右翻页
                        Logger.e("点击右侧");
                        // Passing (x, 0) makes startX the larger, so this is a forward turn.
                        decideTurnDirection(x, 0);
                        startAnimatedScrolling(x, y, x - 1, y - 1, animationDuration);
                    }
                } else { // 呼出菜单
                    Logger.e("呼出菜单");
                    if (y > yTop && y < yBottom) {
                        if (readerListener != null) {
                            readerListener.onReaderEvent(chapter.getChapterId(), chapter.getChapterName(), null, null, ReaderEvent.obtain(0, x, y));
                        }
                    }
                }
            }
        }
    }

    // Threading and background operations
    private synchronized void startLayoutThread() {
        if (layoutThread != null) {
            layoutThread = null;
        }
        layoutThread = new PageCalcThread(this);
        layoutThread.start();
    }

    /**
     * Lays out the prefetched chapter when it has no pages yet, unless that is already running.
     */
    final synchronized void nextChapterPageCalcThread() {
        if (nextChapter != null && (tempPages == null || tempPages.isEmpty())
                && (nextLayoutThread == null || !nextLayoutThread.isAlive())) {
            nextLayoutThread = new PageInfoThread(this);
            nextLayoutThread.start();
        }
    }

    /**
     * Draws the page in that direction of the freshly laid-out chapter into the cache and shows it.
     */
    final void cacheSuccessChapter(ChapterCallback direction) {
        if (pageCache != null) {
            pageCache.getBitmap(direction);
        }
        postInvalidate();
    }

    /**
     * The deferred single tap has run, so no press is pending any more.
     */
    final void finishSingleTap() {
        tapPending = false;
    }

    /**
     * Forgets the deferred tap, so the next ACTION_DOWN starts a new press instead of a double tap.
     */
    final void resetPressState() {
        doubleTapTask = null;
    }

    /**
     * The long press selected a word: moves now drag the selection and the release ends it.
     */
    final void onLongPressPerformed() {
        longPressed = true;
    }

    /**
     * Only sets the flag; onDraw draws the tint from selectedAreas.
     */
    private void setSelectColor(TextWord word) {
        if (!word.isSelected()) {
            word.setSelected(true);
        }
    }

    /**
     * Highlighted words stay selected, so clearing a selection keeps their highlight colour.
     */
    private void setUnSelectColor(TextWord word) {
        if (word.isSelected() && !word.isHighLight()) {
            word.setSelected(false);
            word.setHighLight(false);
            word.setHighLightColor(-1);
        }
    }

    public boolean IsAutoRead() {
        return autoReader != null ? autoReader.IsAutoRead() : false;
    }

    public boolean IsAutoReading() {
        return autoReader != null ? autoReader.isAutoReading() : false;
    }

    public boolean IsListen() {
        return listenController != null ? listenController.IsListen() : false;
    }

    public boolean IsListening() {
        return listenController != null ? listenController.IsListening() : false;
    }

    public void abortAnimation() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    /**
     * Commits a turn still animating as if it had finished, so page reflects it before the next
     * turn is decided.
     */
    public void abortAnimationBeforeScroll() {
        final PageAnimation animation = pageAnimation;
        if (animation == null || animation.getMode() == ScrollMode.NoScrolling) {
            return;
        }
        Logger.i("isScrolling");
        scrolling = false;
        abortAnimation();
        handleScrollMode(animation.getMode());
        Logger.e("startManualScrolling terminate");
        animation.terminate();
    }

    /**
     * Clears only the ends; selectedAreas keeps its words until updateOfPopupDismiss or the next
     * selection.
     */
    public void clearHandWords() {
        selectStart = null;
        selectEnd = null;
        postInvalidate();
    }

    /**
     * Resets per-word text colour overrides to 0 on every page of the current chapter; neighbour
     * pages are left as they are.
     */
    public void clearReaderColor() {
        if (pages == null || pages.size() == 0) return;
        for (int i = 0; i < pages.size(); i++) {
            PageInfo pageInfo = pages.get(i);
            for (int j = 0; j < pageInfo.getLineInfoList().size(); j++) {
                LineInfo lineInfo = pageInfo.getLineInfoList().get(j);
                for (int k = 0; k < lineInfo.getDrawAreaList().size(); k++) {
                    DrawArea area = lineInfo.getDrawAreaList().get(k);
                    if (area instanceof TextWord && area.getTextColor() != 0) {
                        area.setTextColor(0);
                    }
                }
            }
        }
    }

    /**
     * Unlike setUnSelectColor, this also clears highlighted words.
     */
    public void clearSelectColor(TextWord word) {
        word.setSelected(false);
        word.setHighLight(false);
        word.setHighLightColor(-1);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            final PageAnimation animation = pageAnimation;
            animation.setXY(x, y);
            postInvalidate();
        }
        super.computeScroll();
    }

    public void continueAutoRead() {
        if (autoReader != null && autoReader.IsAutoRead()) {
            Logger.i("continueAutoRead");
            autoReader.continued();
        }
    }

    public void continueListen() {
        if (listenController != null && listenController.IsListen()) {
            Logger.i("continueListen");
            listenController.continued();
        }
    }

    /**
     * Releases chapter data and controllers; the auto-read controller is only destroyed while
     * auto-read is active, the listen controller whenever present.
     */
    public void destroy() {
        if (pageCache != null) {
            pageCache.reset();
        }
        chapter = null;
        nextChapter = null;
        if (tempPages != null && tempPages.size() > 0) {
            tempPages.clear();
        }
        if (pages != null && pages.size() > 0) {
            pages.clear();
        }
        readerTheme = null;
        if (book != null) {
            book = null;
        }
        if (autoReader != null && autoReader.IsAutoRead()) {
            autoReader.destroy();
        }
        if (listenController != null) {
            listenController.destroy();
        }
        System.gc();
    }

    /**
     * Stores the level and discards every cached page so the footer battery is redrawn.
     */
    public void drawBattery(int percent) {
        ReaderConfig.setBatteryStatus(percent);
        if (pageCache != null) {
            pageCache.reset();
            postInvalidate();
        }
    }

    /**
     * Renders the page in that direction onto the caller's bitmap through paintPage.
     */
    public void drawOnBitmap(Bitmap bitmap, ChapterCallback direction) {
        Canvas canvas = new Canvas(bitmap);
        PageDrawer pageDrawer = new PageDrawer(canvas, readerTheme, readerLayout, backgroundPaint);
        paintPage(pageDrawer, direction);
    }

    public void exitAutoRead() {
        if (autoReader != null && autoReader.IsAutoRead()) {
            Logger.e("exitAutoRead");
            autoReader.exit();
            ToastUtil.showToast("退出自动阅读");
        }
    }

    public void exitListen() {
        if (listenController != null && listenController.IsListen()) {
            Logger.e("exitListen");
            listenController.exit();
            ToastUtil.showToast("退出听书");
        }
    }

    public int getAnimationType() {
        return this.animationType;
    }

    public int getAutoReadBaseSpeed() {
        return autoReader != null ? autoReader.getBaseSpeed() : 6;
    }

    public int getAutoReadType() {
        return autoReader != null ? autoReader.getType() : 0;
    }

    public ChapterEntity getChapterEntity() {
        return chapter;
    }

    public int getChapterIndex() {
        return chapter == null ? -1 : chapter.getChapterIndex();
    }

    public String getChapterName() {
        return chapter == null ? null : chapter.getChapterName();
    }

    public Bitmap getCurrentBitmap() {
        return pageCache != null ? pageCache.getBitmap(ChapterCallback.CURRENT) : null;
    }

    public String getCurrentChapterId() {
        return chapter == null ? null : chapter.getChapterId();
    }

    /**
     * Builds a bookmark for the shown page from its first text: the offset is the first TextWord's
     * global index and the text collects words until it reaches 30 characters. When the last page
     * is the ad page, the page before it is used. Returns null without pages, text or chapter.
     */
    public BookMark getCurrentPageMarkInfo() {
        BookMark mark = null;
        if (pages == null || pages.size() == 0) return mark;
        mark = new BookMark();
        if (page <= 0) {
            page = 1;
        }
        if (page > pages.size()) {
            page = pages.size();
        }
        PageInfo currentPage = pages.get(page - 1);
        if (pageAd != null && page == pages.size() && page > 1) {
            currentPage = pages.get(page - 2);
        }
        if (currentPage.getLineInfoList().size() < 0) {
            return null;
        }
        mark.setChapter_offset(-1);
        String text = "";
        loop:
        for (LineInfo lineInfo : currentPage.getLineInfoList()) {
            for (DrawArea drawArea : lineInfo.getDrawAreaList()) {
                // The length is checked before appending, so the text can pass 30 characters by up
                // to one word.
                if (text.length() < 30) {
                    if (drawArea instanceof TextWord) {
                        if (mark.getChapter_offset() == -1) {
                            mark.setChapter_offset(drawArea.getGlobalIndex());
                        }
                        TextWord word = (TextWord) drawArea;
                        // Trimming before each append drops spaces around the words.
                        text = text.trim() + word.getText();
                    }
                } else {
                    break loop;
                }
            }
        }
        Logger.e("getCurrentPageMarkInfo chapter_offset:%d,text:%s,size:%d", mark.getChapter_offset(), text, text.length());
        if (mark.getChapter_offset() == -1 || chapter == null) return null;
        mark.setText(text);
        mark.setChapter_id(chapter.getChapterId());
        mark.setChapter_name(chapter.getChapterName());
        mark.setChapter_index(chapter.getChapterIndex());
        return mark;
    }

    public Typeface getCurrentTypeface() {
        return readerTheme != null && readerTheme.getTypeface() != null ? readerTheme.getTypeface() : DefaultTypeface.get();
    }

    /**
     * Looks only at the first line; -1 when it holds no TextWord.
     */
    public int getFirstGlobalIndex() {
        PageInfo page = getCurrentPage();
        if (page != null && page.getLineInfoList().size() > 0) {
            LineInfo lineInfo = page.getLineInfoList().get(0);
            for (int j = 0; j < lineInfo.getDrawAreaList().size(); j++) {
                DrawArea area = lineInfo.getDrawAreaList().get(j);
                if (area instanceof TextWord) {
                    return area.getGlobalIndex();
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Looks only at the last line, scanning from its end; -1 when it holds no TextWord.
     */
    public int getLastGlobalIndex() {
        PageInfo page = getCurrentPage();
        if (page == null) {
            return -1;
        }
        if (page.getLineInfoList().size() > 0) {
            LineInfo lineInfo = page.getLineInfoList().get(page.getLineInfoList().size() - 1);
            for (int j = lineInfo.getDrawAreaList().size() - 1; j >= 0; j--) {
                DrawArea area = lineInfo.getDrawAreaList().get(j);
                if (area instanceof TextWord) {
                    return area.getGlobalIndex();

                }
            }
            return -1;
        }
        return -1;

    }

    public String getNextChapterId() {
        return chapter != null ? chapter.getNextChapterId() : null;
    }

    public int getPage() {
        return page;
    }

    public String getPreChapterId() {
        return chapter != null ? chapter.getPreChapterId() : null;
    }

    public ReaderLayout getReaderLayout() {
        return readerLayout;
    }

    public ReaderStyle getReaderTheme() {
        return readerTheme;
    }

    public int getResTheme() {
        return themeRes;
    }

    public TextPaint getTextPaint() {
        return bodyPaint;
    }

    /**
     * True when no neighbour pages exist, that is when tempPages is null or empty.
     */
    public boolean hasTempContent() {
        return tempPages == null || tempPages.size() == 0;
    }

    /**
     * The listener is stored even when the call is rejected for a null chapter or book. Otherwise
     * a new bitmap cache sized to the current view is made, the chapter data copied and a
     * PageCalcThread started through applyFont; a null typeface makes applyFont return early.
     */
    public void initReader(BookEntity book, ChapterEntity chapter, List<HighLightTextEntity> highLights, List<BookMark> marks, ImageArea imageArea, Typeface typeface, float textSize, ReaderListener listener) {
        this.readerListener = listener;
        if (chapter == null || book == null || listener == null) {
            return;
        }
        this.book = book;
        this.readerListener = listener;
        pageCache = new PageBitmapCache(this);
        pageCache.setSize(viewWidth, viewHeight);
        setChapterData(chapter, highLights, marks, imageArea);
        applyFont(typeface, textSize);
    }

    /**
     * Always true, so onTouchEvent defers taps by the double-tap timeout.
     */
    public boolean isDoubleTapSupported() {
        return true;
    }

    /**
     * Needs pages to be non-null.
     */
    public boolean isLastPage() {
        return page == pages.size() && page != 0 && pages.size() != 0;
    }

    /**
     * Ignored in auto-read and listen modes; otherwise vibrates for 200 ms and starts a selection.
     * Always reports the event as handled.
     */
    public boolean onFingerLongPress(int x, int y) {
        if ((autoReader == null || !autoReader.IsAutoRead()) && (listenController == null || !listenController.IsListen())) {
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
            selectAt(x, y);
        }
        return true;
    }

    /**
     * Routes a drag by mode: auto-read moves the rolling height and, in its page mode, the turn;
     * listen mode adjusts playback; a handle drag moves the selection; otherwise the page follows
     * the finger when the turn is allowed.
     */
    public boolean onFingerMove(int x, int y) {
        if (autoReader != null && autoReader.IsAutoRead()) {
            Logger.i("autoread onFingerMove:%d  %d", x, y);
            autoReader.setAutoReadHeight(y);
            if (autoReader.getType() == 1) {//翻页模式
                if (canScroll) {
                    scrollManuallyTo(x, y);
                }
            }
        } else if (listenController != null && listenController.IsListen()) {
            onListenMove(x, y);
        } else if (handClicked) {
            moveSelection(x, y);
        } else if (canScroll) {
            scrollManuallyTo(x, y);
        }
        return true;
    }

    /**
     * Called once when a drag passes touch slop, with the press point and the current point. An
     * existing selection turns the press into a possible handle drag instead of a turn. In listen
     * mode a movement of at most 10 px on both axes counts as a tap, and larger ones record the
     * start point for onListenMove.
     */
    public boolean onFingerPress(int startX, int startY, int stopX, int stopY) {
        dismissPopup();
        if (selectStart != null && !handClicked) {
            handClicked = isOnSelectionHandle(startX, startY);
        } else if (autoReader != null && autoReader.IsAutoRead()) {
            Logger.i("onFingerPress:%d  %d", startX, startY);
            if (autoReader.getType() == 1 && !handClicked && (selectedAreas == null || selectedAreas.size() == 0)) {
                // Auto-read page mode allows a manual turn, flagged so TurnPageListener learns it
                // came from a press.
                decideTurnDirection(startX, stopX);
                if (canScroll) {
                    turnedByTap = true;
                    startDefaultScroll(startX, startY);
                }
            }
        } else if (listenController != null && listenController.IsListen()) {
            Logger.i("onFingerPress:%d  %d  %d  %d", startX, startY, stopX, stopY);
            if (Math.abs(stopX - startX) <= 10 && Math.abs(stopY - startY) <= 10) {
                if (readerListener != null) {
                    readerListener.onListenTap(listenController.IsListen());
                }
            } else {
                listenController.setStart_x(startX);
                listenController.setStart_y(startY);
            }
        } else if (!handClicked && (selectedAreas == null || selectedAreas.size() == 0)) {
            decideTurnDirection(startX, stopX);
            if (canScroll) {
                startDefaultScroll(startX, startY);
            }
        }
        return true;
    }

    /**
     * Ends a drag: a handle drag finishes the selection, a page drag animates the rest of the turn
     * over 500 ms, and listen mode applies the voice or speed change, resumes playback and clears
     * the touch type.
     */
    public boolean onFingerRelease(int x, int y) {
        if (handClicked) {
            Logger.e("onFingerRelease isHandClicked is true");
            finishSelection(x, y);
        } else if (autoReader != null && autoReader.IsAutoRead()) {
            Logger.i("autoread onFingerRelease:%d  %d", x, y);
            autoReader.clearTempHeight();
            if (autoReader.getType() == 1) {//翻页模式
                if (canScroll) {
                    Logger.w("onFingerRelease isCanScroll is true x:%d,y:%d", x, y);
                    Logger.e("mode:" + pageAnimation.getMode() + "  " + pageAnimation.inProgress());
                    startAnimation(x, y, 500);
                }
            }
        } else if (listenController != null && listenController.IsListen()) {
            switch (listenController.getTouchType()) {
                case 1:
                    listenController.setVoice();
                    break;
                case 2:
                    listenController.setSpeed();
                    break;
                default:
                    break;
            }
            if (!listenController.IsListening()) {
                listenController.continued();
            }
            listenController.releaseTouchType();
        } else {
            Logger.i("onFingerRelease");
            if (canScroll) {
                Logger.w("onFingerRelease isCanScroll is true x:%d,y:%d", x, y);
                Logger.e("mode:" + pageAnimation.getMode() + "  " + pageAnimation.inProgress());
                startAnimation(x, y, 500);
            }
        }
        return true;
    }

    @Override
    public boolean onLongClick(View view) {
        // The long-click callback carries no coordinates, so the last ACTION_DOWN position is
        // used.
        return onFingerLongPress(touchDownX, touchDownY);
    }

    /**
     * Commits a turn. Crossing into the neighbour lands on its last page for PREVIOUS or its first
     * for NEXT and then promotes it: page 10 of 10 with NEXT and 9 temp pages leaves page 1 of the
     * 9 new pages. Otherwise page steps by one and is clamped. Progress, bookmark state and, on
     * the ad page, the ad link are then reported.
     */
    public synchronized void onScrollingFinished(ChapterCallback type) {
        if (usingNextChapter && nextChapter != null && tempPages != null && type != ChapterCallback.CURRENT) {
            switch (type) {
                case PREVIOUS:
                    page = tempPages.size();
                    break;
                case NEXT:
                    page = 1;
                    break;
            }
            clearTempInfo2(true);
            if (readerListener != null && chapter != null) {
                readerListener.onReaderChapterChanged(chapter.getChapterId(), chapter.getChapterName());
                if (listenController != null) {
                    Logger.e("ListenTextFunc setListenLines");
                    setListenLines(chapter.getChapterId(), pages);
                }
            }
        } else {
            switch (type) {
                case PREVIOUS:
                    page--;
                    break;
                case NEXT:
                    page++;
                    break;
            }
        }

        if (page <= 0) {
            page = 1;
        }

        if (page > pages.size()) {
            page = pages.size();
        }
        scrolling = false;
        if (readerListener != null && chapter != null) {
            readerListener.onReaderProgress(pages.size(), page, chapter.getPreChapterId(), chapter.getNextChapterId());

            if (getCurrentPage() != null) {
                readerListener.onBookMarkShow(getCurrentPage().isMark());
            }
            // The ad occupies the last page, so reaching it reports the ad link.
            if (page == pages.size() && pageAd != null) {
                readerListener.onFullAdShow(pageAd.getLinkUrl());
            }
        }

        if (turnPageListener != null) {
            turnPageListener.pageTurned(page, turnedByTap);
            turnedByTap = false;
        }
    }

    @Override
    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
        this.viewWidth = xNew;
        this.viewHeight = yNew;
        if (readerLayout != null) {
            readerLayout.setWidth(xNew);
            readerLayout.setHeight(yNew);
        }
        if (pageCache != null) {
            pageCache.setSize(viewWidth, viewHeight);
        }

    }

    /**
     * 触屏事件
     */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Interprets raw touches itself: a press becomes a deferred tap, a long press, or a drag
        // once it passes touch slop. Only DOWN, UP and MOVE are handled, and every event is
        // consumed.
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A second press while the first tap is still deferred cancels that tap and
                // suppresses this press's release, so a quick double tap performs no tap action
                // unless the finger moves past slop.
                if (doubleTapTask != null) {
                    removeCallbacks(doubleTapTask);
                    doubleTapTask = null;
                    suppressTap = true;
                } else {
                    schedulePress();
                    tapPending = true;
                }
                touching = true;
                touchDownX = x;
                touchDownY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (!suppressTap) {
                    // A long press ends the selection at the release point.
                    if (longPressed) {
                        finishHandSelection(x, y);
                    } else {
                        if (longPressTask != null) {
                            removeCallbacks(longPressTask);
                            longPressTask = null;
                        }
                        // A press that never moved past slop becomes a tap, delayed by the
                        // double-tap timeout so a second press can cancel it.
                        if (tapPending) {
                            if (isDoubleTapSupported()) {
                                if (doubleTapTask == null) {
                                    doubleTapTask = new DeferredLayoutRunnable(this);
                                }
                                postDelayed(doubleTapTask, ViewConfiguration.getDoubleTapTimeout());
                            } else {
                                onSingleTap(x, y);
                            }
                        } else {
                            // Otherwise a drag ends here.
                            onFingerRelease(x, y);
                        }
                    }
                }
                suppressTap = false;
                tapPending = false;
                touching = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Slop is measured from the ACTION_DOWN point, not from the previous move.
                final boolean isAMove = Math.abs(touchDownX - x) > slop || Math.abs(touchDownY - y) > slop;
                if (isAMove) {
                    suppressTap = false;
                }
                if (longPressed) {
                    dragSelectionTo(x, y);
                    break;
                }
                // The first move past slop turns the press into a drag: pending tasks are
                // cancelled and onFingerPress starts the turn with the press and current points.
                if (tapPending && isAMove) {
                    if (doubleTapTask != null) {
                        removeCallbacks(doubleTapTask);
                        doubleTapTask = null;
                    }
                    if (longPressTask != null) {
                        // longPressTask is removed from the queue but kept for reuse by
                        // schedulePress.
                        removeCallbacks(longPressTask);
                    }
                    onFingerPress(touchDownX, touchDownY, x, y);
                    tapPending = false;
                }
                // Also true on the same event once the press became a drag, so the first
                // qualifying move already moves the page.
                if (!tapPending) {
                    onFingerMove(x, y);
                }
                break;
        }
        return true;
    }

    /**
     * Discards cached pages and redraws, whereas reset only discards.
     */
    public void repaint() {
        if (pageCache != null) {
            pageCache.reset();
        }
        postInvalidate();
    }

    public void reset() {
        if (pageCache != null) {
            Logger.e("resetresetresetresetresetresetresetresetresetreset");
            pageCache.reset();
        }
    }

    /**
     * Moves the running animation to the finger and requests a frame.
     */
    public boolean scrollManuallyTo(int x, int y) {
        final PageAnimation animation = pageAnimation;
        animation.scrollTo(x, y);
        postInvalidate();
        return true;
    }

    /**
     * Each call replaces the animation and hands it pageCache as it is now, so it should follow
     * initReader. Curl and shift receive the night flag, and shift the view size, at creation;
     * unknown types keep the previous animation.
     */
    public void setAnimationType(int type) {
        this.animationType = type;
        switch (animationType) {
            case AnimationType.CURL:
                pageAnimation = new CurlAnimation(pageCache, ReaderConfig.isNight());
                break;
            case AnimationType.SHIFT:
                pageAnimation = new ShiftAnimation(pageCache, viewWidth, viewHeight, ReaderConfig.isNight());
                break;
            case AnimationType.SLIDE:
                pageAnimation = new SlideAnimation(pageCache);
                break;
            case AnimationType.NONE:
                pageAnimation = new NoneAnimation(pageCache);
                break;
        }
    }

    /**
     * Type 0 takes the speed and type 1 the read time; the other argument is ignored.
     */
    public void setAutoReadConfig(int type, int speed, int time) {
        if (autoReader != null) {
            autoReader.setType(type);
            if (type == 0) {
                autoReader.setSpeed(speed);
            } else if (type == 1) {
                autoReader.setReadTime(time);
            }
        }
    }

    /**
     * Jumps to the page holding the given word index and reports progress; needs pages and a
     * chapter.
     */
    public void setChapterOffset(int chapterOffset) {
        this.chapterOffset = chapterOffset;
        synchronized (this) {
            page = getOffSetPage();
            if (pageCache != null) {
                pageCache.reset();
            }
            postInvalidate();
            if (readerListener != null) {
                readerListener.onReaderProgress(pages.size(), page, chapter.getPreChapterId(), chapter.getNextChapterId());
            }
        }
    }

    /**
     * Maps a percentage to a page with integer arithmetic: 12 pages at 50 give page 6, and at 0
     * give page 0, which getCurrentPage later raises to 1. Values over 100 exceed the size and are
     * ignored.
     */
    public void setChapterProgress(int progress) {
        synchronized (this) {
            clearChapterOffset();
            int pageInt = pages.size() * progress / 100;
            if (pageInt <= pages.size()) {
                page = pageInt;
                if (pageCache != null) {
                    pageCache.reset();
                }
                postInvalidate();
                if (readerListener != null) {
                    readerListener.onReaderProgress(pages.size(), page, chapter.getPreChapterId(), chapter.getNextChapterId());
                    // Guards the bookmark lookup against page 0.
                    int spoint = pageInt - 1 < 0 ? 0 : pageInt - 1;
                    readerListener.onMarkChange(pages.get(spoint).isMark());
                }
            }
        }
    }

    /**
     * Marks the word and paints its highlight straight into the cached current bitmap; tempBitmap
     * is that same object, not a copy.
     */
    public void setHighlightColor(TextWord textWord, int selectColor) {
        Bitmap thisBitmap = pageCache.getBitmap(ChapterCallback.CURRENT);
        Bitmap tempBitmap = thisBitmap;
        Canvas tempCanvas = new Canvas(tempBitmap);
        textWord.setHighLight(true);
        textWord.setHighLightColor(selectColor);
        highlightArea(tempCanvas, null, textWord, selectColor);
    }

    /**
     * Stores the neighbour chapter with copies of its highlights and bookmarks and starts a
     * PageInfoThread; a null chapter clears any neighbour pages.
     */
    public void setNewChapter(ChapterEntity newChapter, List<HighLightTextEntity> highLightText, List<BookMark> bookmarks, ImageArea newPageAd) {
        if (nextChapter == null) {
            nextChapter = new ChapterEntity();
        }
        nextChapter = newChapter;
        nextPageAd = newPageAd;
        if (nextHighLights == null) {
            nextHighLights = new ArrayList<>();
        }
        nextHighLights.clear();
        if (highLightText != null) {
            nextHighLights.addAll(highLightText);
        }
        if (nextBookMarks == null) {
            nextBookMarks = new ArrayList<>();
        }
        nextBookMarks.clear();
        if (bookmarks != null) {
            nextBookMarks.addAll(bookmarks);
        }
        if (nextChapter != null && newChapter != null) {
            new PageInfoThread(ReaderWidget.this).start();
        } else {
            if (tempPages != null) {
                tempPages.clear();
            }
        }
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public void setReaderLayout(ReaderLayout layout) {
        this.readerLayout = layout;
    }

    public void setReaderTheme(ReaderStyle theme) {
        this.readerTheme = theme;
    }

    public void setTurnPageListener(TurnPageListener listener) {
        this.turnPageListener = listener;
    }

    /**
     * Clears the offset to -1 and discards cached pages so the next draw renders afresh; page
     * itself is not changed here.
     */
    public void showChapterLastPage() {
        synchronized (this) {
            clearChapterOffset();
            if (pageCache != null) {
                pageCache.reset();
            }
            postInvalidate();
        }
    }

    /**
     * Plays a whole turn without a finger: the animation starts at (x, y), moves to the stop
     * point, takes its mode from stopX and is then animated. Does nothing when decideTurnDirection
     * blocked the turn.
     */
    public void startAnimatedScrolling(final int x, final int y, final int stopX, final int stopY, final int speedMillis) {
        if (!canScroll) {
            return;
        }
        startManualScrolling(x, y, ScrollDirection.rightToLeft);
        scrollManuallyTo(stopX, stopY);
        pageAnimation.cacuLateMode(stopX);
        startAnimation(stopX, stopY, speedMillis);
    }

    /**
     * Computes the remaining distance for the scroller by animation type. Shift: from x 1079 with
     * start 1080 on a 1080 px view, dx is -(1080 + 1079) = -2159, and dy heads to the bottom or
     * top edge by corner. Curl and none: dx is -(1080 + 1079 - 1080) = -1079. Slide runs its own
     * animation without the scroller.
     */
    public void startAnimation(int x, int y, int animationDuration) {
        int dx, dy;

        if (pageAnimation instanceof ShiftAnimation) { //移位动画
            int borderDraggingCenterX = pageAnimation.getCornerX();
            if (borderDraggingCenterX > 0) {
                dx = x <= pageAnimation.getStartX() ? -(viewWidth + x) : ((viewWidth - x) + viewWidth);
            } else {
                dx = x <= pageAnimation.getStartX() ? -(viewWidth + x) : ((viewWidth - x) + viewWidth);
            }
            dy = 0;
            int borderDraggingCenterY = pageAnimation.getCornerY();

            if (borderDraggingCenterY > 0) {
                dy = viewHeight - y;
            } else {
                dy = 1 - y;
            }
        } else if (pageAnimation instanceof NoneAnimation) {
            int borderDragging = pageAnimation.getCornerX();
            if (borderDragging > 0) {
                dx = x <= pageAnimation.getStartX() ? -(viewWidth + x - pageAnimation.getStartX()) : ((viewWidth - x) + pageAnimation.getStartX());
            } else {
                dx = x >= pageAnimation.getStartX() ? (viewWidth - x) + pageAnimation.getStartX() : -(viewWidth + x - pageAnimation.getStartX());
            }
            dy = 0;
        } else if (pageAnimation instanceof CurlAnimation) { //卷曲动画
            int borderDragging = pageAnimation.getCornerX();
            if (borderDragging > 0) {
                dx = x <= pageAnimation.getStartX() ? -(viewWidth + x - pageAnimation.getStartX()) : ((viewWidth - x) + pageAnimation.getStartX());
            } else {
                dx = x >= pageAnimation.getStartX() ? (viewWidth - x) + pageAnimation.getStartX() : -(viewWidth + x - pageAnimation.getStartX());
            }
            dy = 0;
        } else if (pageAnimation instanceof SlideAnimation) { // 滚动动画
            Logger.w("isScrolling");
            scrolling = true;
            pageAnimation.startAnimatedScrolling(x, y);
            return;
        } else {
            dx = 0;
            dy = 0;
        }
        Logger.w("isScrolling");
        scrolling = true;
        pageAnimation.startAnimatedScrolling(x, y);
        scroller.startScroll(x, y, dx, dy, animationDuration);
        Logger.e("startScroll");
    }

    public void startAutoRead() {
        if (autoReader != null) {
            Logger.i("startAutoRead");
            autoReader.start();
        }
    }

    public void startListen() {
        // Needs lines handed over by setListenLines; playback starts at the current page.
        if (listenController != null && listenController.getLines().size() > 0) {
            Logger.i("startListen");
            listenController.start(page);
        }
    }

    /**
     * Commits any running turn first, then sets the animation up for the view size and starts it
     * at the touch point.
     */
    public boolean startManualScrolling(int x, int y, ScrollDirection direction) {
        final PageAnimation animation = pageAnimation;
        if (animation.getMode() != ScrollMode.NoScrolling) {
            Logger.i("isScrolling");
            scrolling = false;
            abortAnimation();
            handleScrollMode(animation.getMode());
            Logger.e("startManualScrolling terminate");
            animation.terminate();
        }
        animation.setup(direction, viewWidth, viewHeight);
        animation.setUpStart(x, y);
        calcPageCorner(animation, x, y);
        animation.startManualScrolling(x, y);
        return true;
    }

    public void stopAutoRead() {
        if (autoReader != null && autoReader.IsAutoRead()) {
            Logger.w("stopAutoRead");
            autoReader.stop();
        }
    }

    public void stopListen() {
        if (listenController != null && listenController.IsListen()) {
            Logger.w("stopListen");
            listenController.stop();
        }
    }

    /**
     * Turns forward without animation: a 10 px leftward swipe from the right edge decides, then
     * NEXT is committed at once. False when the content is empty or the turn is blocked, as at the
     * chapter end without a prefetched chapter.
     */
    public boolean turnNextPage() {
        if (chapter == null || chapter.getChapterContent().length() <= 0 || readerLayout == null) {
            return false;
        }
        int startX = readerLayout.getWidth();
        readerLayout.getHeight();
        decideTurnDirection(startX, startX - 10);
        if (!canScroll) {
            return false;
        }
        onScrollingFinished(ChapterCallback.NEXT);
        return true;
    }

    /**
     * Animated forward turn for auto-read; it returns true even when the turn is blocked and
     * nothing moves.
     */
    public boolean turnNextPageForAuto(int speedMillis) {
        if (chapter == null || chapter.getChapterContent().length() <= 0 || readerLayout == null) {
            return false;
        }
        int startX = readerLayout.getWidth();
        int startY = readerLayout.getHeight();
        decideTurnDirection(startX, startX - 10);
        startAnimatedScrolling(startX, startY, startX - 1, startY - 1, speedMillis);
        return true;
    }

    /**
     * Mirror of turnNextPage: a 10 px rightward swipe from x 0 decides, then PREVIOUS is committed
     * directly.
     */
    public boolean turnPrePage() {
        if (chapter == null || chapter.getChapterContent().length() <= 0 || readerLayout == null) {
            return false;
        }
        int endX = 0;
        decideTurnDirection(endX, endX + 10);
        if (!canScroll) {
            return false;
        }
        onScrollingFinished(ChapterCallback.PREVIOUS);
        return true;
    }

    /**
     * Flags the current page as marked or not; needs pages.
     */
    public void updateBookMark(boolean isMark) {
        Logger.e("updateBookMark:" + isMark);
        if (page > pages.size()) {
            page = pages.size();
        }
        getCurrentPage().setMark(isMark);
        postInvalidate();
    }

    /**
     * Replaces the bookmark list and discards cached pages so the markers are redrawn.
     */
    public void updateBookMarkList(List<BookMark> markList) {
        Logger.e("updateBookMarkList");
        if (markList != null) {
            for (int i = 0; i < markList.size(); i++) {
                Logger.e("[%d]:%s", i, markList.get(i).getText());
            }
        }
        if (bookMarks == null) {
            bookMarks = new ArrayList<>();
        }
        bookMarks.clear();
        if (markList != null) {
            bookMarks.addAll(markList);
        }
        if (pageCache != null) {
            pageCache.reset();
        }
        postInvalidate();
    }

    /**
     * Replaces the current chapter's highlights; neighbour highlights are left alone.
     */
    public void updateHighLightList(List<HighLightTextEntity> highLightList) {
        if (highLights == null) {
            highLights = new ArrayList<>();
        }
        highLights.clear();
        if (highLightList != null) {
            highLights.addAll(highLightList);
        }
        if (pageCache != null) {
            pageCache.reset();
        }
        postInvalidate();
    }

    /**
     * Drops the selection after the popup closes and redraws without handles.
     */
    public void updateOfPopupDismiss() {
        if (selectedAreas != null) {
            selectedAreas.clear();
        }
        selectedAreas = null;
        clearHandWords();
    }

    /**
     * The argument is only logged; the spacing is read again from ReaderConfig. The neighbour
     * chapter is discarded because its pages were built with the old spacing, and a new
     * PageCalcThread starts.
     */
    public void updatePaiban(int paiban) {
        if (readerTheme != null) {
            Logger.e("updatePaiban:" + paiban);
            readerTheme.setSpacing(ReaderConfig.getSpacing());
            rebuildPaints();
            clearChapterOffset();
            clearTempInfo2(false);
            if (pageCache != null) {
                pageCache.reset();
            }
            startLayoutThread();
        }
    }

    /**
     * Replaces the chapter and restarts at page 0, which getCurrentPage raises to 1; the neighbour
     * is discarded and a PageCalcThread starts.
     */
    public void updateReader(ChapterEntity chapter, List<HighLightTextEntity> highLights, List<BookMark> marks, ImageArea imageArea) {
        if (chapter != null) {
            setChapterData(chapter, highLights, marks, imageArea);
            page = 0;
            clearTempInfo2(false);
            startLayoutThread();
        }
    }

    /**
     * update text settings
     */
    public void updateTextFont(Typeface typeface) {
        // Typefaces are compared by reference; the same instance reports a failed change to the
        // listener instead of starting a new layout.
        if (readerTheme == null || typeface == null) {
            return;
        }
        Logger.e("updateTextFont :" + ReaderConfig.getFontType());
        if (typeface == readerTheme.getTypeface()) {
            if (readerListener != null)
                readerListener.onChangeFontTypeFail(ReaderConfig.getFontType());
        } else {
            readerTheme.setTypeface(typeface);
            rebuildPaints();
            clearChapterOffset();
            clearTempInfo2(false);
            if (pageCache != null) {
                pageCache.reset();
            }
            startLayoutThread();
        }
    }

    public void updateTextSize(float size) {
        if (readerTheme != null) {
            readerTheme.setTextSize(size);
            // The heading size follows the body size by a fixed dimension, so 48 plus 12 gives 60.
            float diff = getResources().getDimension(DimenRes.reader_diffSize);
            float bigTitle = diff + size;
            readerTheme.setBigTitleSize(bigTitle);
            rebuildPaints();
            clearChapterOffset();
            clearTempInfo2(false);
            if (pageCache != null) {
                pageCache.reset();
            }
            startLayoutThread();
        }
    }

    /**
     * update theme settings
     */
    public void updateTheme(int theme) {
        // Rebuilds style, layout object and paints from the theme and recreates the animation so
        // curl and shift take the current night flag; no PageCalcThread is started.
        themeRes = theme;
        applyTheme(theme, this.context.obtainStyledAttributes(theme, ThemeAttr.ReaderThemeAttr));
        rebuildPaints();
        clearTempInfo2(false);
        applyFlipType();
        if (pageCache != null) {
            pageCache.reset();
        }
        postInvalidate();
    }

    /**
     * Switches to the default theme resource but only overrides text and background colours on the
     * existing style; other theme values stay as they were.
     */
    public void updateUserDefinedTheme() {
        themeRes = ThemeRes.ReaderDefaultTheme;
        readerTheme.setTextColor(ReaderConfig.getUserDefinedContentColor());
        readerTheme.setReaderBackgroundColor(ReaderConfig.getUserDefinedBackroungColor());
        rebuildPaints();
        clearTempInfo2(false);
        applyFlipType();
        if (pageCache != null) {
            pageCache.reset();
        }
        postInvalidate();
    }
}
