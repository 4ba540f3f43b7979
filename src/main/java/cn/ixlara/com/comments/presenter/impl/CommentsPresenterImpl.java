/*
 * Posts a new comment or a reply for one content item and reports back to the CommentsView.
 * postData shows the loading dialog and sends the request. The three failure callbacks and
 * onSuccess all hide the dialog first; failures then show a toast and success calls postSuccess.
 */
package cn.ixlara.com.comments.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.ixlara.com.R;
import cn.ixlara.com.comments.presenter.CommentsPresenter2;
import cn.ixlara.com.comments.view.CommentsView;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;
import com.ixlara.corelibrary.vo.ErrorVo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Posts a comment or a reply (ApiUrls.getPostCommentsUrl) with the loading dialog up.
 */
public final class CommentsPresenterImpl implements CommentsPresenter2, JsonResultListener {
    private final Context context;
    private final CommentsView view;

    public CommentsPresenterImpl(Context context, CommentsView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void postData(String contentId, String type, String text, String replyId, String resource) {
        Map<String, String> params = new HashMap<>();
        params.put("content_id", contentId);
        params.put("type", type);
        params.put("content", text);
        // A null reply id or resource is sent as an empty string; an empty id means a new comment
        // rather than a reply.
        params.put("id", replyId == null ? "" : replyId);
        params.put("resource", resource == null ? "" : resource);
        view.showTransLoadingDialog();
        HttpFactory.getInstance().post(null, ApiUrls.getPostCommentsUrl(), 0, params, ApiUrls.getMapHeaders(null), this);
    }

    /**
     * Shows the server's message when it has one, otherwise the comments_fail text.
     */
    private void fail(String message) {
        view.hideTransLoadingDialog();
        ToastUtil.showToast(TextUtils.isEmpty(message) ? context.getString(R.string.comments_fail) : message);
    }

    @Override
    public void onErrorMsg(int code, ErrorVo errorVo) {
        fail(errorVo == null ? null : errorVo.getError_msg());
    }

    @Override
    public void onJsonError(int code, Object vo) {
        fail(null);
    }

    @Override
    public void onNetError(int code, String error) {
        fail(null);
    }

    @Override
    public void onSuccess(int code, JSONObject result) {
        view.hideTransLoadingDialog();
        // The achieve array is passed on as JSON text, or as an empty string when the answer has
        // none.
        view.postSuccess(result.optJSONArray("achieve") == null ? "" : result.optJSONArray("achieve").toString());
    }

    @Override
    public void start() {
        // Only checks the network: when offline the view shows its error view, and nothing is
        // requested here.
        if (!NetworkStatus.isNetworkAvailable(context)) {
            view.showError();
        }
    }
}
