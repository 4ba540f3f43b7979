package com.ixlara.corelibrary.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders the app may write to.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    /**
     * The folder cacheDir under external storage when it is mounted and can be created there,
     * otherwise under the app's own cache folder. The folder exists on return.
     */
    public static File getOwnCacheDirectory(Context context, String cacheDir) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = new File(Environment.getExternalStorageDirectory(), cacheDir);
            if (!dir.exists() && !dir.mkdirs()) {
                dir = null;
            }
        }
        if (dir == null) {
            dir = new File(context.getCacheDir(), cacheDir);
            dir.mkdirs();
        }
        return dir;
    }
}
