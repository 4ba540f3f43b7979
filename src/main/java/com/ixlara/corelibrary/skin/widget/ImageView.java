/*
 * Extends the platform ImageView without adding behavior; each constructor hands its arguments
 * unchanged to the platform constructor.
 */
package com.ixlara.corelibrary.skin.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ImageView of skinned screens.
 */
public class ImageView extends android.widget.ImageView {
    public ImageView(Context context) {
        super(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        // Layout inflation uses this form, so XML can name this class.
        super(context, attrs);
    }

    public ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
