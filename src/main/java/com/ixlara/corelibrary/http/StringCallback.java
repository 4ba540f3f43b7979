/*
 * OkHttp callback that reports each call to the given Handler. A response is sent as what 0 with
 * the full body String. A failed call or unreadable body is sent as what -1 with no object.
 */
package com.ixlara.corelibrary.http;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

/**
 * @category json回调实现类
 */
final class StringCallback implements Callback {
    final HttpFactory api;
    final Handler handler;

    StringCallback(HttpFactory api, Handler handler) {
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
            msg.obj = br.body().string();
        } catch (IOException e) {
            // Sending the failure message here means the handler still hears about a body that
            // could not be read.
            onFailure(call, e);
            return;
        }
        handler.sendMessage(msg);
    }
}
