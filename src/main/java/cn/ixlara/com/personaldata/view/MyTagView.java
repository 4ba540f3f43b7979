package cn.ixlara.com.personaldata.view;

import cn.ixlara.com.base.BaseView;

import java.util.List;

public interface MyTagView extends BaseView {
    /**
     * @param mine      the user's tags
     * @param candidate the tags the user may add
     */
    void showTags(List<String> mine, List<String> candidate);
}
