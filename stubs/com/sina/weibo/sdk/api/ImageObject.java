/* Stand-in for the Weibo SDK's ImageObject (not served by any registry): share image.
   WeiboShareActivity recycles the bitmap right after setImageObject, so the pixels are
   encoded to bytes at once. */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject {
    public byte[] imageData;

    public ImageObject() {
    }

    public void setImageObject(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            imageData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }
}
