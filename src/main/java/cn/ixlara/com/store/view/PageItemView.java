package cn.ixlara.com.store.view;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BlockEntity;

import java.util.ArrayList;

/**
 * One page of blocks; categoryId is the page id the request was made for.
 */
public interface PageItemView extends BaseView {

    void showList(int categoryId, ArrayList<BlockEntity> blocks);

    void refreshList(int categoryId, ArrayList<BlockEntity> blocks);

    void loadMoreList(int categoryId, int pageNum, ArrayList<BlockEntity> blocks);
}
