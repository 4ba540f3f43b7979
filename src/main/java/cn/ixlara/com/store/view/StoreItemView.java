package cn.ixlara.com.store.view;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.bean.LongRecommendEntity;

import java.util.ArrayList;

/**
 * The content list of one block; entity is null when the list has no long recommendation.
 */
public interface StoreItemView extends BaseView {

    void showList(int pageId, LongRecommendEntity entity, ArrayList<ContentEntity> list);

    void refreshList(int pageId, LongRecommendEntity entity, ArrayList<ContentEntity> list);

    void loadMoreList(int pageId, int pageNum, LongRecommendEntity entity, ArrayList<ContentEntity> list);
}
