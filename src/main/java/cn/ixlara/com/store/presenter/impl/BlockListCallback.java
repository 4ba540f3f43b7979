/*
 * Receives the JSON reply for one block-list request and routes it to the owner presenter's
 * PageItemView, using the action type sent with the request. Each request gets its own instance,
 * so categoryId and pageNum are the values that request used, and they are echoed back to the
 * view. Error replies and replies without a blocklist array all end in the same split: the error
 * state on a first load, an empty list on a refresh or load more.
 */
package cn.ixlara.com.store.presenter.impl;

import cn.ixlara.com.bean.BlockEntity;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import java.util.ArrayList;

import org.json.JSONObject;

final class BlockListCallback implements JsonResultListener {
    /**
     * Used only to reach its package-visible itemView field.
     */
    final PageListPresenterImpl owner;
    final int pageNum;
    final int categoryId;
    BlockListCallback(PageListPresenterImpl owner, int categoryId, int pageNum) {
        this.owner = owner;
        this.categoryId = categoryId;
        this.pageNum = pageNum;
    }

    @Override
    public void onErrorMsg(int actionType, ErrorVo errorVo) {
        // Only first-load failures are shown. A failed refresh or load more passes on an empty
        // list, so the view stops its spinner and steps its page back.
        if (actionType == 0)
            owner.itemView.showError();
        else
            sendEmpty(actionType);
    }

    @Override
    public void onJsonError(int actionType, Object vo) {
        if (actionType == 0) {
            owner.itemView.showError();
        } else {
            sendEmpty(actionType);
        }
    }

    @Override
    public void onNetError(int actionType, String error) {
        if (actionType == 0) {
            owner.itemView.showError();
        } else {
            sendEmpty(actionType);
        }
    }

    private void sendEmpty(int actionType) {
        if (actionType == 1) {
            // A fresh empty list rather than null, so the view can check its size; action types
            // other than 1 and 2 send nothing.
            owner.itemView.refreshList(categoryId, new ArrayList<BlockEntity>());
        } else if (actionType == 2) {
            owner.itemView.loadMoreList(categoryId, pageNum, new ArrayList<BlockEntity>());
        }
    }

    @Override
    public void onSuccess(int actionType, JSONObject result) {
        // A response without a blocklist array ends the load as a failed one does.
        if (result.optJSONArray("blocklist") != null) {
            ArrayList<BlockEntity> entities = JsonUtils.getInstance().
                    paserArrayObject(result.optJSONArray("blocklist"), BlockEntity.class);
            // actionType: 0 = first load, 1 = refresh, 2 = load more
            switch (actionType) {
                case 0:
                    if (entities.size() != 0) {
                        // hideLoading is called only when rows are shown; zero items on a first
                        // load go to the empty state instead.
                        owner.itemView.showList(categoryId, entities);
                        owner.itemView.hideLoading();
                    } else {
                        owner.itemView.showEmpty("数据为空", null);
                    }
                    break;
                case 1:
                    // Refresh and load-more pass the list even when it is empty, so the view can
                    // end its spinner.
                    owner.itemView.refreshList(categoryId, entities);
                    break;
                case 2:
                    owner.itemView.loadMoreList(categoryId, pageNum, entities);
                    break;
            }
        } else {
            onNetError(actionType, null);
        }
    }
}
