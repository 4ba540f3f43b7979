/*
 * Checks that Prefs and PrefsUtil share one preference store and its keys. Values written through
 * Prefs are read through PrefsUtil, and removing a key makes reads fall back to the caller's
 * default.
 */
package com.ixlara.corelibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixlara.corelibrary.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PrefsTest {

    @Test
    public void prefsAndPrefsUtilShareTheirKeys() {
        // With nothing stored yet, the caller's default true is what comes back.
        assertTrue(PrefsUtil.getBoolean("AUTO_DOWNLOAD", true));
        Prefs.putBoolean("AUTO_DOWNLOAD", false);
        Prefs.put("READ_PREFERENCES", "girl");
        assertFalse(PrefsUtil.getBoolean("AUTO_DOWNLOAD", true));
        assertEquals("girl", PrefsUtil.getString("READ_PREFERENCES", ""));

        // The generic put is given a Boolean, and the test expects getBoolean to read it, so put
        // stores by the value's type.
        Prefs.put("ISNEARREAD", true);
        Prefs.putInt("BOOK_SHELF_STYLE", 22);
        assertTrue(PrefsUtil.getBoolean("ISNEARREAD", false));
        assertEquals(22, Prefs.getInt("BOOK_SHELF_STYLE", 21));

        Prefs.remove("READ_PREFERENCES");
        // After remove, the supplied "none" comes back rather than the old value.
        assertEquals("none", PrefsUtil.getString("READ_PREFERENCES", "none"));
    }
}
