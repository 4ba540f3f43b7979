package cn.ixlara.com.personaldata.presenter;

import cn.ixlara.com.base.BasePresenter;

import com.ixlara.corelibrary.widget.tag.Tag;

/**
 * start() loads the user's tags and the tags to choose from.
 */
public interface MyTagPresenter extends BasePresenter {
    void addTagData(Tag tag);

    void deleteTagData(Tag tag);
}
