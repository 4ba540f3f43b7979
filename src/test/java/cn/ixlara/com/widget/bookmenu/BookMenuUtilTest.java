/*
 * Sets each reading option through BookMenuUtil's static setters and reads it back through
 * ReaderConfig, after first checking ReaderConfig's defaults. Text size is compared in pixels
 * through the sp helper.
 */
package cn.ixlara.com.widget.bookmenu;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;

import com.ixlara.reader.ReaderConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each reading setting the menu stores is the one the reader engine reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class BookMenuUtilTest {

    @Test
    public void menuSettingsAreWhatTheEngineReads() {
        // These are the defaults before any menu change: 18sp text and spacing 0.5.
        assertEquals(sp(18), ReaderConfig.getTextSize(RuntimeEnvironment.getApplication()), 0.01f);
        assertEquals(0.5f, ReaderConfig.getSpacing(), 0.001f);

        BookMenuUtil.setTheme(2);
        BookMenuUtil.setFlipType(3);
        BookMenuUtil.setFontType(1);
        // The menu keeps its own value, 10, which getTextSize returns. ReaderConfig instead yields
        // 22sp, so the two sides store different units for the same setting.
        BookMenuUtil.setTextSize(10);
        // A setPaiBan value of 0 shows up in the engine as spacing 0.3.
        BookMenuUtil.setPaiBan(0);

        assertEquals(2, ReaderConfig.getTheme());
        assertEquals(3, ReaderConfig.getFlipType());
        assertEquals(1, ReaderConfig.getFontType());
        assertEquals(sp(22), ReaderConfig.getTextSize(RuntimeEnvironment.getApplication()), 0.01f);
        assertEquals(0.3f, ReaderConfig.getSpacing(), 0.001f);
        assertEquals(10, BookMenuUtil.getTextSize());
    }

    /**
     * Converts sp to pixels with the application's display metrics, so the expected value matches
     * the engine's density. The 0.01 tolerance absorbs float rounding.
     */
    private static float sp(int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }
}
