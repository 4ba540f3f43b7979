/*
 * Receives the result of one category request and passes it to the presenter's view by request
 * type: 0 is the first load, 1 a refresh, 2 a load-more. A success parses the content array into
 * entities. Every kind of failure goes to the error view on a first load and to sendEmpty
 * otherwise, so a refresh or load-more still gets a list back.
 */
package cn.ixlara.com.other.calassify.presenter.impl;

import cn.ixlara.com.bean.ContentEntity;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import java.util.ArrayList;

import org.json.JSONObject;

final class CategoryCallback implements JsonResultListener {
    final BookClassifyPresenterImpl presenter;
    /**
     * The page this request asked for, handed back with load-more results.
     */
    final int page;

    CategoryCallback(BookClassifyPresenterImpl presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    @Override
    public void onErrorMsg(int reqType, ErrorVo errorVo) {
        // Only a failed first load shows the error view; refresh and load-more errors pass on an
        // empty list so the view can stop its spinner and step back its page.
        switch (reqType) {
            case 0:
                presenter.view.showError();
                break;
            case 1:
            case 2:
                sendEmpty(reqType);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int reqType, JSONObject jsonObject) {
        // The title is stored before the content check, with 分类 as the default when it is absent,
        // so a later failed refresh reuses the most recent title.
        String name = jsonObject.optString("name", "分类");
        presenter.categoryName = name;
        // A response without a content array shows the error view on a first load and ends a
        // refresh or load-more as a failure does.
        if (jsonObject.optJSONArray("content") != null) {
            ArrayList<ContentEntity> entities = JsonUtils.getInstance().paserArrayObject(jsonObject.optJSONArray("content"), ContentEntity.class);
            switch (reqType) {
                case 0:
                    // An empty first page shows the empty state instead of a list, and the loading
                    // view is hidden only after a non-empty list is shown.
                    if (entities.size() != 0) {
                        presenter.view.showList(entities, name);
                        presenter.view.hideLoading();
                    } else {
                        presenter.view.showEmpty("数据为空", null);
                    }
                    break;
                case 1:
                    // Refresh passes the entities on even when the list is empty, and the activity
                    // then keeps the list it already shows.
                    presenter.view.refreshList(entities, name);
                    break;
                case 2:
                    presenter.view.loadMoreList(page, entities);
                    break;
                default:
                    break;
            }
        } else if (reqType == 0) {
            presenter.view.showError();
        } else {
            sendEmpty(reqType);
        }
    }

    @Override
    public void onJsonError(int i, Object o) {
        if (i == 0) {
            presenter.view.showError();
        } else {
            sendEmpty(i);
        }
    }

    @Override
    public void onNetError(int i, String s) {
        if (i == 0) {
            presenter.view.showError();
        } else {
            sendEmpty(i);
        }
    }

    private void sendEmpty(int reqType) {
        // Codes other than 1 and 2 produce no callback.
        if (reqType == 1) {
            presenter.view.refreshList(new ArrayList<ContentEntity>(), presenter.categoryName);
        } else if (reqType == 2) {
            presenter.view.loadMoreList(page, new ArrayList<ContentEntity>());
        }
    }
}
