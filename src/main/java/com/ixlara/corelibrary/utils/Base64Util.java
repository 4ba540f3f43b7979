package com.ixlara.corelibrary.utils;

import android.util.Base64;

/**
 * Base64 text to bytes.
 */
public final class Base64Util {
    private Base64Util() {
    }

    /**
     * Decodes Base64 text; a data URL ("data:image/png;base64,...") is decoded from after its
     * comma. Null or malformed text gives no bytes.
     */
    public static byte[] decode(String text) {
        if (text == null) {
            return new byte[0];
        }
        int comma = text.startsWith("data:") ? text.indexOf(',') : -1;
        try {
            return Base64.decode(text.substring(comma + 1), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }
}
