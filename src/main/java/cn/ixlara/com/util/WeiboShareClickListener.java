/*
 * Click handler for the share dialog's Sina Weibo entry. It closes the dialog and opens
 * WeiboShareActivity for a result with request code 9. It passes the share text, image URL, type
 * and contentId as extras.
 */
package cn.ixlara.com.util;

import android.content.Intent;
import android.view.View;

import cn.ixlara.com.base.thirdparty.WeiboShareActivity;

/**
 * 新浪分享点击事件
 */
class WeiboShareClickListener implements View.OnClickListener {
    String title;
    String description;
    String targetUrl;
    String avatarUrl;
    final ShareHelper shareHelper;

    public WeiboShareClickListener(ShareHelper shareHelper, String title, String description, String targetUrl, String avatarUrl) {
        this.shareHelper = shareHelper;
        this.title = title;
        this.description = description;
        this.targetUrl = targetUrl;
        this.avatarUrl = avatarUrl;

    }

    @Override
    public void onClick(View v) {
        shareHelper.shareDialog.dismiss();
        Intent mIntent = new Intent(shareHelper.activity, WeiboShareActivity.class);
        mIntent.putExtra("info", title + description + targetUrl);
        mIntent.putExtra("imgUrl", avatarUrl);
        mIntent.putExtra("type", shareHelper.type);
        mIntent.putExtra("contentid", shareHelper.contentId);
        // Request code 9 comes back to the helper's activity in onActivityResult.
        shareHelper.activity.startActivityForResult(mIntent, 9);

    }
}
