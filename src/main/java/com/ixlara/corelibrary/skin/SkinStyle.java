package com.ixlara.corelibrary.skin;

/**
 * The app's two skins.
 */
public enum SkinStyle {
    Dark, Light
}
