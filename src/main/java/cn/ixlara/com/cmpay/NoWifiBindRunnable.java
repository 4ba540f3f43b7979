package cn.ixlara.com.cmpay;

import android.text.TextUtils;

import cn.ixlara.com.bean.cm.CMBindEntity;
import cn.ixlara.com.cmpay.content.ContentRequest;

/**
 * Run once per stretch of mobile data: over the carrier's network China Mobile can tell the
 * phone's number, so the bind is read again; a phone found bound is shown on the pay screen.
 */
final class NoWifiBindRunnable implements Runnable {
    final CMPayMentActivity activity;

    NoWifiBindRunnable(CMPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final CMBindEntity bind = new ContentRequest(activity).getBindPhone(activity.intent.getSourceid());
        if (bind != null && !TextUtils.isEmpty(bind.getBinderPhone()) && activity.bindEntity == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        activity.initCMPayMent(bind);
                    }
                }
            });
        }
    }
}
