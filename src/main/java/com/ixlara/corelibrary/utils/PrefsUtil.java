package com.ixlara.corelibrary.utils;

/**
 * Reads the same preferences file as {@link Prefs}, so a key written through one is read through
 * the other.
 */
public final class PrefsUtil {
    private PrefsUtil() {
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return Prefs.getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return Prefs.getString(key, defValue);
    }
}
