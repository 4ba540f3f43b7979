package com.ixlara.corelibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.ixlara.corelibrary.R;
import com.ixlara.corelibrary.downLoadManager.DownloadManager;

import java.io.File;
import java.io.IOException;

/**
 * Gets an app: opens it when it is installed, otherwise downloads its APK through the download
 * manager and hands the file to the system installer.
 */
public final class ApkDownloader {
    private ApkDownloader() {
    }

    /**
     * The work goes on through the application context, so the calling activity may finish at
     * once.
     */
    public static void down(Activity activity, String url, String fileName, String pkg) {
        final Context context = activity.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
            return;
        }
        String id = DownloadManager.getInstance(context).download(url, fileName, new DownloadManager.DownloadListener() {
            @Override
            public void onSuccess(String url, File file) {
                install(context, file);
            }

            @Override
            public void onFailure(String url, IOException error) {
                ToastUtil.showToast(context.getString(R.string.corelib_download_failed, url));
            }
        });
        if (id != null) {
            ToastUtil.showToast(context.getString(R.string.corelib_download_start, fileName));
        }
    }

    public static void install(Context context, File apk) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
