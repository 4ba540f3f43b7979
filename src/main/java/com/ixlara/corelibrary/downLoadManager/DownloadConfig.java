/*
 * Holds the download settings made by its Builder, which starts from defaults (the app's cache
 * folder, three downloads at once, ids from DownloadTaskIdCreator) and lets each be replaced
 * before build(). DownloadManager reads the package-private fields directly: the save folder for
 * each target file, the thread count when it makes its pool, and the id creator to spot a URL that
 * is already downloading.
 */
package com.ixlara.corelibrary.downLoadManager;

import android.content.Context;

/**
 * Where downloads are saved, how many run at once, and how tasks are named.
 */
public class DownloadConfig {
    final Context context;
    final String downloadSavePath;
    final int maxDownloadThread;
    final DownloadTaskIdCreator taskIdCreator;

    private DownloadConfig(Builder builder) {
        context = builder.context;
        downloadSavePath = builder.downloadSavePath;
        maxDownloadThread = builder.maxDownloadThread;
        taskIdCreator = builder.taskIdCreator;
    }

    public static class Builder {
        private final Context context;
        private String downloadSavePath;
        private int maxDownloadThread = 3;
        private DownloadTaskIdCreator taskIdCreator = new DownloadTaskIdCreator();

        public Builder(Context context) {
            // Prefers the application context and falls back to the given one when
            // getApplicationContext() returns null; the cache folder below comes from whichever is
            // kept.
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
            this.downloadSavePath = this.context.getCacheDir().getAbsolutePath();
        }

        public Builder setDownloadSavePath(String path) {
            downloadSavePath = path;
            return this;
        }

        public Builder setMaxDownloadThread(int count) {
            // Clamps to at least one, so 0 or -2 gives 1; the value sizes a fixed thread pool,
            // which needs a positive count.
            maxDownloadThread = Math.max(1, count);
            return this;
        }

        public Builder setDownloadTaskIDCreator(DownloadTaskIdCreator creator) {
            taskIdCreator = creator;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
