/*
 * Handles the spring promotion response. When the response holds a non-empty content object, it
 * parses it into a ContentEntity. It then checks whether that show class was already shown today
 * to this user, and if not, it schedules the dialog three seconds later through ShowSpringAdsTask.
 * The error callbacks do nothing, so a failed request just shows no dialog.
 */
package cn.ixlara.com.main.presenter.impl;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.bean.ContentEntity;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.corelibrary.vo.ErrorVo;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

final class SpringAdsCallback implements JsonResultListener {
    final MainPresenterImpl presenter;
    final Activity activity;

    SpringAdsCallback(MainPresenterImpl presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onSuccess(int what, JSONObject successJson) {
        Logger.i("dev-springAds=" + successJson);
        try {
            // A missing content key or a JSON null both mean no promotion.
            if (!successJson.isNull("content")) {
                // This throws JSONException when content is not an object, and that exception is
                // only printed below.
                JSONObject jsonObject = successJson.getJSONObject("content");
                // A string of two characters or fewer can only be the empty object {}, which is
                // skipped.
                if (String.valueOf(jsonObject).length() <= 2) {
                    Logger.i("dev-content为{}");
                } else {
                    ContentEntity contentEntity = JsonUtils.getInstance().paserObjcet(jsonObject, ContentEntity.class);

                    // 获取当前的时间戳，分离出时间的日期
                    Date date = new Date();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

                    // This builds the same key that showSpringAds writes: the yyyyMMdd date, then
                    // show_class, then the hash of the user id, or nothing when there is no
                    // current user.
                    String user_product_id = "";
                    if (IMReadApplication.currentUser != null && !TextUtils.isEmpty(IMReadApplication.currentUser.getUser_id() + ""))
                        user_product_id = IMReadApplication.currentUser.getUser_id() + "";
                    if (!TextUtils.isEmpty(user_product_id)) {
                        user_product_id = "" + String.valueOf(user_product_id).hashCode();
                    }
                    // A null parse counts as already shown, so nothing is scheduled.
                    boolean isShowed = contentEntity == null || Prefs.getBoolean(simpleDateFormat.format(date) + contentEntity.getShow_class() + user_product_id, false);

                    if (contentEntity != null && !isShowed) {
                        // The Handler binds to the calling thread's looper, so the dialog is built
                        // on that thread after 3000 ms.
                        Handler handler = new Handler();
                        handler.postDelayed(new ShowSpringAdsTask(this, contentEntity), 3 * 1000);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorMsg(int what, ErrorVo errorVo) {

    }

    @Override
    public void onJsonError(int what, Object object) {

    }

    @Override
    public void onNetError(int what, String message) {

    }
}
