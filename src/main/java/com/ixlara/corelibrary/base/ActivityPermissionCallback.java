/*
 * Turns the permission outcome of a PermissonEmptyActivity into a download and then closes that
 * activity. A grant with request code 8 hands the activity's url and fileName to DownLoadService,
 * or falls back to ApkDownloader with TtsBottomDialog.downloadUrl when url is null or empty. A
 * cancel just finishes the activity.
 */
package com.ixlara.corelibrary.base;

import android.content.Intent;
import android.text.TextUtils;

import com.ixlara.corelibrary.service.DownLoadService;
import com.ixlara.corelibrary.utils.ApkDownloader;
import com.ixlara.corelibrary.utils.PermissionCallback;
import com.ixlara.corelibrary.widget.dialog.TtsBottomDialog;

final class ActivityPermissionCallback implements PermissionCallback {
    final PermissonEmptyActivity activity;

    ActivityPermissionCallback(PermissonEmptyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted(final int requestCode) {
        // Only request code 8 is handled; for any other granted code the activity is left open.
        switch (requestCode) {
            case 8:
                if (TextUtils.isEmpty(activity.url)) {
                    ApkDownloader.down(activity, TtsBottomDialog.downloadUrl, "ifly.apk", "com.iflytek.vflynote");
                } else {
                    Intent intent = new Intent(activity, DownLoadService.class);
                    // Reuses the extra keys PermissonEmptyActivity reads from its own intent, so
                    // the service gets the URL and name the activity was started with.
                    intent.putExtra("intent_url", activity.url);
                    intent.putExtra("fileName", activity.fileName);
                    activity.startService(intent);
                }
                activity.finish();
                return;
        }
    }

    @Override
    public final void onPermissionCancel() {
        activity.finish();
    }
}
