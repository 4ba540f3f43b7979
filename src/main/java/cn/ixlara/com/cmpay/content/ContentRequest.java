package cn.ixlara.com.cmpay.content;

import android.content.Context;

import cn.ixlara.com.bean.cm.CMBindEntity;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.http.OkHttpClientFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonUtils;

import org.json.JSONObject;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * China Mobile (Migu) account requests that the screens run on their own threads and wait for: the
 * bound phone, unbinding it, the ticket recharge and the Migu sign-out. Each call blocks until the
 * server answers; an answer counts as a success as HttpFactory counts it (no "error" object, "code"
 * and "status_code" 0 or 200 or absent).
 */
public class ContentRequest {
    private static OkHttpClient client;

    /** The screen the requests are made for; the requests need nothing of it. */
    public ContentRequest(Context context) {
    }

    /** The phone bound for the source, or null when none is bound or the request failed. */
    public CMBindEntity getBindPhone(String sourceId) {
        JSONObject json = get(ApiUrls.MiguInitBind() + "?source_id=" + (sourceId == null ? "" : sourceId));
        return json == null ? null : JsonUtils.getInstance().paserObjcet(json, CMBindEntity.class);
    }

    /** Unbinds the phone bound for the source; true when the server did. */
    public boolean releaseBindPhone(String sourceId) {
        FormBody body = new FormBody.Builder().add("source_id", sourceId == null ? "" : sourceId).build();
        return execute(new Request.Builder().url(ApiUrls.MiguUnBind()).post(body)) != null;
    }

    /** Asks to recharge amount yuan of tickets: the answer, whose "url" is the page that takes the payment; null when refused. */
    public JSONObject recharge(int amount) {
        return get(ApiUrls.MiguRecharge(String.valueOf(amount)));
    }

    /** Signs out of China Mobile; true when the server did. */
    public boolean quitCMLogin() {
        return get(ApiUrls.MiguQuit()) != null;
    }

    private JSONObject get(String url) {
        return execute(new Request.Builder().url(url));
    }

    private JSONObject execute(Request.Builder builder) {
        Map<String, String> headers = ApiUrls.getMapHeaders(null);
        Request request = builder.headers(Headers.of(headers)).build();
        try (Response response = client().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JSONObject json = new JSONObject(response.body().string());
            int code = json.optInt("code", 0);
            int status = json.optInt("status_code", 0);
            boolean ok = json.optJSONObject("error") == null && (code == 0 || code == 200) && (status == 0 || status == 200);
            return ok ? json : null;
        } catch (Exception e) {
            Logger.e("ContentRequest " + request.url() + ": " + e);
            return null;
        }
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClientFactory().getOkHttpClient(true);
        }
        return client;
    }
}
