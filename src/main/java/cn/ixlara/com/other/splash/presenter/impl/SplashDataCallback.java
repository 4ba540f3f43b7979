/*
 * Handles the splash content response. It stores the raw JSON as the cache that the next launch's
 * initialized reads, replaces the presenter's content list with the parsed success array, and
 * requests the first entry's image. Each failure callback blanks the cache instead.
 */
package cn.ixlara.com.other.splash.presenter.impl;

import android.text.TextUtils;

import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class SplashDataCallback implements JsonResultListener {
    final SplashPresenter presenter;

    SplashDataCallback(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(int command, final JSONObject json) {
        // The response is cached before it is checked, so it is stored even when its success field
        // is empty.
        Prefs.put("SPLASH_CACHE_DATA", String.valueOf(json));
        if (!TextUtils.isEmpty(json.optString("success"))) {
            if (presenter.contents != null) {
                presenter.contents.clear();
            }

            // The success field is read as a string and parsed into a new list, and the clear
            // above empties the old list before its reference is replaced.
            presenter.contents = JsonUtils.getInstance().paserArrayObject(json.optString("success"), ContentEntity.class);
            if (presenter.contents != null && presenter.contents.size() > 0) {
                String imageUrl;
                // Only the first entry's image is fetched, and a blank URL skips the request.
                if (!TextUtils.isEmpty(imageUrl = ((ContentEntity) presenter.contents.get(0)).getImage_url())) {
                    Logger.e("get img :" + imageUrl);
                    HttpFactory.getInstance().getBitmap(imageUrl, ApiUrls.getMapHeaders(null), presenter.tag);
                }
            }

        }
    }

    @Override
    public final void onErrorMsg(int command, ErrorVo vo) {
        // An error response discards the cached content, so the next start does not show the last
        // stored entry.
        Prefs.put("SPLASH_CACHE_DATA", "");

    }

    @Override
    public final void onNetError(int command, String msg) {
        Prefs.put("SPLASH_CACHE_DATA", "");

    }

    @Override
    public final void onJsonError(int command, Object msg) {
        Prefs.put("SPLASH_CACHE_DATA", "");

    }
}
