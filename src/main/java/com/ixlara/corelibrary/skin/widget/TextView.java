/*
 * Extends the platform TextView without adding behavior; each constructor passes its arguments
 * straight to the matching platform constructor.
 */
package com.ixlara.corelibrary.skin.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The TextView of skinned screens.
 */
public class TextView extends android.widget.TextView {
    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        // Layout inflation uses this form, so XML can name this class.
        super(context, attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
