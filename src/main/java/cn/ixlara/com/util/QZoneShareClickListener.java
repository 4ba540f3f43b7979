/*
 * Click handler that ShareHelper.shareMethods attaches to the share dialog's QQ entry. On click it
 * closes the dialog and packs title, target URL, summary, image URL, the fixed app name and the
 * default image-and-text share type into a Bundle. It then hands the Bundle to
 * ShareHelper.doShareToQQ. It matches QqShareClickListener except that it puts 0 as the extra int.
 */
package cn.ixlara.com.util;

import android.os.Bundle;
import android.view.View;

import com.tencent.connect.share.QQShare;

/**
 * 分享对话框中 QQ 按钮的分享处理
 */
class QZoneShareClickListener implements View.OnClickListener {
    String title;
    String targetUrl;
    String summary;
    String imageUrl;
    final ShareHelper shareHelper;


    public QZoneShareClickListener(ShareHelper shareHelper, String title, String targetUrl, String summary, String imageUrl) {
        this.shareHelper = shareHelper;
        this.title = title;
        this.targetUrl = targetUrl;
        this.summary = summary;
        this.imageUrl = imageUrl;

    }


    @Override
    public void onClick(View v) {
        // Relies on shareDialog having been set by shareMethods, which builds the dialog holding
        // this listener.
        shareHelper.shareDialog.dismiss();

        final Bundle params = new Bundle();
        // 设置分享内容的标题
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
			/* 点击标题要跳转的url  */
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
			/* 分享摘要 */
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        // 分享来源，对应的是应用名称
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "appname");
			/* 分享图片链接 */
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
			/* 设置分享类型为图文分享 */
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
                QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
			/* 设置分享状态 */
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 0);
        // doShareToQQ does not share right away; it posts a QqShareTask to the main thread.
        shareHelper.doShareToQQ(params);
    }

}
