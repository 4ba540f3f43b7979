/*
 * Shows the reading-preference choice based on the locally saved code. A new choice is saved on
 * the device first and then sent to the server, where a failure is only logged. Logout blocks the
 * calling thread until the server answers and reports success as a boolean, so it must not run on
 * Android's main thread.
 */
package cn.ixlara.com.personaldata.presenter.impl;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cn.ixlara.com.R;
import cn.ixlara.com.personaldata.presenter.SetPresenter;
import cn.ixlara.com.personaldata.view.SetView;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.http.OkHttpClientFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The settings that talk to the server: the reading preference and the logout.
 */
public final class SetPresenterImpl implements SetPresenter {
    /** the preference codes, in the order the choices are offered */
    static final String[] PREFERENCE_CODES = {"1", "2", "3", "0"};

    final Context context;
    final SetView setView;

    public SetPresenterImpl(Context context, SetView setView) {
        this.context = context;
        this.setView = setView;
    }

    @Override
    public void start() {
    }

    @Override
    public void showReadHobby() {
        // With no saved preference, "1" is used, which is the first choice.
        String current = Prefs.getString("READ_PREFERENCES", "1");
        int checked = 0;
        // The checked item is the code's index in PREFERENCE_CODES; "0" is at index 3, the last
        // label, and an unknown code leaves item 0 checked.
        for (int i = 0; i < PREFERENCE_CODES.length; i++) {
            if (PREFERENCE_CODES[i].equals(current)) {
                checked = i;
            }
        }
        // The labels must stay in the same order as PREFERENCE_CODES, because the chosen index
        // selects the code.
        String[] labels = {context.getString(R.string.boy_net), context.getString(R.string.girl_net),
                context.getString(R.string.published_book), context.getString(R.string.casually_look)};
        new AlertDialog.Builder(context)
                .setTitle(R.string.read_preferences)
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        saveReadHobby(PREFERENCE_CODES[which]);
                    }
                })
                .show();
    }

    void saveReadHobby(String code) {
        // The preference and the view change before the request, so the choice holds even when the
        // server call fails.
        Prefs.putString("READ_PREFERENCES", code);
        setView.showReadHobbyInfo(code);
        Map<String, String> params = new HashMap<String, String>();
        params.put("config_id", code);
        HttpFactory.getInstance().post(null, ApiUrls.ReadPerference(), 0, params, ApiUrls.getMapHeaders(null),
                new JsonResultListener() {
                    @Override
                    public void onSuccess(int requestId, JSONObject json) {
                        setView.readHobbySuccess();
                    }

                    @Override
                    public void onErrorMsg(int requestId, ErrorVo error) {
                        Logger.e("read preference: " + error);
                    }

                    @Override
                    public void onNetError(int requestId, String message) {
                        Logger.e("read preference: " + message);
                    }

                    @Override
                    public void onJsonError(int requestId, Object content) {
                        Logger.e("read preference: " + content);
                    }
                });
    }

    @Override
    public boolean quitCMLogin() {
        // Unlike the other requests, this one calls OkHttp directly and waits for the answer.
        Request request = new Request.Builder().url(ApiUrls.MiguQuit())
                .headers(Headers.of(ApiUrls.getMapHeaders(null))).build();
        try {
            // execute blocks until the response arrives or the call throws.
            Response response = new OkHttpClientFactory().getOkHttpClient(true).newCall(request).execute();
            try {
                JSONObject json = new JSONObject(response.body().string());
                int code = json.optInt("code", 0);
                // Success needs an HTTP 2xx status and a body code of 0 or 200, and a body without
                // "code" counts as 0; HTTP 200 with code 500 gives false.
                return response.isSuccessful() && (code == 0 || code == 200);
            } finally {
                // Closing in finally frees the connection even when the body is not valid JSON.
                response.close();
            }
        } catch (Exception e) {
            // Any failure, whether network or parsing, is logged and reported as false.
            Logger.e("logout: " + e);
            return false;
        }
    }
}
