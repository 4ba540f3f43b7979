package com.ixlara.corelibrary.utils;

import android.graphics.Typeface;

/**
 * The typeface used when the reader has no font of its own chosen.
 */
public final class DefaultTypeface {
    private DefaultTypeface() {
    }

    public static Typeface get() {
        return Typeface.DEFAULT;
    }
}
