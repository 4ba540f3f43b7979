package com.ixlara.corelibrary.http;

import a.be;
import a.n;
import a.o;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

final class ResponseCallback implements o {
    final HttpFactory api;
    final Handler handler;

    ResponseCallback(HttpFactory api, Handler handler) {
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
        // what=0 signals success, and obj holds the body text for the handler.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = br.body().string();
        handler.sendMessage(msg);
    }
}
