package cn.ixlara.com.widget.bookmenu;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.ixlara.corelibrary.utils.BrightnessUtils;
import com.ixlara.corelibrary.utils.Prefs;

/**
 * The reading menu's settings, stored in Prefs under the keys com.ixlara.reader.ReaderConfig reads
 * (the positions the menu shows), and the reader's screen brightness.
 */
public final class BookMenuUtil {
    static final String KEY_THEME = "reader_theme";
    static final String KEY_FLIP_TYPE = "reader_flip_type";
    static final String KEY_FONT_TYPE = "reader_font_type";
    static final String KEY_TEXT_SIZE = "reader_text_size";
    static final String KEY_PAIBAN = "reader_paiban";
    private static final String KEY_BRIGHT = "reader_bright";
    private static final String KEY_BRIGHT_FOLLOW_SYSTEM = "reader_bright_follow_system";

    /** The defaults ReaderConfig uses: text size bar at 6 (18sp), middle line spacing. */
    static final int TEXT_SIZE_DEFAULT = 6;
    static final int PAIBAN_DEFAULT = 1;

    private BookMenuUtil() {
    }

    /** Theme position: 0 default, 1 brown, 2 green, 4 night, 5 the user's own colours. */
    public static int getTheme() {
        return Prefs.getInt(KEY_THEME, 0);
    }

    public static void setTheme(int theme) {
        Prefs.putInt(KEY_THEME, theme);
    }

    /** 0 the default face, 1..3 the font files of FontUtil. */
    public static int getFontType() {
        return Prefs.getInt(KEY_FONT_TYPE, 0);
    }

    public static void setFontType(int fontType) {
        Prefs.putInt(KEY_FONT_TYPE, fontType);
    }

    /** The text size bar position (the text is 12sp plus this). */
    public static int getTextSize() {
        return Prefs.getInt(KEY_TEXT_SIZE, TEXT_SIZE_DEFAULT);
    }

    public static void setTextSize(int textSize) {
        Prefs.putInt(KEY_TEXT_SIZE, textSize);
    }

    static int getPaiBan() {
        return Prefs.getInt(KEY_PAIBAN, PAIBAN_DEFAULT);
    }

    /** Line spacing: 0 narrow, 1 middle, 2 wide. */
    public static void setPaiBan(int paiban) {
        Prefs.putInt(KEY_PAIBAN, paiban);
    }

    static int getFlipType() {
        return Prefs.getInt(KEY_FLIP_TYPE, 0);
    }

    /** Page turn: 0 slide, 1 shift, 2 curl, 3 none. */
    public static void setFlipType(int flipType) {
        Prefs.putInt(KEY_FLIP_TYPE, flipType);
    }

    /** Stores the reader brightness (0 to 255); the follow-system choice is kept. */
    public static void setBright(int bright) {
        Prefs.putInt(KEY_BRIGHT, bright);
    }

    static void setFollowSystem(boolean followSystem) {
        Prefs.putBoolean(KEY_BRIGHT_FOLLOW_SYSTEM, followSystem);
    }

    /** The stored brightness; following the system until the user moves the brightness bar. */
    public static Bright getBright() {
        return new Bright(Prefs.getInt(KEY_BRIGHT, BrightnessUtils.getSystemBrightness()),
                Prefs.getBoolean(KEY_BRIGHT_FOLLOW_SYSTEM, true));
    }

    /** activeColor when checked or selected, normalColor otherwise. */
    public static ColorStateList getSelector(int normalColor, int activeColor) {
        return new ColorStateList(new int[][]{
                {android.R.attr.state_checked}, {android.R.attr.state_selected}, {}},
                new int[]{activeColor, activeColor, normalColor});
    }

    /** selected when checked or selected, unselected otherwise. */
    public static Drawable getSelecter(Drawable unselected, Drawable selected) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, selected);
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, unselected);
        return drawable;
    }

    /** A stored brightness choice. */
    public static final class Bright {
        private final int bright;
        private final boolean followSystem;

        Bright(int bright, boolean followSystem) {
            this.bright = bright;
            this.followSystem = followSystem;
        }

        public int getBright() {
            return bright;
        }

        public boolean isFollow_system() {
            return followSystem;
        }
    }
}
