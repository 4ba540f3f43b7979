/*
 * Every read and write opens the preferences file again through BaseApplication's context, so that
 * context must be set up before the first call, and no caller holds a handle of its own. Writes go
 * through apply, so a later read in this process sees the value at once, while the disk write
 * happens in the background and reports no failure.
 */
package com.ixlara.corelibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixlara.corelibrary.BaseApplication;

/**
 * The app's settings, kept in one preferences file that {@link PrefsUtil} shares.
 */
public final class Prefs {
    /**
     * Changing this name starts from an empty file, and settings stored under the old name are no
     * longer read.
     */
    static final String FILE_NAME = "imread_prefs";

    private Prefs() {
    }

    static SharedPreferences preferences() {
        return BaseApplication.getInstance().getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    /**
     * The put overloads pick putString or putBoolean by the value's static type; there is no int
     * overload, so ints go through putInt.
     */
    public static void put(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }
}
