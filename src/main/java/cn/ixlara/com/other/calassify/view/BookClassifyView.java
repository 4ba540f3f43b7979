package cn.ixlara.com.other.calassify.view;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.ContentEntity;

import java.util.ArrayList;

/**
 * The books of one category; categoryName is the title the server gives the category.
 */
public interface BookClassifyView extends BaseView {

    void showList(ArrayList<ContentEntity> entities, String categoryName);

    void refreshList(ArrayList<ContentEntity> entities, String categoryName);

    void loadMoreList(int page, ArrayList<ContentEntity> entities);
}
