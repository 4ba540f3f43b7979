package com.ixlara.corelibrary.skin.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixlara.corelibrary.skin.SkinChangeListener;
import com.ixlara.corelibrary.skin.SkinStyle;

/**
 * Keeps the chosen skin style across launches, so every screen and the next start read the same
 * one. The screens restyle themselves; this stores the choice and tells the listener.
 */
public final class SkinManager {
    private static final String FILE_NAME = "skin_prefs";
    private static final String KEY_STYLE = "SKIN_STYLE";

    private SkinManager() {
    }

    private static SharedPreferences preferences(Context context) {
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        return app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The stored style; Light until one is set. */
    public static SkinStyle getSkinStyle(Context context) {
        String name = preferences(context).getString(KEY_STYLE, SkinStyle.Light.name());
        return SkinStyle.Dark.name().equals(name) ? SkinStyle.Dark : SkinStyle.Light;
    }

    /** Stores style; listener (may be null) is told once it is stored. */
    public static void setSkinStyle(Activity activity, SkinStyle style, SkinChangeListener listener) {
        preferences(activity).edit().putString(KEY_STYLE, style.name()).apply();
        if (listener != null) {
            listener.onSkinChanged(style);
        }
    }
}
