package com.ixlara.corelibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap decoding, scaling, downloading and saving.
 */
public final class BitmapUtil {
    /** Where the camera is asked to write a new photo. */
    public static String cameraFile = new File(Environment.getExternalStorageDirectory(), "imread_camera.jpg").getPath();

    private BitmapUtil() {
    }

    /** Decodes image bytes; null when there are none or they are no image. */
    public static Bitmap Bytes2Bimap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Decodes the image file at path; null when it is missing or unreadable. */
    public static Bitmap getDiskBitmap(String path) {
        if (!getExistfile(path)) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    public static boolean getExistfile(String path) {
        return path != null && new File(path).isFile();
    }

    /** Scales bitmap to width x height. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Downloads and decodes the image at url; call it off the main thread. Null on failure. */
    public static Bitmap returnBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Writes bitmap to path as PNG, creating its folder; false when there is nothing to write or it fails. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
