/*
 * Implements JsonResultListener with all four callbacks left empty, so a request can be sent while
 * its success, error and network-failure results are all ignored.
 */
package cn.ixlara.com.util;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class NoOpCallback implements JsonResultListener {
    @Override
    public final void onErrorMsg(final int requestCode, ErrorVo error) {

    }

    @Override
    public final void onJsonError(int requestCode, Object o) {

    }

    @Override
    public final void onSuccess(final int requestCode, final JSONObject result) {

    }

    @Override
    public final void onNetError(int requestCode, String msg) {

    }
}
