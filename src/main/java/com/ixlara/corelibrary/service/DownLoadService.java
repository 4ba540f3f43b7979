/*
 * Starts one download per start command through the DownloadManager singleton and counts the
 * downloads it started that have not reported back. The listener callbacks are posted to the main
 * thread, where onStartCommand also runs, so the counter is only touched on one thread and needs
 * no lock. Each finish lowers the count and stops the service when it reaches zero.
 */
package com.ixlara.corelibrary.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.ixlara.corelibrary.R;
import com.ixlara.corelibrary.downLoadManager.DownloadManager;
import com.ixlara.corelibrary.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

/**
 * Downloads the file of the extra "intent_url" into the download manager's folder, named by the
 * extra "fileName" (else by the URL's last segment), and tells the user how it went. It stops once
 * no download it started is running.
 */
public class DownLoadService extends Service {
    /**
     * Downloads this service started whose listener has not run yet.
     */
    private int running;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start with no intent or no URL starts nothing and only stops the service when it is
        // idle.
        String url = intent == null ? null : intent.getStringExtra("intent_url");
        if (TextUtils.isEmpty(url)) {
            stopIfIdle();
            return START_NOT_STICKY;
        }
        String fileName = intent.getStringExtra("fileName");
        if (TextUtils.isEmpty(fileName)) {
            // For example ".../files/book.epub?x=1" gives "book.epub"; a URL with no path gives
            // nothing, hence the fallback below.
            fileName = Uri.parse(url).getLastPathSegment();
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = "download";
        }
        String id = DownloadManager.getInstance(this).download(url, fileName, new DownloadManager.DownloadListener() {
            @Override
            public void onSuccess(String url, File file) {
                ToastUtil.showToast(getString(R.string.corelib_download_done, file.getName()));
                running--;
                stopIfIdle();
            }

            @Override
            public void onFailure(String url, IOException error) {
                ToastUtil.showToast(getString(R.string.corelib_download_failed, url));
                running--;
                stopIfIdle();
            }
        });
        // A null id means the URL is already downloading, so the count stays as it was and the
        // service stops only if nothing else it started is running.
        if (id != null) {
            running++;
            ToastUtil.showToast(getString(R.string.corelib_download_start, fileName));
        } else {
            stopIfIdle();
        }
        return START_NOT_STICKY;
    }

    private void stopIfIdle() {
        if (running <= 0) {
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
