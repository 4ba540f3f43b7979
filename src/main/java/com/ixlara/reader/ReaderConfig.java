package com.ixlara.reader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.util.TypedValue;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.utils.DefaultTypeface;
import com.ixlara.corelibrary.utils.Prefs;

import java.io.File;

/**
 * The reader settings kept in Prefs. The reading menu stores the positions it shows under these
 * keys; each getter turns its position into what the engine draws with.
 */
public final class ReaderConfig {

    /** Theme position: 0 default, 1 brown, 2 green, 4 night, 5 the user's own colours. */
    private static final String KEY_THEME = "reader_theme";
    /** Flip type: 0 slide, 1 shift, 2 curl, 3 none. */
    private static final String KEY_FLIP_TYPE = "reader_flip_type";
    /** Font: 0 the default face, 1..3 the font files in FONT_FILES. */
    private static final String KEY_FONT_TYPE = "reader_font_type";
    /** Text size bar position; the text is TEXT_SIZE_MIN_SP plus this many sp. */
    private static final String KEY_TEXT_SIZE = "reader_text_size";
    /** Line spacing ("paiban") position, an index into SPACINGS. */
    private static final String KEY_PAIBAN = "reader_paiban";
    private static final String KEY_USER_BACKGROUND = "reader_user_background_color";
    private static final String KEY_USER_CONTENT = "reader_user_content_color";
    /** Battery state 0 (full) .. 4 (low), 5 charging; ReaderWidget.getBatteryStatus reads it too. */
    private static final String KEY_BATTERY = "battery_status";

    private static final int TEXT_SIZE_MIN_SP = 12;
    private static final int TEXT_SIZE_DEFAULT = 6;
    private static final float[] SPACINGS = {0.3f, 0.5f, 0.8f};
    private static final String[] FONT_FILES = {null, "FZKT.ttf", "FZZHJT.ttf", "FZSSJT.ttf"};
    private static final int[] BATTERY_ICONS = {R.drawable.reader_battery_0, R.drawable.reader_battery_1,
            R.drawable.reader_battery_2, R.drawable.reader_battery_3, R.drawable.reader_battery_4,
            R.drawable.reader_battery_5};

    private ReaderConfig() {
    }

    public static int getTheme() {
        return Prefs.getInt(KEY_THEME, 0);
    }

    public static boolean isNight() {
        return getTheme() == 4;
    }

    public static int getFlipType() {
        return Prefs.getInt(KEY_FLIP_TYPE, 0);
    }

    public static int getFontType() {
        return Prefs.getInt(KEY_FONT_TYPE, 0);
    }

    /**
     * Multiplier of the line height added between lines (three times between paragraphs).
     */
    public static float getSpacing() {
        int index = Prefs.getInt(KEY_PAIBAN, 1);
        return SPACINGS[Math.max(0, Math.min(SPACINGS.length - 1, index))];
    }

    /**
     * Body text size in pixels. Example: bar position 6 gives 18sp.
     */
    public static float getTextSize(Context context) {
        int sp = TEXT_SIZE_MIN_SP + Prefs.getInt(KEY_TEXT_SIZE, TEXT_SIZE_DEFAULT);
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * The chosen face, read from the app's fonts folder; the default face when the file is not there.
     */
    public static Typeface getTypeface(Context context) {
        int type = getFontType();
        if (type > 0 && type < FONT_FILES.length) {
            File font = new File(new File(context.getFilesDir(), "fonts"), FONT_FILES[type]);
            if (font.isFile()) {
                return Typeface.createFromFile(font);
            }
        }
        return DefaultTypeface.get();
    }

    public static int getUserDefinedContentColor() {
        return Prefs.getInt(KEY_USER_CONTENT, color(ColorRes.reader_default));
    }

    public static int getUserDefinedBackroungColor() {
        return Prefs.getInt(KEY_USER_BACKGROUND, color(ColorRes.reader_bg_default));
    }

    public static void setUserDefinedContentColor(int color) {
        Prefs.putInt(KEY_USER_CONTENT, color);
    }

    public static void setUserDefinedBackroungColor(int color) {
        Prefs.putInt(KEY_USER_BACKGROUND, color);
    }

    public static void setBatteryStatus(int status) {
        Prefs.putInt(KEY_BATTERY, status);
    }

    /**
     * The icon of the saved battery state, in the colours of the given reader theme.
     */
    public static Drawable getBattery(int themeRes, Context context) {
        int status = Math.max(0, Math.min(BATTERY_ICONS.length - 1, Prefs.getInt(KEY_BATTERY, 0)));
        return themed(BATTERY_ICONS[status], themeRes, context);
    }

    /**
     * The clock shown beside the seconds left in page-turning auto-read.
     */
    public static Drawable getClock(int themeRes, Context context) {
        return themed(R.drawable.reader_clock, themeRes, context);
    }

    private static Drawable themed(int drawableRes, int themeRes, Context context) {
        Resources.Theme theme = context.getResources().newTheme();
        theme.applyStyle(themeRes, true);
        return VectorDrawableCompat.create(context.getResources(), drawableRes, theme);
    }

    private static int color(int colorRes) {
        return BaseApplication.getInstance().getContext().getResources().getColor(colorRes);
    }
}
