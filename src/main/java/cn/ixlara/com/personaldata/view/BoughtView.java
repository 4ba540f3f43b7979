/*
 * Callbacks through which a presenter hands its screen ContentEntity lists: the first list, a
 * refresh, and each next page.
 */
package cn.ixlara.com.personaldata.view;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.ContentEntity;

import java.util.ArrayList;

public interface BoughtView extends BaseView {
    void showList(ArrayList<ContentEntity> list);

    void refreshList(ArrayList<ContentEntity> list);

    void loadMoreList(int page, ArrayList<ContentEntity> list);
}
