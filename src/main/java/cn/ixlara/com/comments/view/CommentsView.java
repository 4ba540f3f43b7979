package cn.ixlara.com.comments.view;

import cn.ixlara.com.base.BaseView;

/**
 * The comment editor.
 */
public interface CommentsView extends BaseView {

    /**
     * The comment was posted; achieve is the JSON array of the growth notices it earned.
     */
    void postSuccess(String achieve);
}
