/*
 * Extends the platform RelativeLayout without adding behavior; every constructor forwards its
 * arguments unchanged to the platform constructor of the same shape.
 */
package com.ixlara.corelibrary.skin.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The RelativeLayout of skinned screens.
 */
public class RelativeLayout extends android.widget.RelativeLayout {
    public RelativeLayout(Context context) {
        super(context);
    }

    public RelativeLayout(Context context, AttributeSet attrs) {
        // Layout inflation uses this form, so XML can name this class.
        super(context, attrs);
    }

    public RelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
