/*
 * Handles the book detail request that BookOpener sends when it has no usable chapter id. Every
 * failure path hands off to the opener's error display, while success stores the parsed detail on
 * the opener and continues with chapter loading through a new BookOpenHandler.
 */
package cn.ixlara.com.util;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BookDetailEntity;
import cn.ixlara.com.widget.BookCoverView;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

final class BookDetailCallback implements JsonResultListener {

    private final BookOpener owner;
    private final BaseView base;
    private final BookCoverView coverView;

    BookDetailCallback(BookOpener owner, BaseView view, BookCoverView coverView) {
        this.owner = owner;
        this.base = view;
        this.coverView = coverView;
    }

    @Override
    public void onErrorMsg(int what, ErrorVo vo) {
        owner.showLoadError(base, coverView, vo);
    }

    @Override
    public void onJsonError(int what, Object type) {
        // JSON and network failures carry no ErrorVo, so showLoadError takes its generic
        // request-failed path unless the network is down.
        owner.showLoadError(base, coverView, null);
    }

    @Override
    public void onNetError(int what, String url) {
        owner.showLoadError(base, coverView, null);
    }

    @Override
    public void onSuccess(int what, JSONObject response) {
        // The opener's bookDetail must be replaced before loadChapter runs, because chapter
        // loading and any later pay or login screen read the book and chapter ids from that field.
        owner.bookDetail = JsonUtils.getInstance().paserObjcet(response, BookDetailEntity.class);
        owner.loadChapter(new BookOpenHandler(owner, base, coverView));
    }

}
