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
final class StringCallback implements o {
    final HttpFactory api;
    final Handler handler;

    StringCallback(HttpFactory api, Handler handler) {
        this.api = api;
        this.handler = handler;
    }

    @Override
    public final void onFailure(n call, IOException e) {
        // Failure posts what=-1 and no obj. The message is queued to the handler's looper, so
        // listeners run there, not on this thread.
        Message msg = new Message();
        msg.what = -1;
        handler.sendMessage(msg);
    }

    @Override
    public final void onResponse(n call, be br) throws IOException {
        // what=0 marks success, and the body text travels in obj.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = br.body().string();
        handler.sendMessage(msg);
    }
}
