package com.ixlara.corelibrary.log;

import android.util.Log;

import java.util.Arrays;

/**
 * Logging for the whole app under one tag. A message with arguments is a printf pattern when it
 * holds a '%'; otherwise the first string is a label and the arguments follow it.
 */
public final class Logger {
    private static final String TAG = "imread";

    private Logger() {
    }

    public static void e(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(String message, Object... args) {
        Log.e(TAG, format(message, args));
    }

    public static void i(String message, Object... args) {
        Log.i(TAG, format(message, args));
    }

    public static void w(String message, Object... args) {
        Log.w(TAG, format(message, args));
    }

    static String format(String message, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(message);
        }
        if (message != null && message.contains("%")) {
            return String.format(message, args);
        }
        String joined = Arrays.toString(args);
        return message + " " + joined.substring(1, joined.length() - 1);
    }
}
