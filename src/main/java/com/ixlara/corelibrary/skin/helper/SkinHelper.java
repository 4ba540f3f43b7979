package com.ixlara.corelibrary.skin.helper;

import android.app.Activity;

import com.ixlara.corelibrary.skin.SkinChangeListener;
import com.ixlara.corelibrary.skin.SkinStyle;
import com.ixlara.corelibrary.skin.manager.SkinManager;

/**
 * Sets the skin style through {@link SkinManager}, which keeps it.
 */
public final class SkinHelper {
    private SkinHelper() {
    }

    public static void setSkinStyle(Activity activity, SkinStyle style, SkinChangeListener listener) {
        SkinManager.setSkinStyle(activity, style, listener);
    }
}
