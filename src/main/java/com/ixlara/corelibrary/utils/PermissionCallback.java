package com.ixlara.corelibrary.utils;

/**
 * Told how a request made through {@link PermissionUtils} ended.
 */
public interface PermissionCallback {
    void onPermissionGranted(int requestCode);

    void onPermissionCancel();
}
