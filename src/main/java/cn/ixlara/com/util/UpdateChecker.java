/*
 * Sends one version check, and the answer drives everything that follows. onSuccess compares the
 * server's version_code with the installed one and either opens the update dialog or reports that
 * nothing is newer. The dialog's positive button starts the APK download, whose listener installs
 * the file or toasts the failure. checkUpdate must come first, because it stores the activity the
 * dialog is built on. A non-null listener marks a check started by hand, and only then are the
 * loading dialog dismissed and the "none" and "failed" toasts shown.
 */
package cn.ixlara.com.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import cn.ixlara.com.R;
import cn.ixlara.com.widget.dialog.CustomDialog;

import com.ixlara.corelibrary.downLoadManager.DownloadManager;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ApkDownloader;
import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

/**
 * Asks the server for the newest version. A newer one is offered in a dialog (without "later"
 * when it is forced); its APK is downloaded and handed to the installer. A check asked for by
 * hand (with a listener) also tells when there is nothing newer or the check failed.
 */
public class UpdateChecker implements JsonResultListener {
    private final Context context;
    private final CheckUpdateListener listener;
    /**
     * Not final because each checkUpdate call supplies its own activity, which is read later when
     * the answer arrives.
     */
    private Activity activity;

    public UpdateChecker(Context context, CheckUpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void checkUpdate(Activity activity) {
        this.activity = activity;
        HttpFactory.getInstance().get(null, ApiUrls.CheckVersionUrl(), 0, null, ApiUrls.getMapHeaders(null), this);
    }

    @Override
    public void onSuccess(int requestId, JSONObject json) {
        if (listener != null) {
            listener.dismissLodingDialog();
        }
        int versionCode = json.optInt("version_code");
        // Only a strictly greater code counts as newer. For example, 42 against an installed 41
        // offers the update, while 41 against 41 does not.
        if (versionCode > AppUtil.getAppVersionCode(context)) {
            // Only force equal to 1 forces the update, and a missing force reads as 0.
            showUpdate(json.optString("version_name"), json.optString("update_log"), json.optString("url"),
                    json.optInt("force") == 1);
        } else if (listener != null) {
            ToastUtil.showToast(R.string.update_none);
        }
    }

    private void showUpdate(final String versionName, String log, final String url, boolean force) {
        // The answer comes back asynchronously, so by then the activity may be gone or finishing,
        // and the dialog is skipped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The title puts the formatted version heading and the update log on two lines. A forced
        // update cannot be cancelled and gets no later button.
        CustomDialog.Builder builder = new CustomDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_title, versionName) + "\n" + log)
                .setCancelable(!force)
                .setPositiveButton(activity.getString(R.string.update_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The file name comes from the version name; for example, version_name
                        // 2.3.0 gives imread-2.3.0.apk.
                        download(url, "imread-" + versionName + ".apk");
                    }
                });
        if (!force) {
            builder.setNegativeButton(activity.getString(R.string.update_later), null);
        }
        builder.create().show();
    }

    private void download(String url, final String fileName) {
        // The application context is captured so the download listener does not hold on to the
        // dialog's activity.
        final Context app = context.getApplicationContext();
        String id = DownloadManager.getInstance(app).download(url, fileName, new DownloadManager.DownloadListener() {
            @Override
            public void onSuccess(String url, File file) {
                ApkDownloader.install(app, file);
            }

            @Override
            public void onFailure(String url, IOException error) {
                ToastUtil.showToast(app.getString(R.string.corelib_download_failed, fileName));
            }
        });
        // The start toast is shown only when download returned an id.
        if (id != null) {
            ToastUtil.showToast(app.getString(R.string.corelib_download_start, fileName));
        }
    }

    /**
     * An automatic check has no listener, so its failures stay silent.
     */
    private void failed() {
        if (listener != null) {
            listener.dismissLodingDialog();
            ToastUtil.showToast(R.string.update_failed);
        }
    }

    @Override
    public void onErrorMsg(int requestId, ErrorVo error) {
        // error may be null, and the log then reads null rather than throwing.
        Logger.e("UpdateChecker: " + (error == null ? null : error.getError_msg()));
        failed();
    }

    @Override
    public void onNetError(int requestId, String message) {
        failed();
    }

    @Override
    public void onJsonError(int requestId, Object content) {
        failed();
    }
}
