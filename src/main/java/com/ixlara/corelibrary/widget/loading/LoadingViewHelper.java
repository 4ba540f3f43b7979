/*
 * Adds no behaviour: the content view goes straight to VaryViewHelperController, which does all
 * the work.
 */
package com.ixlara.corelibrary.widget.loading;

import android.view.View;

import com.ixlara.corelibrary.widget.varyview.VaryViewHelperController;

/**
 * The {@link VaryViewHelperController} of fragments.
 */
public class LoadingViewHelper extends VaryViewHelperController {
    public LoadingViewHelper(View contentView) {
        super(contentView);
    }
}
