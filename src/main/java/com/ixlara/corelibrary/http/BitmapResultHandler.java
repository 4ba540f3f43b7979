/*
 * Handler that decodes an image response into a Bitmap on its looper and reports it to a
 * BitmapResultListener. What 0 carries an InputStream that is decoded and then closed. A missing
 * message or object, and every other what, fall back to decoding resourceId from the application
 * resources, or to null when resourceId is not positive, so failures also arrive through
 * onSuccess.
 */
package com.ixlara.corelibrary.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixlara.corelibrary.BaseApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * @category 保证回调界面
 */
final class BitmapResultHandler extends Handler {
    final HttpFactory api;
    final BitmapResultListener listener;
    /**
     * Fallback drawable resource; 0 or a negative value means no fallback, and the listener
     * receives null instead.
     */
    final int resourceId;
    BitmapResultHandler(HttpFactory api, Looper looper, BitmapResultListener listener, int resourceId) {
        super(looper);
        this.api = api;
        this.listener = listener;
        this.resourceId = resourceId;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg == null || msg.obj == null) {
            if (resourceId > 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getContext().getResources(), resourceId);
                listener.onSuccess(bitmap);
            } else {
                listener.onSuccess(null);
            }
        } else {
            switch (msg.what) {
                case 0:
                    InputStream in = (InputStream) msg.obj;
                    Bitmap bitmap;
                    try {
                        // BitmapFactory returns null for data it cannot decode, so the listener
                        // can receive null on this path too.
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        try {
                            // Closed in finally so the stream is released even if decoding throws;
                            // a close failure is dropped because the bitmap is already decoded or
                            // the decode exception is propagating.
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (listener != null) {
                        listener.onSuccess(bitmap);
                    }
                    break;
                default:
                    if (resourceId > 0) {
                        Bitmap bitmap2 = BitmapFactory.decodeResource(BaseApplication.getInstance().getContext().getResources(), resourceId);
                        listener.onSuccess(bitmap2);
                    } else {
                        listener.onSuccess(null);
                    }
                    break;
            }
        }
    }
}
