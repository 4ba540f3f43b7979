/*
 * Hands an OkHttp image download to a Handler: a failure posts what -1 with no payload, and a
 * response posts what 0 carrying the body's byte stream.
 */
package com.ixlara.corelibrary.http;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

final class BitmapFetchCallback implements Callback {
    final HttpFactory factory;
    final Handler handler;

    BitmapFetchCallback(HttpFactory factory, Handler handler) {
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
    public final void onResponse(Call call, Response response) {
        Message m = new Message();
        m.what = 0;
        // The stream is passed on unread, and the status code isn't checked here, so reading the
        // body is left to the receiving handler.
        m.obj = response.body().byteStream();
        handler.sendMessage(m);
    }
}
