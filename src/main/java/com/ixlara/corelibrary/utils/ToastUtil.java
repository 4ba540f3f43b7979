package com.ixlara.corelibrary.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixlara.corelibrary.BaseApplication;
import com.ixlara.corelibrary.R;
import com.ixlara.corelibrary.http.HttpFactory;

/**
 * Short toasts from any thread, shown through the application context, and the growth notices:
 * a toast-like view and a level-up dialog, each telling its GrowthListener when it has gone.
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

    /** How long a growth toast stays, as Toast.LENGTH_SHORT does. */
    static final long GROWTH_TOAST_MILLIS = 2000;

    /**
     * Shows text in the growth toast view; listener (may be null) hears growthOver once the
     * toast has gone.
     */
    public static void showToastView(final Context context, final String text, final GrowthListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                View view = LayoutInflater.from(context).inflate(R.layout.corelib_growth_toast, null);
                ((TextView) view.findViewById(R.id.growth_toast_text)).setText(text);
                Toast toast = new Toast(context.getApplicationContext());
                toast.setView(view);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
                if (listener != null) {
                    MAIN.postDelayed(new GrowthOver(listener), GROWTH_TOAST_MILLIS);
                }
            }
        });
    }

    /**
     * Shows the level-up dialog: the grade's image and name, the new status and the day's
     * achievement (everyStatus, left out when empty). listener (may be null) hears growthOver
     * when the dialog is dismissed. Without a running activity the new status is shown as a
     * growth toast instead.
     */
    public static void showUpgrowDialogandEvery(final Context context, final String everyStatus, final String newStatus,
                                                final String gradeName, final String imageUrl, final GrowthListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                    showToastView(context, newStatus, listener);
                    return;
                }
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.corelib_upgrow_dialog);
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                ((TextView) dialog.findViewById(R.id.upgrow_grade_name)).setText(gradeName);
                ((TextView) dialog.findViewById(R.id.upgrow_new)).setText(newStatus);
                TextView every = (TextView) dialog.findViewById(R.id.upgrow_every);
                every.setText(everyStatus);
                every.setVisibility(TextUtils.isEmpty(everyStatus) ? View.GONE : View.VISIBLE);
                ImageView image = (ImageView) dialog.findViewById(R.id.upgrow_image);
                if (TextUtils.isEmpty(imageUrl)) {
                    image.setVisibility(View.GONE);
                } else {
                    HttpFactory.getInstance().loadImg(imageUrl, image);
                }
                dialog.findViewById(R.id.upgrow_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                if (listener != null) {
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            listener.growthOver();
                        }
                    });
                }
                dialog.show();
            }
        });
    }

    private static final class GrowthOver implements Runnable {
        private final GrowthListener listener;

        GrowthOver(GrowthListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.growthOver();
        }
    }
}
