/*
 * Checks that the style store has one value behind three entry points: the package's own
 * SkinManager, SkinHelper, and the SkinManager in the manager subpackage. A change made through
 * either setter is read back through the first one, and the helper also reports the new style to
 * its listener.
 */
package com.ixlara.corelibrary.skin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.skin.helper.SkinHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SkinManagerTest {

    @Test
    public void allThreeNamesShareOneStoredStyle() {
        // A plain created activity is enough as the context for the setters; the style starts as
        // Light, the value read before any change is made.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertEquals(SkinStyle.Light, SkinManager.getSkinStyle(RuntimeEnvironment.getApplication()));

        // A one-element array lets the anonymous listener record the style. Reading it right after
        // setSkinStyle returns means the test expects the listener to be called before that call
        // returns.
        final SkinStyle[] told = new SkinStyle[1];
        SkinHelper.setSkinStyle(activity, SkinStyle.Dark, new SkinChangeListener() {
            @Override
            public void onSkinChanged(SkinStyle style) {
                told[0] = style;
            }
        });
        assertEquals(SkinStyle.Dark, told[0]);
        assertEquals(SkinStyle.Dark, SkinManager.getSkinStyle(RuntimeEnvironment.getApplication()));

        // A null listener is passed, and the test expects the change to be made all the same.
        com.ixlara.corelibrary.skin.manager.SkinManager.setSkinStyle(activity, SkinStyle.Light, null);
        // Reading through the activity rather than the application gives the same stored value.
        assertEquals(SkinStyle.Light, SkinManager.getSkinStyle(activity));
    }
}
