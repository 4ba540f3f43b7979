/*
 * Logs the server's answer to an ad report through Logger, at info level on success and at error
 * level for a refusal, a network failure or an unreadable answer; requestId is ignored and nothing
 * else is done.
 */
package cn.ixlara.com.util;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

/**
 * The answer to an ad report (ReaderHelper.statisticalAD): nothing waits for it, so it is only
 * logged.
 */
final class StatisticalAdCallback implements JsonResultListener {

    @Override
    public void onSuccess(int requestId, JSONObject json) {
        Logger.i("ad reported: " + json);
    }

    @Override
    public void onErrorMsg(int requestId, ErrorVo error) {
        // A null error still logs, with "null" in place of the message.
        Logger.e("ad report refused: " + (error == null ? null : error.getError_msg()));
    }

    @Override
    public void onNetError(int requestId, String message) {
        Logger.e("ad report failed: " + message);
    }

    @Override
    public void onJsonError(int requestId, Object content) {
        Logger.e("ad report answer unreadable: " + content);
    }
}
