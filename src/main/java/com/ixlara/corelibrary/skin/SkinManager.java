package com.ixlara.corelibrary.skin;

import android.content.Context;

/**
 * Reads the skin style that {@link com.ixlara.corelibrary.skin.manager.SkinManager} stores.
 */
public final class SkinManager {
    private SkinManager() {
    }

    public static SkinStyle getSkinStyle(Context context) {
        return com.ixlara.corelibrary.skin.manager.SkinManager.getSkinStyle(context);
    }
}
