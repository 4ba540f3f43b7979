/*
 * Adds to the base presenter one call that takes the list of page entities.
 */
package cn.ixlara.com.store.presenter;

import cn.ixlara.com.base.BasePresenter;
import cn.ixlara.com.bean.PageEntity;

import java.util.ArrayList;

public interface StorePagerView extends BasePresenter{
    void initData(ArrayList<PageEntity> entities);
}
