/*
 * Handles the reply to a book detail request. The JSON is parsed into a BookDetailEntity and
 * handed to the presenter's view through reSetBookDetail. All three error callbacks are empty, so
 * a failed request leaves the shown detail as it was.
 */
package cn.ixlara.com.other.bookcontent.callback;

import android.text.TextUtils;

import cn.ixlara.com.bean.BookDetailEntity;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class BookDetailCallback implements JsonResultListener {

    private final BookContentPresenterImpl view;

    BookDetailCallback(final BookContentPresenterImpl view) {
        this.view = view;
    }

    @Override
    public void onErrorMsg(final int requestId, final ErrorVo error) {

    }

    @Override
    public void onJsonError(final int requestId, final Object error) {

    }

    @Override
    public void onNetError(final int requestId, final String error) {

    }

    @Override
    public void onSuccess(final int requestId, final JSONObject obj) {
        final BookDetailEntity entity = JsonUtils.getInstance().paserObjcet(obj, BookDetailEntity.class);
        // The view is updated only when parsing gives an entity whose share_url is non-empty; a
        // null entity or an empty share URL is dropped without any call.
        if (null != entity && !TextUtils.isEmpty(entity.getShare_url())) {
            this.view.view.reSetBookDetail(entity);
        }
    }
}
