package cn.ixlara.com.personaldata.presenter.impl;

import cn.ixlara.com.base.BaseView;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One page of a personal list: the "content" array read as beans of the given class. The request
 * code is the mode: FIRST (first load), REFRESH (pull to refresh) or MORE (next page). A failed
 * first load or refresh shows the error view; a failed next page comes as an empty page.
 */
abstract class PageCallback<T> implements JsonResultListener {
    static final int FIRST = 0;
    static final int REFRESH = 1;
    static final int MORE = 2;
    static final int PAGE_SIZE = 20;

    final BaseView view;
    private final Class<T> type;

    PageCallback(BaseView view, Class<T> type) {
        this.view = view;
        this.type = type;
    }

    abstract void onPage(int mode, ArrayList<T> list);

    @Override
    public void onSuccess(int mode, JSONObject json) {
        ArrayList<T> list = JsonUtils.getInstance().paserArrayObject(json.optJSONArray("content"), type);
        if (mode == FIRST) {
            view.hideLoading();
        }
        onPage(mode, list);
    }

    @Override
    public void onErrorMsg(int mode, ErrorVo error) {
        failed(mode);
    }

    @Override
    public void onNetError(int mode, String message) {
        failed(mode);
    }

    @Override
    public void onJsonError(int mode, Object content) {
        failed(mode);
    }

    private void failed(int mode) {
        if (mode == MORE) {
            onPage(mode, new ArrayList<T>());
        } else {
            view.showError();
        }
    }
}
