/*
 * Click handler for the share dialog's WeChat moments entry. It closes the dialog and, if WeChat
 * is installed, starts a WeChatTimelineShareTask on a new thread; otherwise it shows a toast and
 * returns without sharing.
 */
package cn.ixlara.com.util;

import android.view.View;
import android.widget.Toast;

/**
 * 微信朋友圈分享点击事件
 */
class WeChatTimelineClickListener implements View.OnClickListener {
    String targetUrl;
    String title;
    String description;
    String imageUrl;
    final ShareHelper shareHelper;


    public WeChatTimelineClickListener(ShareHelper shareHelper, String targetUrl, String title, String description, String imageUrl) {
        this.shareHelper = shareHelper;
        this.targetUrl = targetUrl;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;

    }

    @Override
    public void onClick(View arg0) {
        this.shareHelper.shareDialog.dismiss();
        if (!this.shareHelper.wxApi.isWXAppInstalled()) {
            Toast.makeText(this.shareHelper.activity, "没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // Off the main thread because the task may download the thumbnail image before sending.
        new Thread(new WeChatTimelineShareTask(this)).start();
    }

}
