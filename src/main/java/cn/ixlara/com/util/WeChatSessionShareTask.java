/*
 * Runnable that builds and sends a WeChat webpage message to a chat, using the parent listener's
 * URL, title, description and image. It runs on a worker thread started by
 * WeChatSessionClickListener. The thumbnail is kept in the shared ShareHelper.thumbBitmap. A
 * WeChatSessionShareCallback is registered with WXEntryActivity before the request goes out.
 */
package cn.ixlara.com.util;

import android.graphics.BitmapFactory;

import cn.ixlara.com.R;
import cn.ixlara.com.wxapi.WXEntryActivity;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

final class WeChatSessionShareTask implements Runnable {
    final WeChatSessionClickListener parent;

    WeChatSessionShareTask(WeChatSessionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = this.parent.targetUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = this.parent.title;
        msg.description = this.parent.description;
        // The cached bitmap is reused unless it is missing or recycled; shareMethods recycles it
        // each time the dialog opens.
        if ((null == this.parent.shareHelper.thumbBitmap) || (this.parent.shareHelper.thumbBitmap.isRecycled())) {
            this.parent.shareHelper.thumbBitmap = FileUtils.GetLocalOrNetBitmap(this.parent.imageUrl);
        }
        // If the image could not be loaded, the app logo is used instead, so thumbData always
        // comes from some bitmap.
        if (null == this.parent.shareHelper.thumbBitmap) {
            this.parent.shareHelper.thumbBitmap = BitmapFactory.decodeResource(this.parent.shareHelper.activity.getResources(), R.mipmap.logo);
        }
        msg.thumbData = FileUtils.bmpToByteArray(this.parent.shareHelper.thumbBitmap, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "webpage" plus the current milliseconds.
        req.transaction = ShareHelper.generateTransaction("webpage");
        req.message = msg;
        // WXSceneSession sends to a chat; this value is the only request field that differs from
        // WeChatTimelineShareTask.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.openId = "";
        // Registered before sendReq, so WeChat's answer finds it; its backData reports the share
        // achievement.
        WXEntryActivity.setbackExcutor(new WeChatSessionShareCallback(this));
        this.parent.shareHelper.wxApi.sendReq(req);
    }
}
