/*
 * Handles every answer of the comment-list presenter. The request code picks either a like, report
 * or delete result, which needs no parsing, or a list load, which is parsed into a CommentsBean
 * and sent to the view as first page, refresh or next page. The fields carry what the view needs
 * back for action results; list loads pass null and zeros.
 */
package cn.ixlara.com.comments.presenter.impl;

import android.text.TextUtils;

import cn.ixlara.com.R;
import cn.ixlara.com.comments.adapter.CommentsAdapter;
import cn.ixlara.com.comments.bean.CommentsBean;
import cn.ixlara.com.util.ConstantHolder;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.vo.ErrorVo;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Routes one comment-list response by its request code. Only a failed first load shows the error
 * view; a failed like, report or delete shows the server's message.
 */
final class CommentsCallback implements JsonResultListener {
    final CommentsPresenterImpl2 owner;
    final String targetId;
    final int position;
    final CommentsBean.ContentBean comment;
    final int size;

    CommentsCallback(CommentsPresenterImpl2 owner, String targetId, int position, CommentsBean.ContentBean comment, int size) {
        this.owner = owner;
        this.targetId = targetId;
        this.position = position;
        this.comment = comment;
        this.size = size;
    }

    /**
     * Codes 1 and 2 go to loadFailed so the view can stop the refresh or load more it started;
     * codes 3 to 6 fall to the toast, with request_failed when the server sent no message.
     */
    private void fail(int code, ErrorVo error) {
        switch (code) {
            case 0:
                owner.view.showError();
                break;
            case 1:
            case 2:
                owner.view.loadFailed(code);
                break;
            default:
                ToastUtil.showToast(error != null && !TextUtils.isEmpty(error.getError_msg()) ? error.getError_msg()
                        : owner.context.getString(R.string.request_failed));
                break;
        }
    }

    @Override
    public void onErrorMsg(int code, ErrorVo errorVo) {
        fail(code, errorVo);
    }

    @Override
    public void onJsonError(int code, Object vo) {
        fail(code, null);
    }

    @Override
    public void onNetError(int code, String error) {
        fail(code, null);
    }

    @Override
    public void onSuccess(int code, JSONObject result) {
        // Action codes return here, before the body is parsed, since their answer carries no list.
        switch (code) {
            case CommentsPresenterImpl2.ZAN:
            case CommentsPresenterImpl2.UNZAN:
                owner.view.zanSuccess(code == CommentsPresenterImpl2.ZAN, targetId, position);
                return;
            case CommentsPresenterImpl2.REPORT:
                ToastUtil.showToast(R.string.comments_report_ok);
                return;
            case CommentsPresenterImpl2.DELETE:
                owner.view.delCommentsSuccess(comment, position, size);
                return;
            default:
                break;
        }
        CommentsBean bean = JsonUtils.getInstance().paserObjcet(result, CommentsBean.class);
        ArrayList<CommentsBean.ContentBean> comments = bean.getContent();
        switch (code) {
            case 0:
                if (comments.isEmpty()) {
                    owner.view.showEmpty(ConstantHolder.value, owner.context.getString(R.string.no_data_comments),
                            owner.context.getString(R.string.rob_sofa));
                } else {
                    // Finds the comment to jump to: when threadId matches the third comment,
                    // location is 2; an empty threadId or no match keeps 0, the top.
                    int location = 0;
                    for (int i = 0; i < comments.size(); i++) {
                        if (!TextUtils.isEmpty(owner.threadId) && owner.threadId.equals(comments.get(i).getId())) {
                            location = i;
                            break;
                        }
                    }
                    // Section keys are built for the first load and for refresh, which replace the
                    // list, but not for load more, which appends.
                    owner.view.showList(bean.getCount(), comments, location,
                            CommentsAdapter.sectionKeys(owner.context, comments));
                    // Loading is hidden only in this branch; in the other branch showEmpty takes
                    // its place.
                    owner.view.hideLoading();
                }
                break;
            case 1:
                owner.view.refreshList(bean.getCount(), comments, CommentsAdapter.sectionKeys(owner.context, comments));
                break;
            case 2:
                owner.view.loadMoreList(bean.getCount(), comments);
                break;
            default:
                break;
        }
    }
}
