/*
 * OkHttp callback that hands each finished call to the given Handler. A response becomes what 0
 * carrying the body text. A failed call becomes what -1 without an object.
 */
package com.ixlara.corelibrary.http;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

/**
 * 返回String 元素回调
 */
final class TextCallback implements Callback {
    final HttpFactory api;
    final Handler handler;

    TextCallback(HttpFactory api, Handler handler) {
        this.api = api;
        this.handler = handler;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Message msg = new Message();
        msg.what = -1;
        handler.sendMessage(msg);
    }

    @Override
    public final void onResponse(Call call, Response br) throws IOException {
        Message msg = new Message();
        msg.what = 0;
        try {
            // string() consumes and closes the body; if reading fails, the failure message is sent
            // instead.
            msg.obj = br.body().string();
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        handler.sendMessage(msg);
    }
}
