/*
 * Handles the answer to one hot-search or keyword-search request, picking the view call by the
 * request code defined in SearchPresenterImpl. The pageId and page given at construction are
 * passed back to the view together with the parsed list. All three failure callbacks go through
 * fail, which for a non-first load replays onSuccess with an empty JSON object rather than
 * reporting the error.
 */
package cn.ixlara.com.other.search.presenter.impl;

import cn.ixlara.com.R;
import cn.ixlara.com.bean.BlockEntity;
import cn.ixlara.com.bean.ContentEntity;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Routes one hot-search or keyword-search response to the view by its request code. Only a
 * failed first load shows the error view; a failed refresh or next page only stops the spinner
 * with an empty page.
 */
final class SearchCallback implements JsonResultListener {
    final SearchPresenterImpl owner;
    final int pageId;
    final int page;

    SearchCallback(SearchPresenterImpl owner, int pageId, int page) {
        this.owner = owner;
        this.pageId = pageId;
        this.page = page;
    }

    private void fail(int code) {
        // HOT_FIRST and KEY_FIRST are the first loads; every other code, including an unknown one,
        // takes the empty-object replay, where an unknown code ends in the default branch and does
        // nothing.
        if (code == SearchPresenterImpl.HOT_FIRST || code == SearchPresenterImpl.KEY_FIRST) {
            owner.view.showError();
        } else {
            onSuccess(code, new JSONObject());
        }
    }

    @Override
    public void onErrorMsg(int code, ErrorVo errorVo) {
        fail(code);
    }

    @Override
    public void onJsonError(int code, Object vo) {
        fail(code);
    }

    @Override
    public void onNetError(int code, String error) {
        fail(code);
    }

    @Override
    public void onSuccess(int code, JSONObject result) {
        JsonUtils json = JsonUtils.getInstance();
        switch (code) {
            case SearchPresenterImpl.HOT_FIRST:
                // Only the two first-load branches call hideLoading; the refresh and next-page
                // branches only hand over the list.
                owner.view.showHotSearchList(pageId, json.paserArrayObject(result.optJSONArray("blocklist"), BlockEntity.class));
                owner.view.hideLoading();
                break;
            case SearchPresenterImpl.HOT_REFRESH:
                owner.view.refreshHotSearchList(pageId, json.paserArrayObject(result.optJSONArray("blocklist"), BlockEntity.class));
                break;
            case SearchPresenterImpl.HOT_MORE:
                // page is the value given at construction, so the view learns which page these
                // blocks belong to.
                owner.view.loadMoreHotSearchList(pageId, page, json.paserArrayObject(result.optJSONArray("blocklist"), BlockEntity.class));
                break;
            case SearchPresenterImpl.KEY_FIRST:
                ArrayList<ContentEntity> books = json.paserArrayObject(result.optJSONArray("content"), ContentEntity.class);
                // An empty first keyword result shows the empty view instead of the list, and
                // hideLoading is not called on that path.
                if (books.isEmpty()) {
                    // Nothing found: the empty view offers the way back to the store.
                    owner.view.showEmpty(owner.context.getString(R.string.search_no_result),
                            owner.context.getString(R.string.goto_bookStore));
                } else {
                    owner.view.showKeySearchList(books);
                    owner.view.hideLoading();
                }
                break;
            case SearchPresenterImpl.KEY_REFRESH:
                owner.view.refreshKeySearchList(json.paserArrayObject(result.optJSONArray("content"), ContentEntity.class));
                break;
            case SearchPresenterImpl.KEY_MORE:
                // As with hot search, page tells the view which page the books fill.
                owner.view.showMoreKeySearchList(page, json.paserArrayObject(result.optJSONArray("content"), ContentEntity.class));
                break;
            default:
                break;
        }
    }
}
