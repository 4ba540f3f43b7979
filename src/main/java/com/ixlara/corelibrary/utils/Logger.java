package com.ixlara.corelibrary.utils;

/**
 * The utils-package name of {@link com.ixlara.corelibrary.log.Logger}; it writes to the same log.
 */
public final class Logger {
    private Logger() {
    }

    public static void e(String message) {
        com.ixlara.corelibrary.log.Logger.e(message);
    }

    public static void i(String message) {
        com.ixlara.corelibrary.log.Logger.i(message);
    }
}
