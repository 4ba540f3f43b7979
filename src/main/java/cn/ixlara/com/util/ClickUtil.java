package cn.ixlara.com.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.bean.UserModel;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.utils.Prefs;

/**
 * The user kept on the device, the first-time guides, and the guard against double taps.
 */
public final class ClickUtil {
    /** the minimum time between two taps that both act, in ms */
    static final long FAST_CLICK_GAP = 800;
    /** the row that holds the user */
    static final int USER_ROW = 1;

    /** true while a guide covers the screen (the ad polling waits for it) */
    public static volatile boolean guideShowing = false;

    private static long lastClickTime = 0;

    private ClickUtil() {
    }

    /**
     * True when this tap may act: the last tap that did was at least FAST_CLICK_GAP ago.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= FAST_CLICK_GAP) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * Keeps the user: a given user (signed in or refreshed) is stored as the user row; with null,
     * the stored user is loaded (a user without a token when there is none). Either way it becomes
     * IMReadApplication.currentUser.
     */
    public static synchronized void upUserInfo(Context context, UserModel user) {
        Database database = Database.create(context, "imread.db");
        if (user == null) {
            user = database.findById(USER_ROW, UserModel.class);
            if (user == null) {
                user = new UserModel();
            }
        } else {
            user.setId(USER_ROW);
            if (database.findById(USER_ROW, UserModel.class) != null) {
                database.update(user);
            } else {
                database.save(user);
            }
        }
        IMReadApplication.currentUser = user;
    }

    /**
     * Signs the user out: the user row keeps no token and no data.
     */
    public static void clearToken(Context context) {
        upUserInfo(context, new UserModel());
    }

    /**
     * Shows guide page `index` over the screen once (1 the shelf, 2 the shelf's floating menu,
     * 3 the store's floating menu, 4 the reading page, 5 listening, 6 auto-read); a tap closes it.
     * The listener, if any, is told when the user has gone past it, at once if it was seen before.
     */
    public static void showGuiding(Context context, int index, final ClickListener listener) {
        final String key = "GUIDE_SHOWN_" + index;
        String[] guides = context.getResources().getStringArray(R.array.guides);
        if (Prefs.getBoolean(key, false) || index < 1 || index > guides.length) {
            if (listener != null) {
                listener.onClick();
            }
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        TextView text = new TextView(context);
        text.setText(guides[index - 1]);
        text.setTextColor(Color.WHITE);
        text.setTextSize(18);
        text.setGravity(Gravity.CENTER);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dimen_8dp) * 4;
        text.setPadding(padding, padding, padding, padding);
        text.setBackgroundColor(0xB0000000);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface d) {
                guideShowing = false;
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        // A guide whose screen goes away without a tap no longer covers anything.
        text.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                guideShowing = false;
            }
        });
        Prefs.putBoolean(key, true);
        guideShowing = true;
        dialog.show();
    }

    /**
     * Tells how listening works (the reading menu's guide entry).
     */
    public static void showListenTip(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.listen_tip_title)
                .setMessage(R.string.listen_tip)
                .setPositiveButton(R.string.sure, null)
                .show();
    }
}
