package com.ixlara.corelibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixlara.corelibrary.BaseApplication;

/**
 * Short toasts from any thread, shown through the application context.
 */
public final class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void showToast(int resId) {
        showToast(BaseApplication.getInstance().getContext().getString(resId));
    }

    public static void showToast(final String text) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
