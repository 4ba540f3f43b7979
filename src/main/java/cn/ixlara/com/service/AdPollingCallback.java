/*
 * Handles the reply to the ad check request. On code 200 with a non-empty content array, it
 * compares the first ad with the locally saved one. From that it decides whether to save the ad
 * and whether to send AdPollingTask's intent through the service. Error, network and JSON failures
 * do nothing, so a failed poll leaves the saved ad unchanged and sends no broadcast.
 */
package cn.ixlara.com.service;

import android.content.Intent;

import cn.ixlara.com.bean.PollingADEntity;
import cn.ixlara.com.util.DateUtils;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONArray;
import org.json.JSONObject;

final class AdPollingCallback implements JsonResultListener {
    final AdPollingTask task;
    final PollingADEntity localAd;
    final Intent intent;

    AdPollingCallback(AdPollingTask task, final PollingADEntity localAd, final Intent intent) {
        this.task = task;
        this.localAd = localAd;
        this.intent = intent;
    }

    @Override
    public final void onSuccess(int reqcode, JSONObject body) {
        Logger.i("tom=AdService" + body);
        int code = body.optInt("code");
        // The style field is what gets stored as the show time alongside a newly saved ad.
        int showtime = body.optInt("style");
        switch (code) {
            case 200:
                JSONArray optJSONArray = body.optJSONArray("content");
                // Any other code, a missing or empty array, or a first element that is not an
                // object ends the callback without saving or broadcasting.
                if (optJSONArray != null && optJSONArray.length() > 0 && optJSONArray.optJSONObject(0) != null) {
                    PollingADEntity beanfromServer = JsonUtils.getInstance().paserObjcet(optJSONArray.optJSONObject(0), PollingADEntity.class);
                    // With no saved ad, the first one received is saved and broadcast
                    // unconditionally.
                    if (localAd == null) {
                        PollingADEntity.saveLocal(optJSONArray.optJSONObject(0).toString(), showtime);
                        task.service.sendBroadcast(intent);
                    } else {
                        // 广告内容未变时仅在新的一天再次广播
                        int serverHash = (localAd.getRelation_id() + localAd.getName() + localAd.getBackground_url() + localAd.getBrief() + localAd.getFont_color() + localAd.getButton_name()).hashCode();
                        // Each hash covers relation id, name, background url, brief, font colour
                        // and button name joined as text, where a null field becomes the text
                        // null; equal hashes count as the same ad.
                        int localHash = ((beanfromServer.getRelation_id() + beanfromServer.getName() + beanfromServer.getBackground_url() + beanfromServer.getBrief() + beanfromServer.getFont_color() + beanfromServer.getButton_name()).hashCode());
                        // An unchanged ad is not saved again, and it is re-broadcast only when
                        // DateUtils reports a new day since the saved show time.
                        if (beanfromServer.getRelation_id() != null && localHash == serverHash) {
                            if (DateUtils.isNewDay(localAd.getShowtime())) {
                                task.service.sendBroadcast(intent);
                            }
                        } else if (beanfromServer.getRelation_id() != null && !beanfromServer.getRelation_id().equals("0")) {
                            PollingADEntity.saveLocal(optJSONArray.optJSONObject(0).toString(), showtime);
                            task.service.sendBroadcast(intent);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onErrorMsg(int reqcode, ErrorVo error) {

    }

    @Override
    public final void onNetError(int reqcode, String content) {

    }

    @Override
    public final void onJsonError(int reqcode, Object content) {

    }
}
