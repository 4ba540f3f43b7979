/*
 * Turns the reply to one book-list request into calls on its presenter's view, keyed by the
 * request code the presenter gave HttpFactory: 0 first load, 1 refresh, 2 next page, 3 collect, 4
 * uncollect. The three failure hooks all go through fail, so a server error, a bad body and a
 * network error are handled alike apart from the message. page is read only for code 2, and
 * collect replies also write the presenter's collStatus.
 */
package cn.ixlara.com.discovery.presenter.impl;

import cn.ixlara.com.R;
import cn.ixlara.com.bean.BookListEntity;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

/**
 * Routes one book-list response by its request code. A first load shows the header and the
 * books (or the empty or error view); a failed refresh or next page hands the view an empty page
 * so that it stops its spinner; a collect change flips the button.
 */
final class BookListCallback implements JsonResultListener {
    final BookListPresenterImpl owner;
    final int page;

    BookListCallback(BookListPresenterImpl owner, int page) {
        this.owner = owner;
        this.page = page;
    }

    /**
     * For codes 1 and 2 the failure is fed into onSuccess with an empty object, so it takes the
     * same parse and view call as a real page. For the collect codes a toast shows the server's
     * error_msg when there is one, else the generic request_failed string.
     */
    private void fail(int code, ErrorVo error) {
        switch (code) {
            case 0:
                owner.view.showError();
                break;
            case 1:
            case 2:
                onSuccess(code, new JSONObject());
                break;
            default:
                ToastUtil.showToast(error != null && error.getError_msg() != null ? error.getError_msg()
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
        // Collect replies carry no list, so they return before parsing. collStatus becomes 1 after
        // COLLECT and 0 after UNCOLLECT, and it changes only here, once the server has agreed.
        if (code == BookListPresenterImpl.COLLECT || code == BookListPresenterImpl.UNCOLLECT) {
            int status = code == BookListPresenterImpl.COLLECT ? 1 : 0;
            owner.collStatus = status;
            owner.view.setColl(status, true);
            ToastUtil.showToast(status == 1 ? R.string.book_list_collected : R.string.book_list_uncollected);
            return;
        }
        BookListEntity entity = JsonUtils.getInstance().paserObjcet(result, BookListEntity.class);
        switch (code) {
            case 0:
                // An empty first page shows the empty view instead of the header and the list.
                if (entity.getContent().isEmpty()) {
                    owner.view.showEmpty(owner.context.getString(R.string.no_data), null);
                } else {
                    owner.view.showHeaderView(0, entity);
                    owner.view.showList(entity.getContent());
                    owner.view.hideLoading();
                }
                break;
            case 1:
                owner.view.refreshList(entity.getContent());
                break;
            case 2:
                owner.view.loadMoreList(page, entity.getContent());
                break;
            default:
                break;
        }
    }
}
