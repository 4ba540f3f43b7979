/*
 * Runnable that ShareHelper.doShareToQQ posts to the main handler. Its run sends the stored Bundle
 * through the helper's Tencent instance, using the helper's activity and qqListener.
 */
package cn.ixlara.com.util;

import android.os.Bundle;

final class QqShareTask implements Runnable {
    final Bundle extras;
    final ShareHelper shareHelper;

    QqShareTask(ShareHelper shareHelper, Bundle params) {
        this.shareHelper = shareHelper;
        this.extras = params;
    }

    @Override
    public void run() {


        this.shareHelper.tencent.shareToQQ(this.shareHelper.activity, this.extras, this.shareHelper.qqListener);
    }

}
