/*
 * Reads an upload response body fully on OkHttp's thread and posts it as a String with what 0, or
 * posts what -1 when the call fails or the body can't be read.
 */
package com.ixlara.corelibrary.http;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

final class UploadCallback implements Callback {
    final HttpFactory factory;
    final Handler handler;

    UploadCallback(HttpFactory factory, Handler handler) {
        this.factory = factory;
        this.handler = handler;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Message m = new Message();
        m.what = -1;
        handler.sendMessage(m);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        Message m = new Message();
        m.what = 0;
        try {
            // string() reads the whole body into memory and closes it; an IOException here becomes
            // what -1 instead of being thrown back to OkHttp.
            m.obj = response.body().string();
        } catch (IOException e) {
            m.what = -1;
        }
        handler.sendMessage(m);
    }
}
