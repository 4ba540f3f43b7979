/*
 * Loads book detail as the step before opening one chapter. On success the detail goes to the view
 * first, and then the presenter fetches chapterId with getChapter(chapterId, 0, null). Each
 * failure path hides the loading dialog and reports startReadViewFailed with that same chapter id,
 * so the screen knows which chapter could not open.
 */
package cn.ixlara.com.other.bookcontent.callback;

import cn.ixlara.com.bean.BookDetailEntity;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class BookDetailChapterCallback implements JsonResultListener {
    private final BookContentPresenterImpl view;
    /**
     * The chapter to open once the detail arrives, and also the id reported on each failure.
     */
    private final String chapterId;

    BookDetailChapterCallback(final BookContentPresenterImpl view,
                              final String chapterId) {
        this.view = view;
        this.chapterId = chapterId;
    }

    @Override
    public void onErrorMsg(final int requestId, final ErrorVo error) {
        this.view.view.hideTransLoadingDialog();
        this.view.view.startReadViewFailed(chapterId);
    }

    @Override
    public void onJsonError(final int requestId, final Object error) {
        this.view.view.hideTransLoadingDialog();
        this.view.view.startReadViewFailed(chapterId);
    }

    @Override
    public void onNetError(final int requestId, final String error) {
        this.view.view.hideTransLoadingDialog();
        this.view.view.startReadViewFailed(chapterId);
    }

    @Override
    public void onSuccess(final int requestId, final JSONObject obj) {
        final BookDetailEntity entity = JsonUtils.getInstance().paserObjcet(obj, BookDetailEntity.class);
        // A null parse result makes no call at all, so the loading dialog is neither hidden nor
        // replaced by a failure report on this path.
        if (null != entity) {
            this.view.view.reSetBookDetail(entity);
            // This runs after reSetBookDetail, so the view already holds the new detail when the
            // chapter request starts; it passes a start index of 0 and no third argument.
            this.view.getChapter(chapterId, 0, null);
        }
    }
}
