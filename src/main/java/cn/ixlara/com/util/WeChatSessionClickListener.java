/*
 * Click handler for the share dialog's WeChat friend entry. It closes the dialog and, if WeChat is
 * installed, starts a WeChatSessionShareTask on a new thread; otherwise it shows a toast and
 * stops.
 */
package cn.ixlara.com.util;

import android.view.View;
import android.widget.Toast;

/**微信分享给朋友事件**/
class WeChatSessionClickListener implements View.OnClickListener {
    String targetUrl;
    String title;
    String description;
    String imageUrl;
    final ShareHelper shareHelper;


    public WeChatSessionClickListener(ShareHelper shareHelper, String targetUrl, String title, String description, String imageUrl) {
        this.shareHelper = shareHelper;
        this.targetUrl = targetUrl;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;

    }

    @Override
    public void onClick(View arg0) {
        shareHelper.shareDialog.dismiss();
        if (!shareHelper.wxApi.isWXAppInstalled()) {
            Toast.makeText(shareHelper.activity, "没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // A separate thread is used because the task may fetch the thumbnail over the network
        // before sending.
        new Thread(new WeChatSessionShareTask(this)).start();
    }

}
