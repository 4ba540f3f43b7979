package com.ixlara.corelibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions asked for by request code. The one code the app uses is
 * {@link #CODE_WRITE_EXTERNAL_STORAGE}.
 */
public final class PermissionUtils {
    private static final int CODE_WRITE_EXTERNAL_STORAGE = 8;

    private PermissionUtils() {
    }

    /**
     * Tells callback at once when the permission is held, otherwise asks the user; the answer
     * comes back through the activity's onRequestPermissionsResult, which hands it to
     * {@link #requestPermissionsResult}.
     */
    public static void requestPermission(Activity activity, int requestCode, PermissionCallback callback) {
        String permission = permissionFor(requestCode);
        if (isGranted(activity, permission)) {
            callback.onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, PermissionCallback callback) {
        boolean granted = grantResults != null && grantResults.length > 0;
        for (int i = 0; granted && i < grantResults.length; i++) {
            granted = grantResults[i] == PackageManager.PERMISSION_GRANTED
                    || isGranted(activity, permissions[i]);
        }
        if (granted) {
            callback.onPermissionGranted(requestCode);
        } else {
            callback.onPermissionCancel();
        }
    }

    private static String permissionFor(int requestCode) {
        if (requestCode == CODE_WRITE_EXTERNAL_STORAGE) {
            return Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        throw new IllegalArgumentException("no permission for request code " + requestCode);
    }

    /**
     * From Android 10 on, an app writes its own files without the storage permission, and the
     * system no longer grants it, so it counts as held there.
     */
    private static boolean isGranted(Activity activity, String permission) {
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
