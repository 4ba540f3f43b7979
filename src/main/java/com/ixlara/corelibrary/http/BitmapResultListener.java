/*
 * Receives a decoded image, or null when none could be produced.
 */
package com.ixlara.corelibrary.http;

import android.graphics.Bitmap;

/**
 * BitmapResult回调方法
 */
public interface BitmapResultListener {
    void onSuccess(Bitmap bitmap);
}
