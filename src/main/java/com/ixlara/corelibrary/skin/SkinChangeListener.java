package com.ixlara.corelibrary.skin;

/**
 * Told when a new skin style has been stored.
 */
public interface SkinChangeListener {
    void onSkinChanged(SkinStyle style);
}
