/*
 * Builds the menu from one inflated layout and handles every tap, radio choice and bar movement in
 * the widget itself, turning them into BookMenuListener calls. The settings controls are refilled
 * from BookMenuUtil each time the menu opens, under the settingFromCode flag so that refilling
 * reports nothing. Of these controls, only the brightness bar and its follow-system box write back
 * to BookMenuUtil here; the other choices go to the listener alone. The catalog fetches the
 * chapter list once over HTTP, marks a chapter locked by checking the local catalog table, and can
 * switch to the book's bookmarks read from the local database.
 */
package cn.ixlara.com.widget.bookmenu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.bean.BookMarkEntity;
import cn.ixlara.com.bean.CatalogEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.SqlBuilder;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.BrightnessUtils;
import com.ixlara.corelibrary.vo.ErrorVo;
import com.ixlara.reader.ReaderConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading menu over the page: the top bar (back, title, bookmark, details, comments, share,
 * more, the book's ad), the chapter bar (previous, progress, next) and three panels: the catalog
 * (chapters from the chapter list endpoint, locked ones marked, and the book's bookmarks), the
 * settings (brightness, text size, font, line spacing, page turn, theme) and the download. Each
 * setting is stored with BookMenuUtil, then the listener is told.
 */
public class BookMenuWidget extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener {

    /**
     * Tag of the catalog request, so clear() can cancel it.
     */
    private static final String REQUEST_TAG = "BookMenuWidget";

    private BookMenuListener listener;
    private String bookId;
    private int chapterCount;
    /**
     * Index of the chapter being read; together with currentChapterId it picks the catalog row
     * scrolled to.
     */
    private int chapterIndex;
    /**
     * Sent to the chapter list endpoint as desc or asc.
     */
    private boolean descending;
    private String currentChapterId;
    /**
     * Set while code moves the controls, so the change listeners neither store nor report those
     * moves as the user's.
     */
    private boolean settingFromCode;

    private final View top;
    private final View bottom;
    private final View catalogPanel;
    private final View settingPanel;
    private final View downloadPanel;
    private final TextView title;
    private final CheckBox mark;
    private final TextView ad;
    private final TextView downloadProgress;
    private final SeekBar chapterProgress;
    private final SeekBar bright;
    private final CheckBox brightSystem;
    private final SeekBar textSize;
    private final RadioGroup font;
    private final RadioGroup paiban;
    private final RadioGroup flip;
    private final RadioGroup theme;
    private final ListView catalogList;

    /** The catalog rows: chapters, or bookmarks when showingMarks. */
    private final List<Chapter> chapters = new ArrayList<>();
    /**
     * Replaced on each refreshBookMark; rows of the bookmark tab map to it by position.
     */
    private List<BookMarkEntity> marks = new ArrayList<>();
    /**
     * onItemClick reads this to know whether a row position indexes marks or chapters.
     */
    private boolean showingMarks;
    /**
     * Passed to onAdClick; null until initADS runs.
     */
    private String adUrl;

    public BookMenuWidget(Context context) {
        this(context, null);
    }

    public BookMenuWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_book_menu, this, true);
        top = findViewById(R.id.menu_top);
        bottom = findViewById(R.id.menu_bottom);
        catalogPanel = findViewById(R.id.menu_catalog_panel);
        settingPanel = findViewById(R.id.menu_setting_panel);
        downloadPanel = findViewById(R.id.menu_download_panel);
        title = (TextView) findViewById(R.id.menu_title);
        mark = (CheckBox) findViewById(R.id.menu_mark);
        ad = (TextView) findViewById(R.id.menu_ad);
        downloadProgress = (TextView) findViewById(R.id.menu_download_progress);
        chapterProgress = (SeekBar) findViewById(R.id.menu_chapter_progress);
        bright = (SeekBar) findViewById(R.id.menu_bright);
        brightSystem = (CheckBox) findViewById(R.id.menu_bright_system);
        textSize = (SeekBar) findViewById(R.id.menu_text_size);
        font = (RadioGroup) findViewById(R.id.menu_font);
        paiban = (RadioGroup) findViewById(R.id.menu_paiban);
        flip = (RadioGroup) findViewById(R.id.menu_flip);
        theme = (RadioGroup) findViewById(R.id.menu_theme);
        catalogList = (ListView) findViewById(R.id.menu_catalog_list);

        // Each of these goes to onClick, which tells them apart by id; each id has to exist in the
        // layout, since findViewById's result is used unchecked.
        int[] clickable = {R.id.menu_shade, R.id.menu_back, R.id.menu_mark, R.id.menu_detail, R.id.menu_comment,
                R.id.menu_share, R.id.menu_more, R.id.menu_ad, R.id.menu_catalog_chapters, R.id.menu_catalog_marks,
                R.id.menu_theme_edit, R.id.menu_download_free, R.id.menu_download_all, R.id.menu_pre_chapter,
                R.id.menu_next_chapter, R.id.menu_tab_catalog, R.id.menu_tab_setting, R.id.menu_tab_download,
                R.id.menu_auto_read, R.id.menu_listen};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
        // Clickable bars consume their own touches, so taps on empty parts of them don't reach the
        // views beneath.
        top.setClickable(true);
        bottom.setClickable(true);
        chapterProgress.setOnSeekBarChangeListener(this);
        bright.setOnSeekBarChangeListener(this);
        textSize.setOnSeekBarChangeListener(this);
        brightSystem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Acts only on the user's taps; showSettings and onProgressChanged set the box
                // under the flag.
                if (!settingFromCode) {
                    BookMenuUtil.setFollowSystem(checked);
                    // Applied at once, as BaseActivity.onResume applies it.
                    if (checked) {
                        // Needs the context to be an Activity. Checking the box clears the window
                        // brightness so the system value shows; unchecking brings back the stored
                        // value.
                        BrightnessUtils.clearBrightness((Activity) getContext());
                    } else {
                        BrightnessUtils.setBrightness((Activity) getContext(), BookMenuUtil.getBright().getBright());
                    }
                }
            }
        });
        font.setOnCheckedChangeListener(this);
        paiban.setOnCheckedChangeListener(this);
        flip.setOnCheckedChangeListener(this);
        theme.setOnCheckedChangeListener(this);
        catalogList.setOnItemClickListener(this);
        // Fills the controls once so they show the stored settings even before the first showMenu.
        showSettings();
    }

    /**
     * The book this menu is for: its id, chapter count, the index of the chapter being read, the
     * catalog order (descending or not), its name, the chapter being read and whether comments are
     * open for it.
     */
    public void initData(String bookId, int chapterCount, int chapterIndex, boolean descending, String bookName,
                         String chapterId, boolean reviewed) {
        // Only stored here; the chapter list itself is fetched later, when the catalog tab is
        // opened.
        this.bookId = bookId;
        this.chapterCount = chapterCount;
        this.chapterIndex = chapterIndex;
        this.descending = descending;
        this.currentChapterId = chapterId;
        title.setText(bookName);
        findViewById(R.id.menu_comment).setVisibility(reviewed ? VISIBLE : GONE);
    }

    /** Shows the first of the book's ads in the top bar. */
    public void initADS(ArrayList<ContentEntity> ads) {
        // Only the first entry is used, and the list must hold at least one, since get(0) is read
        // without a check.
        ContentEntity first = ads.get(0);
        adUrl = first.getRedirect_url();
        ad.setText(first.getName());
        ad.setVisibility(VISIBLE);
    }

    public void setOnMenuItemClickListener(BookMenuListener listener) {
        this.listener = listener;
    }

    public void showMenu() {
        // Reloads the stored settings on every open, so changes made elsewhere appear.
        showSettings();
        setVisibility(VISIBLE);
    }

    public void hideMenu() {
        // Closing all three panels here means the menu reopens with none of them open.
        setVisibility(GONE);
        catalogPanel.setVisibility(GONE);
        settingPanel.setVisibility(GONE);
        downloadPanel.setVisibility(GONE);
    }

    public boolean isMenuShow() {
        return getVisibility() == VISIBLE;
    }

    /** The saved theme position. */
    public int getTheme() {
        return BookMenuUtil.getTheme();
    }

    public void setDownProgress(int progress) {
        // A value of 100 or more shows the finished text; below that, the percentage is put into
        // the downloading text.
        downloadProgress.setText(progress >= 100 ? getResources().getString(R.string.book_menu_downloaded)
                : getResources().getString(R.string.book_menu_downloading, progress));
    }

    /** Whether the page shown holds a bookmark. */
    public void setMark(boolean isMark) {
        mark.setChecked(isMark);
    }

    /** The screen brightness (0 to 255) to show on the brightness bar. */
    public void setLight(int light) {
        // Guarded so that showing the screen's brightness neither stores it nor tells the
        // listener.
        settingFromCode = true;
        bright.setProgress(light);
        settingFromCode = false;
    }

    public void setChapterProgress(int percent) {
        settingFromCode = true;
        chapterProgress.setProgress(percent);
        settingFromCode = false;
    }

    public void setCurrentChapter(String chapterId) {
        currentChapterId = chapterId;
    }

    /** Marks the font that is in use (after a font failed to load). */
    public void fontSetSelected(int fontType) {
        // Out-of-range types are clamped by fontId; for example, 9 marks the fourth button.
        check(font, fontId(fontType));
    }

    /** Shows the user's own colours on the custom theme choice. */
    public void updateDefinedTheme() {
        RadioButton custom = (RadioButton) findViewById(R.id.menu_theme_5);
        // Re-read from ReaderConfig on every call, so it must be called again after the user edits
        // the colours.
        custom.setBackgroundColor(ReaderConfig.getUserDefinedBackroungColor());
        custom.setTextColor(ReaderConfig.getUserDefinedContentColor());
    }

    /** Before the screen goes: cancels the catalog request and forgets the listener. */
    public void clear() {
        // After this, the handlers that report to the listener return early, because it is null.
        HttpFactory.getInstance().cancelRequest(REQUEST_TAG);
        listener = null;
    }

    /** Reloads the book's bookmarks (shown in the catalog's bookmark tab). */
    public void refreshBookMark(String bookId) {
        // Uses the bookId passed in, not the field; rows are ordered by mark time through
        // SqlBuilder.
        marks = Database.create(getContext(), "imread.db").findAllByWhere(BookMarkEntity.class,
                SqlBuilder.sqlWhereWithContentId(bookId) + " ORDER BY" + SqlBuilder.sqlOrderByMarkTime(true));
        // Re-renders only when the bookmark tab is on screen; otherwise the new list waits for the
        // next showMarks.
        if (showingMarks) {
            showMarks();
        }
    }

    private void showSettings() {
        settingFromCode = true;
        // The whole refill runs with settingFromCode set, so none of these calls reaches the
        // listener or stores a value.
        BookMenuUtil.Bright saved = BookMenuUtil.getBright();
        bright.setProgress(saved.getBright());
        brightSystem.setChecked(saved.isFollow_system());
        textSize.setProgress(BookMenuUtil.getTextSize());
        check(font, fontId(BookMenuUtil.getFontType()));
        // Stored values are clamped before indexing the button array: a paiban of 5 checks
        // menu_paiban_2, and a flip type of -1 checks menu_flip_0.
        check(paiban, new int[]{R.id.menu_paiban_0, R.id.menu_paiban_1, R.id.menu_paiban_2}[clamp(BookMenuUtil.getPaiBan(), 2)]);
        check(flip, new int[]{R.id.menu_flip_0, R.id.menu_flip_1, R.id.menu_flip_2, R.id.menu_flip_3}[clamp(BookMenuUtil.getFlipType(), 3)]);
        check(theme, themeId(BookMenuUtil.getTheme()));
        settingFromCode = false;
        updateDefinedTheme();
    }

    /**
     * Limits value to 0..max; for example, clamp(7, 3) is 3 and clamp(-2, 3) is 0.
     */
    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }

    private void check(RadioGroup group, int id) {
        // Restores the previous flag instead of clearing it, so a check made inside showSettings
        // leaves the flag set for the rest of the refill.
        boolean wasFromCode = settingFromCode;
        settingFromCode = true;
        group.check(id);
        settingFromCode = wasFromCode;
    }

    private static int fontId(int fontType) {
        return new int[]{R.id.menu_font_0, R.id.menu_font_1, R.id.menu_font_2, R.id.menu_font_3}[clamp(fontType, 3)];
    }

    /**
     * Position 3 has no button; it and any other unknown position select the default theme button.
     */
    private static int themeId(int position) {
        switch (position) {
            case 1:
                return R.id.menu_theme_1;
            case 2:
                return R.id.menu_theme_2;
            case 4:
                return R.id.menu_theme_4;
            case 5:
                return R.id.menu_theme_5;
            default:
                return R.id.menu_theme_0;
        }
    }

    private void showPanel(View panel) {
        // Decided before the reset, so tapping the tab of the open panel closes it, while tapping
        // another tab closes the open panel and opens the new one.
        boolean open = panel.getVisibility() != VISIBLE;
        catalogPanel.setVisibility(GONE);
        settingPanel.setVisibility(GONE);
        downloadPanel.setVisibility(GONE);
        panel.setVisibility(open ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        // Every click, the shade's included, is ignored until setOnMenuItemClickListener has run.
        if (listener == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.menu_shade) {
            hideMenu();
        } else if (id == R.id.menu_back) {
            listener.onBackClick(view);
        } else if (id == R.id.menu_mark) {
            // A CheckBox toggles before its click listener runs, so isChecked() is the new state;
            // true asks for a mark to be added.
            listener.onMarkClick(view, mark.isChecked(), currentChapterId);
        } else if (id == R.id.menu_detail) {
            listener.onBookDetailClick(view);
        } else if (id == R.id.menu_comment) {
            listener.onBtnCommentClick(view);
        } else if (id == R.id.menu_share) {
            listener.onShareClick(view);
        } else if (id == R.id.menu_more) {
            listener.onBtnMoreClick(view);
        } else if (id == R.id.menu_ad) {
            listener.onAdClick(view, adUrl);
        } else if (id == R.id.menu_tab_catalog) {
            showPanel(catalogPanel);
            // Loads chapters only when this tap opened the panel, not when it closed it.
            if (catalogPanel.getVisibility() == VISIBLE) {
                loadChapters();
            }
        } else if (id == R.id.menu_catalog_chapters) {
            loadChapters();
        } else if (id == R.id.menu_catalog_marks) {
            // Re-reads the marks from the database on each tap of the tab, then shows them.
            refreshBookMark(bookId);
            showMarks();
        } else if (id == R.id.menu_tab_setting) {
            showPanel(settingPanel);
        } else if (id == R.id.menu_tab_download) {
            showPanel(downloadPanel);
        } else if (id == R.id.menu_theme_edit) {
            listener.onThemeEditClick(view);
        } else if (id == R.id.menu_download_free) {
            listener.onDownloadClick(view, 0);
        } else if (id == R.id.menu_download_all) {
            listener.onDownloadClick(view, 1);
        } else if (id == R.id.menu_pre_chapter) {
            listener.onPreChapterClick(view);
        } else if (id == R.id.menu_next_chapter) {
            listener.onNextChapterClick(view);
        } else if (id == R.id.menu_auto_read) {
            hideMenu();
            listener.onAutoReadClick(view);
        } else if (id == R.id.menu_listen) {
            hideMenu();
            listener.onListenClick(view);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId -1 comes from clearing a group; code-made checks are skipped so only the
        // user's picks reach the listener.
        if (settingFromCode || listener == null || checkedId == -1) {
            return;
        }
        View view = group.findViewById(checkedId);
        // The index is the button's place among the group's children, so the order of buttons in
        // the layout decides the value sent.
        int index = group.indexOfChild(view);
        if (group == font) {
            listener.onFontChange(view, index);
        } else if (group == paiban) {
            listener.onPaibanChange(view, index);
        } else if (group == flip) {
            listener.onFlipTypeChange(view, index);
        } else if (group == theme) {
            // Theme buttons map by child index to positions that skip 3: the fourth button, index
            // 3, reports 4 (night).
            int[] positions = {0, 1, 2, 4, 5};
            listener.onThemeClick(view, positions[index]);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (settingFromCode || listener == null) {
            return;
        }
        // The text size bar reports every move; the chapter bar is not handled here but on
        // release, in onStopTrackingTouch.
        if (seekBar == bright) {
            if (fromUser) {
                BookMenuUtil.setBright(progress);
                // A touch move of the brightness bar stores the value and turns off following the
                // system.
                BookMenuUtil.setFollowSystem(false);
                // Set under the flag so the box's own listener does not act on this uncheck.
                settingFromCode = true;
                brightSystem.setChecked(false);
                settingFromCode = false;
            }
            listener.onBrightChange(seekBar, progress, fromUser);
        } else if (seekBar == textSize) {
            listener.onTextSizeChange(seekBar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /** The chapter bar moves the page when the user lets go of it. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == chapterProgress && listener != null) {
            listener.onChapterProgressChange(seekBar, seekBar.getProgress(), true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener == null) {
            return;
        }
        // The position indexes the same list the current adapter was built from.
        if (showingMarks) {
            listener.onBookmarkClick(view, marks.get(position));
        } else {
            Chapter chapter = chapters.get(position);
            // Logged in means a current user with a non-empty token; a locked chapter is reported
            // as needing login only when that is missing.
            boolean loggedIn = IMReadApplication.currentUser != null
                    && !TextUtils.isEmpty(IMReadApplication.currentUser.getToken());
            listener.onChapterClick(view, chapter.id, chapter.index, chapter.locked && !loggedIn);
        }
    }

    private void showMarks() {
        showingMarks = true;
        List<String> rows = new ArrayList<>();
        for (BookMarkEntity mark : marks) {
            // Each row is the chapter name with the mark's brief on the line below, in the order
            // refreshBookMark read them.
            rows.add(mark.getChapter_name() + "\n" + mark.getBrief());
        }
        catalogList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
    }

    private void showChapters() {
        showingMarks = false;
        List<String> rows = new ArrayList<>();
        int selected = 0;
        String locked = getResources().getString(R.string.book_menu_locked);
        for (int i = 0; i < chapters.size(); i++) {
            Chapter chapter = chapters.get(i);
            rows.add(chapter.locked ? chapter.name + " " + locked : chapter.name);
            // When several rows match, by id or by index, the last one wins; with no match, the
            // list stays at the top.
            if (chapter.id.equals(currentChapterId) || chapter.index == chapterIndex) {
                selected = i;
            }
        }
        catalogList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        catalogList.setSelection(selected);
    }

    /** Asks the chapter list endpoint for the book's chapters (see BookContentLoader). */
    private void loadChapters() {
        // Shows what is held now first, so reopening the panel after a successful load needs no
        // request.
        showChapters();
        // Fetches only while the list is empty, so once loaded the catalog is kept for the life of
        // the widget.
        if (!chapters.isEmpty()) {
            return;
        }
        // Asks for page 1, sized to the whole book: chapterCount chapters, or 1000 when the count
        // is 0.
        String url = ApiUrls.BookChaptersUrl(bookId, 1, chapterCount == 0 ? 1000 : chapterCount,
                descending ? "desc" : "asc");
        HttpFactory.getInstance().get(REQUEST_TAG, url, 0, null, ApiUrls.getMapHeaders(null), new JsonResultListener() {
            @Override
            public void onSuccess(int requestId, JSONObject obj) {
                // A reply without a content array leaves the held chapters as they were.
                JSONArray list = obj.optJSONArray("content");
                if (list == null) {
                    return;
                }
                Database db = Database.create(getContext(), "imread.db");
                String table = SqlBuilder.getCatalogTable(bookId);
                // Cleared right before refilling, so a second reply for the same book replaces the
                // rows rather than appending to them.
                chapters.clear();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    Chapter chapter = new Chapter();
                    chapter.id = item.optString("cid");
                    chapter.name = item.optString("name");
                    chapter.index = item.optInt("chapterIndex");
                    // A chapter that is not free stays locked until it has been read once
                    // (ReaderHelper.unLockCatalog keeps those).
                    chapter.locked = item.optInt("is_free", 1) == 0 && db.checkDataCountWithTableName(
                            CatalogEntity.class, table, SqlBuilder.sqlWhereWithCatalogId(chapter.id)) == 0;
                    chapters.add(chapter);
                }
                // Unless the user has turned to the bookmarks while the chapters were loading.
                if (!showingMarks) {
                    showChapters();
                }
            }

            // Failures change nothing; the list stays empty, so the next tap on the chapters tab
            // asks again.
            @Override
            public void onErrorMsg(int requestId, ErrorVo error) {
            }

            @Override
            public void onNetError(int requestId, String message) {
            }

            @Override
            public void onJsonError(int requestId, Object content) {
            }
        });
    }

    /** One row of the catalog. */
    private static final class Chapter {
        /**
         * The reply's cid, matched against currentChapterId and against the catalog table.
         */
        String id;
        String name;
        int index;
        boolean locked;
    }
}
