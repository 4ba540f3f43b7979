/*
 * Runs downloads as a process-wide singleton: download() claims a task id under the manager's
 * lock, then queues a job on a fixed thread pool. The worker fetches the URL into a file, hands
 * the outcome to the main thread through a Handler, and finally releases the id. The config holds
 * defaults until init() replaces it, and the first download() calls init() itself when no pool
 * exists yet.
 */
package com.ixlara.corelibrary.downLoadManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files over HTTP into the configured folder, with at most the configured number of
 * downloads running at once. A URL that is already downloading is not started twice.
 */
public class DownloadManager {
    private static DownloadManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Task ids of queued or running downloads, each mapped to its URL; guarded by this object's
     * lock, which download() holds and each worker takes to remove its id.
     */
    private final Map<String, String> running = new HashMap<>();
    private DownloadConfig config;
    /**
     * Null until init(); download() builds it from the current config on first use.
     */
    private ExecutorService executor;

    /** Told on the main thread how a download went. */
    public interface DownloadListener {
        void onSuccess(String url, File file);

        void onFailure(String url, IOException error);
    }

    private DownloadManager(Context context) {
        config = new DownloadConfig.Builder(context).build();
    }

    /**
     * Only the first caller's context builds the default config; later contexts are ignored.
     */
    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    /**
     * shutdown() lets jobs already given to the old pool finish while new ones go to the new pool,
     * so for a while more than the new maximum can run at once.
     */
    public synchronized void init(DownloadConfig config) {
        this.config = config;
        if (executor != null) {
            executor.shutdown();
        }
        executor = Executors.newFixedThreadPool(config.maxDownloadThread);
    }

    /**
     * Downloads url into fileName under the save folder. Returns the task id, or null when the
     * same URL is already downloading.
     */
    public synchronized String download(final String url, final String fileName, final DownloadListener listener) {
        // With the default creator one URL always gives one id, so a second call for it returns
        // null until the first one finishes.
        final String id = config.taskIdCreator.createId(url);
        if (running.containsKey(id)) {
            return null;
        }
        if (executor == null) {
            init(config);
        }
        running.put(id, url);
        // A fileName holding a slash names a subfolder of the save folder, which fetch() creates.
        final File target = new File(config.downloadSavePath, fileName);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, target);
                    post(listener, url, target, null);
                } catch (IOException e) {
                    // Removes the partial file so a failed download leaves nothing behind; the
                    // listener then gets a null file.
                    target.delete();
                    post(listener, url, null, e);
                } finally {
                    // The map is a plain HashMap shared with download(), so removal takes the same
                    // lock; it sits in finally so that failures also free the URL for a retry.
                    synchronized (DownloadManager.this) {
                        running.remove(id);
                    }
                }
            }
        });
        return id;
    }

    private static void fetch(String url, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        try {
            // Integer division keeps only the first digit, so only 200-299 passes: a 404 gives 4
            // and throws.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            byte[] buffer = new byte[8192];
            // try-with-resources closes both streams before the finally block disconnects.
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(target)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    private void post(final DownloadListener listener, final String url, final File file, final IOException error) {
        if (listener == null) {
            return;
        }
        // Runs the listener on the main thread whichever worker finished; a null listener gets
        // nothing.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onSuccess(url, file);
                } else {
                    listener.onFailure(url, error);
                }
            }
        });
    }
}
