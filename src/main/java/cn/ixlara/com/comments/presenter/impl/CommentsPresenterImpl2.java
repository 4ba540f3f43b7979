/*
 * Requests the comment list of one content item, plus likes, unlikes, reports and deletes, and all
 * answers go through CommentsCallback. firstLoadData stores the content id, type and threadId that
 * every later list request reuses, so it must run before refreshData or loadmoreData. Each request
 * carries a code that tells the callback which view method to call.
 */
package cn.ixlara.com.comments.presenter.impl;

import android.content.Context;

import cn.ixlara.com.comments.bean.CommentsBean;
import cn.ixlara.com.comments.presenter.CommentsPresenter;
import cn.ixlara.com.comments.view.CommentsView2;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * The comment list (ApiUrls.getCommentsList, 20 a page), likes (getZan), reports (getReport) and
 * deleting one's own comment (getDelComments).
 */
public final class CommentsPresenterImpl2 implements CommentsPresenter {
    static final int PAGE_SIZE = 20;
    /** request codes: 0 first load, 1 refresh, 2 next page, 3 like, 4 unlike, 5 report, 6 delete */
    static final int ZAN = 3;
    static final int UNZAN = 4;
    static final int REPORT = 5;
    static final int DELETE = 6;

    final Context context;
    /**
     * context, view and threadId are package-visible because CommentsCallback reads them.
     */
    final CommentsView2 view;
    private String contentId;
    private int type;
    String threadId;

    public CommentsPresenterImpl2(Context context, CommentsView2 view) {
        this.context = context;
        this.view = view;
    }

    private void load(int page, int code) {
        // A null threadId is sent as empty; list loads give the callback no target, position or
        // comment.
        HttpFactory.getInstance().get(null, ApiUrls.getCommentsList(contentId, page, PAGE_SIZE, type, threadId == null ? "" : threadId),
                code, null, ApiUrls.getMapHeaders(null), new CommentsCallback(this, null, 0, null, 0));
    }

    private void post(String url, String targetId, int code, Map<String, String> params,
                      CommentsCallback callback) {
        // Writes the target id into the caller's map, next to any extra fields such as the report
        // type.
        params.put("id", targetId);
        HttpFactory.getInstance().post(null, url, code, params, ApiUrls.getMapHeaders(null), callback);
    }

    @Override
    public void firstLoadData(String contentId, int type, int page, String threadId) {
        this.contentId = contentId;
        this.type = type;
        this.threadId = threadId;
        view.showLoading(null);
        load(page, 0);
    }

    @Override
    public void refreshData() {
        // Refresh always asks for page 1; load more takes its page from the caller, which keeps
        // the count.
        load(1, 1);
    }

    @Override
    public void loadmoreData(int page) {
        load(page, 2);
    }

    @Override
    public void ZanMethods(boolean isZan, String targetId, int position) {
        // The like flag picks both the URL and the code, so the callback knows which state to
        // report.
        post(ApiUrls.getZan(isZan), targetId, isZan ? ZAN : UNZAN, new HashMap<String, String>(),
                new CommentsCallback(this, targetId, position, null, 0));
    }

    @Override
    public void report(String reportCode, String targetId) {
        Map<String, String> params = new HashMap<>();
        params.put("type", reportCode);
        post(ApiUrls.getReport(), targetId, REPORT, params, new CommentsCallback(this, targetId, 0, null, 0));
    }

    @Override
    public void delComments(CommentsBean.ContentBean comment, int position, int size) {
        // The comment, its position and the list size travel in the callback so that
        // delCommentsSuccess can update the list.
        post(ApiUrls.getDelComments(), comment.getId(), DELETE, new HashMap<String, String>(),
                new CommentsCallback(this, comment.getId(), position, comment, size));
    }

    @Override
    public void start() {
        if (!NetworkStatus.isNetworkAvailable(context)) {
            view.showError();
        }
    }
}
