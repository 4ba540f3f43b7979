/*
 * Logs the result of a notice-read request and does nothing else. Each of the four
 * JsonResultListener callbacks writes one info line with the prefix "kai-noticeRead=". The rest of
 * that prefix names the callback: server error, JSON error, network failure or success. The line
 * ends with the payload. The PushMessageReceiver passed to the constructor is kept in a field.
 */
package cn.ixlara.com.service;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class NoticeReadListener implements JsonResultListener
{
    final PushMessageReceiver receiver;

    NoticeReadListener(PushMessageReceiver receiver)
    {
        this.receiver = receiver;
    }

    @Override
    public final void onErrorMsg(int requestCode, ErrorVo errorVo)
    {
        Logger.i("kai-noticeRead=onErrorMsg=" + errorVo);
    }

    @Override
    public final void onJsonError(int requestCode, Object result)
    {
        Logger.i("kai-noticeRead=onJsonError=" + result);
    }

    @Override
    public final void onNetError(int requestCode, String message)
    {
        Logger.i("kai-noticeRead=onNetError=" + message);
    }

    @Override
    public final void onSuccess(int requestCode, JSONObject json)
    {
        Logger.i("kai-noticeRead=onSuccess=" + json);
    }
}
