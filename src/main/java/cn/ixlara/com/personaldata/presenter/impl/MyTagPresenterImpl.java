/*
 * Loads the user's tags together with the candidate list through a GET under request code 0, and
 * adds or removes one tag through a POST under code 1. Both kinds of answer reach the same
 * onSuccess, which keeps the latest candidate list and shows the user's tags beside the candidates
 * not yet chosen. The request code decides how a failure appears: a failed load replaces the
 * screen with the error view, while a failed change only shows a toast.
 */
package cn.ixlara.com.personaldata.presenter.impl;

import cn.ixlara.com.personaldata.presenter.MyTagPresenter;
import cn.ixlara.com.personaldata.view.MyTagView;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.vo.ErrorVo;
import com.ixlara.corelibrary.widget.tag.Tag;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's tags (at most ten) and the tags to choose from; each change is sent to the server,
 * which answers the tags as they now are.
 */
public final class MyTagPresenterImpl implements MyTagPresenter, JsonResultListener {
    final MyTagView tagView;
    /** the tags to choose from, as the list answered them */
    private final List<String> candidate = new ArrayList<String>();

    public MyTagPresenterImpl(MyTagView tagView) {
        this.tagView = tagView;
    }

    @Override
    public void start() {
        tagView.showLoading(null);
        // Request code 0 marks the initial load; failed relies on it to show the error view
        // instead of a toast.
        HttpFactory.getInstance().get(null, ApiUrls.MyTagUrl(), 0, null, ApiUrls.getMapHeaders(null), this);
    }

    @Override
    public void addTagData(Tag tag) {
        change(ApiUrls.AddMyTagUrl(), tag);
    }

    @Override
    public void deleteTagData(Tag tag) {
        change(ApiUrls.DeteteMyTagUrl(), tag);
    }

    private void change(String url, Tag tag) {
        Map<String, String> params = new HashMap<String, String>();
        // A tag is sent by its title alone, under "label", and adding and deleting send the same
        // body.
        params.put("label", tag.getTitle());
        tagView.showTransLoadingDialog();
        // Code 1 marks a change, so a failure keeps the list already on screen.
        HttpFactory.getInstance().post(null, url, 1, params, ApiUrls.getMapHeaders(null), this);
    }

    /**
     * Both answers hold the user's tags in "content"; the list also holds the candidates in "tags".
     */
    @Override
    public void onSuccess(int requestId, JSONObject json) {
        // Both are hidden because this handler answers the full-screen load of start as well as
        // the dialog of a change.
        tagView.hideLoading();
        tagView.hideTransLoadingDialog();
        // Change answers carry no "tags", so for them the candidates from the last list answer are
        // kept.
        if (json.has("tags")) {
            candidate.clear();
            candidate.addAll(names(json.optJSONArray("tags")));
        }
        List<String> mine = names(json.optJSONArray("content"));
        List<String> rest = new ArrayList<String>(candidate);
        // removeAll drops every candidate equal to one of the user's names: candidates [a, b, c]
        // and mine [b] give rest [a, c].
        rest.removeAll(mine);
        tagView.showTags(mine, rest);
    }

    private static List<String> names(JSONArray array) {
        List<String> names = new ArrayList<String>();
        // A missing array gives an empty list, not an exception, because the null check is part of
        // the loop condition.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // An entry may be an object with "name" or a plain string, and a plain string is taken
            // as it is.
            names.add(item != null ? item.optString("name") : array.optString(i));
        }
        return names;
    }

    @Override
    public void onErrorMsg(int requestId, ErrorVo error) {
        failed(requestId, error.getError_msg());
    }

    @Override
    public void onNetError(int requestId, String message) {
        failed(requestId, message);
    }

    @Override
    public void onJsonError(int requestId, Object content) {
        failed(requestId, null);
    }

    private void failed(int requestId, String message) {
        tagView.hideTransLoadingDialog();
        // A failed change without a message, as on a JSON error, shows nothing beyond closing the
        // dialog.
        if (requestId == 0) {
            tagView.showError();
        } else if (message != null) {
            ToastUtil.showToast(message);
        }
    }
}
