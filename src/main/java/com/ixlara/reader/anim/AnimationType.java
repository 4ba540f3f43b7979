package com.ixlara.reader.anim;

/**
 * Page-turn animations, numbered as the flip type the reading menu stores.
 */
public final class AnimationType {
    public static final int SLIDE = 0;
    public static final int SHIFT = 1;
    public static final int CURL = 2;
    public static final int NONE = 3;

    private AnimationType() {
    }
}
