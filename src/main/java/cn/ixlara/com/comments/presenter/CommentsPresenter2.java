package cn.ixlara.com.comments.presenter;

import cn.ixlara.com.base.BasePresenter;

/**
 * The comment editor.
 */
public interface CommentsPresenter2 extends BasePresenter {

    /**
     * @param replyId  the comment replied to, or empty for a new comment
     * @param resource the name of the commented item
     */
    void postData(String contentId, String type, String text, String replyId, String resource);
}
