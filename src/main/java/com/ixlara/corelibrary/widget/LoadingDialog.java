package com.ixlara.corelibrary.widget;

import android.app.Dialog;
import android.content.Context;

import com.ixlara.corelibrary.R;

/**
 * A see-through dialog with a spinner, shown while a request runs. It is not closed by touches
 * outside it.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.CorelibLoadingDialog);
        setContentView(R.layout.corelib_loading_dialog);
        setCanceledOnTouchOutside(false);
    }
}
