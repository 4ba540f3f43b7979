package cn.ixlara.com.store.view;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.PageEntity;

import java.util.ArrayList;

/**
 * The store tab: one pager page for each page of the group.
 */
public interface StoreView extends BaseView {

    void initPagerViews(ArrayList<PageEntity> pages);
}
