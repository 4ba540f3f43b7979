package com.ixlara.corelibrary.utils;

import java.util.regex.Pattern;

/**
 * Checks of what users type.
 */
public final class ValidateUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private ValidateUtil() {
    }

    /** True for an 11-digit mainland China mobile number (1, then 3 to 9, then nine digits). */
    public static boolean isMobileNO(String number) {
        return number != null && MOBILE.matcher(number.trim()).matches();
    }
}
