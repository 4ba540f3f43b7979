/*
 * Callbacks that give a screen its ParticularEntity list: the first load, a refresh, and each
 * further batch with its start.
 */
package cn.ixlara.com.personaldata.view;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.ParticularEntity;

import java.util.ArrayList;

public interface PerticularView extends BaseView {
    void showList(ArrayList<ParticularEntity> list);

    void refreshList(ArrayList<ParticularEntity> list);

    void loadMoreList(int start, ArrayList<ParticularEntity> list);
}
