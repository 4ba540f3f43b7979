package com.ixlara.corelibrary.http;

import a.be;
import a.n;
import a.o;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

/**
 * @category json回调实现类
 */
final class JsonCallback implements o {
    final HttpFactory api;
    final Handler handler;

    JsonCallback(HttpFactory api, Handler handler) {
        this.api = api;
        this.handler = handler;
    }

    @Override
    public final void onFailure(n call, IOException e) {
        Message msg = new Message();
        msg.what = -1;
        handler.sendMessage(msg);
    }

    @Override
    public final void onResponse(n call, be br) throws IOException {
        // Success is what=0 plus the body text in obj; delivery happens later on the handler's
        // looper.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = br.body().string();
        handler.sendMessage(msg);
    }
}
