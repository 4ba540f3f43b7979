package cn.ixlara.com.comments.view;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.comments.bean.CommentsBean;

import java.util.ArrayList;
import java.util.Map;

/**
 * The comment list. keys maps the position where a section starts to the section's title.
 */
public interface CommentsView2 extends BaseView {

    /**
     * @param location the position of the comment asked for, 0 for none
     */
    void showList(int count, ArrayList<CommentsBean.ContentBean> comments, int location, Map<Integer, String> keys);

    void refreshList(int count, ArrayList<CommentsBean.ContentBean> comments, Map<Integer, String> keys);

    void loadMoreList(int count, ArrayList<CommentsBean.ContentBean> comments);

    /**
     * A refresh (code 1) or next page (code 2) failed.
     */
    void loadFailed(int code);

    /**
     * A like (isZan) or unlike of the comment targetId at position was asked for.
     */
    void zanData(boolean isZan, String targetId, int position);

    void zanSuccess(boolean isZan, String targetId, int position);

    void report(String reportCode, String targetId);

    void delComments(CommentsBean.ContentBean comment, int position, int size);

    void delCommentsSuccess(CommentsBean.ContentBean comment, int position, int size);
}
