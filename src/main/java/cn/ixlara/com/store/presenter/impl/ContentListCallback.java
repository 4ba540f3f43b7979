/*
 * Receives the JSON reply for one content-list request, parses it into content entities plus one
 * long-recommend entity, and routes them to the owner presenter's StoreItemView by action type.
 * page is the page number the request asked for and is echoed to loadMoreList; the page id comes
 * from the owner. Every failure path, and a reply with no content array, ends in the same split:
 * the error state for a first load, an empty list for a refresh or load more.
 */
package cn.ixlara.com.store.presenter.impl;

import android.text.TextUtils;

import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.bean.LongRecommendEntity;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import java.util.ArrayList;

import org.json.JSONObject;

final class ContentListCallback implements JsonResultListener {
    final ContentListPresenterImpl owner;
    final int page;
    ContentListCallback(ContentListPresenterImpl owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onErrorMsg(int actionType, ErrorVo errorVo) {
        // Only a first-load failure shows the error state. A failed refresh or load more passes
        // on an empty list, so the view stops its spinner and steps its page back.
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
            // The recommend entity is null here, just as it is after a reply whose recommend words
            // are empty.
            owner.itemView.refreshList(owner.pageId, null, new ArrayList<ContentEntity>());
        } else if (actionType == 2) {
            owner.itemView.loadMoreList(owner.pageId, page, null, new ArrayList<ContentEntity>());
        }
    }

    @Override
    public void onSuccess(int actionType, JSONObject result) {
        // A response without a content array ends the load as a failed one does.
        if (result.optJSONArray("content") != null) {
            Logger.e("obj:" + result.toString());
            // The whole reply object is parsed as the LongRecommendEntity, while only the content
            // array is parsed into the item list.
            LongRecommendEntity longRecommendEntity = JsonUtils.getInstance().
                    paserObjcet(result.toString(), LongRecommendEntity.class);
            ArrayList<ContentEntity> entities = JsonUtils.getInstance().
                    paserArrayObject(result.optJSONArray("content"), ContentEntity.class);
            // Blank recommend words turn the entity into null, so the view receives null rather
            // than an entity with empty words.
            if (TextUtils.isEmpty(longRecommendEntity.getLong_recommend_words())) {
                longRecommendEntity = null;
            }
            // actionType: 0 = first load, 1 = refresh, 2 = load more
            switch (actionType) {
                case 0:
                    // Only a non-empty first load reaches showList and hideLoading; zero items
                    // show the empty state instead.
                    if (entities.size() != 0) {
                        owner.itemView.showList(owner.pageId, longRecommendEntity, entities);
                        owner.itemView.hideLoading();
                    } else {
                        owner.itemView.showEmpty("数据为空", null);
                    }
                    break;
                case 1:
                    owner.itemView.refreshList(owner.pageId, longRecommendEntity, entities);
                    break;
                case 2:
                    // For example, a load-more of page 3 that returns zero items reaches
                    // loadMoreList with page 3 and an empty list.
                    owner.itemView.loadMoreList(owner.pageId, page, longRecommendEntity, entities);
                    break;
            }
        } else {
            onNetError(actionType, null);
        }
    }
}
