/*
 * Response handler for the share-achievement POST made by ShareHelper.shareOkAchieve. Network,
 * JSON and server errors are only logged. On success, the response's "achieve" array goes to
 * ReaderHelper.initGrad together with the context and the GradListener given at construction; the
 * listener may be null.
 */
package cn.ixlara.com.util;

import android.content.Context;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.GradListener;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class ShareAchieveCallback implements JsonResultListener {
    final Context context;
    final GradListener listener;

    ShareAchieveCallback(Context context, GradListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onErrorMsg(int reqCode, ErrorVo error) {

        Logger.e(error.toString());
    }

    @Override
    public void onJsonError(int reqCode, Object error) {

        Logger.e(error.toString());
    }

    @Override
    public void onNetError(int reqCode, String s) {

        Logger.e(s.toString());
    }

    @Override
    public void onSuccess(int reqCode, JSONObject obj) {
        Logger.e(obj);
        // optJSONArray returns null when "achieve" is missing or is not an array, and that null is
        // passed on as is.
        ReaderHelper.initGrad(context, obj.optJSONArray("achieve"), this.listener);
    }
}
