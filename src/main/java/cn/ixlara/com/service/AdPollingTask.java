/*
 * Timer task scheduled by AdService: each run reads the saved ad and sends the ad check GET,
 * handing the saved ad and a fresh ACTION_ADS_PUSH intent to AdPollingCallback.
 */
package cn.ixlara.com.service;

import android.content.Intent;

import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.bean.PollingADEntity;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.ClickUtil;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;

import java.util.TimerTask;

final class AdPollingTask extends TimerTask {
    final AdService service;

    AdPollingTask(final AdService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        Logger.i("tom----guide_showing" + ClickUtil.guideShowing);
        // While a guide is showing, the run sends nothing, and the next fixed-rate run checks the
        // flag again.
        if (!ClickUtil.guideShowing) {
            final PollingADEntity localAd = PollingADEntity.getLocal();
            final Intent intent = new Intent(AppConstants.ACTION_ADS_PUSH);
            // 发送GET检查请求并传递本地保存的广告数据
            HttpFactory.getInstance().get(null, ApiUrls.getCheckPushUrl(), 0, null, ApiUrls.getMapHeaders(null),
                    new AdPollingCallback(this, localAd, intent));
        }
    }
}
