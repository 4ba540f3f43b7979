package cn.ixlara.com.comments.presenter;

import cn.ixlara.com.base.BasePresenter;
import cn.ixlara.com.comments.bean.CommentsBean;

/**
 * The comment list of one content item.
 */
public interface CommentsPresenter extends BasePresenter {

    /**
     * @param threadId the comment to show, or empty
     */
    void firstLoadData(String contentId, int type, int page, String threadId);

    void refreshData();

    void loadmoreData(int page);

    void ZanMethods(boolean isZan, String targetId, int position);

    void report(String reportCode, String targetId);

    void delComments(CommentsBean.ContentBean comment, int position, int size);
}
