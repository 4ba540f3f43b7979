/*
 * Extends the platform ImageButton without adding behavior; each constructor passes its arguments
 * straight to the matching platform constructor.
 */
package com.ixlara.corelibrary.skin.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ImageButton of skinned screens.
 */
public class ImageButton extends android.widget.ImageButton {
    public ImageButton(Context context) {
        super(context);
    }

    public ImageButton(Context context, AttributeSet attrs) {
        // Layout inflation uses this form, so XML can name this class.
        super(context, attrs);
    }

    public ImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
