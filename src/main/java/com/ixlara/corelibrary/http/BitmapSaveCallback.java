package com.ixlara.corelibrary.http;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Saves each non-null bitmap to savePath, then recycles it. A write failure is only printed and
 * never reported.
 */
final class BitmapSaveCallback implements BitmapResultListener {
    final HttpFactory factory;
    final String savePath;

    BitmapSaveCallback(HttpFactory factory, String filePath) {
        this.factory = factory;
        this.savePath = filePath;
    }

    @Override
    public final void onSuccess(Bitmap mBitmap) {
        if (mBitmap != null) {
            try {
                factory.saveFile(mBitmap, savePath);
                mBitmap.recycle();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
