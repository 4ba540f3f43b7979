/*
 * Handles the reply that carries ads shown between pages, together with achievement data. The
 * intercutList string is parsed into a list of ContentEntity for the view's initBreathAds. The
 * achieve array goes to ReaderHelper.initGrad with the presenter's context. Failure callbacks are
 * empty.
 */
package cn.ixlara.com.other.bookcontent.callback;

import android.text.TextUtils;

import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.util.ReaderHelper;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class BreathAdsCallback implements JsonResultListener {
    private final BookContentPresenterImpl view;

    BreathAdsCallback(final BookContentPresenterImpl view) {
        this.view = view;
    }

    @Override
    public void onErrorMsg(final int requestId, final ErrorVo error) {
    }

    @Override
    public void onJsonError(final int requestId, final Object error) {
    }

    @Override
    public void onNetError(final int requestId, final String error) {
    }

    @Override
    public void onSuccess(final int requestId, final JSONObject obj) {
        Logger.e("str:" + obj.toString());
        // optString gives an empty string when the key is absent, so a reply without intercutList
        // skips ad setup instead of failing.
        final String intercutList = obj.optString("intercutList");
        // optJSONArray gives null when achieve is missing or is not an array.
        final JSONArray achieve = obj.optJSONArray("achieve");
        Logger.e("str:" + intercutList);
        if (!TextUtils.isEmpty(intercutList)) {
            final ArrayList<ContentEntity> entities = (ArrayList<ContentEntity>) JsonUtils.getInstance().paserArrayObject(intercutList, ContentEntity.class);
            this.view.view.initBreathAds(entities);
        }
        // This runs on every success, even when no ads were parsed, and can receive a null array.
        ReaderHelper.initGrad(this.view.context, achieve);
    }
}
