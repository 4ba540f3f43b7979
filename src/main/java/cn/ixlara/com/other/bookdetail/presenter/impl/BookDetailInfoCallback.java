/*
 * Handles the reply to the book detail request. Each of the three failures shows the error view. A
 * success parses the book and its recommendations, stores the book on the presenter and hands both
 * to the view.
 */
package cn.ixlara.com.other.bookdetail.presenter.impl;

import cn.ixlara.com.bean.BookDetailEntity;
import cn.ixlara.com.bean.ContentEntity;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.vo.ErrorVo;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The book detail: the book's fields at the top level, its recommended books under "content".
 */
final class BookDetailInfoCallback implements JsonResultListener {
    final BookDetailPresenterImpl owner;

    BookDetailInfoCallback(BookDetailPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorMsg(int code, ErrorVo errorVo) {
        owner.view.showError();
    }

    @Override
    public void onJsonError(int code, Object vo) {
        owner.view.showError();
    }

    @Override
    public void onNetError(int code, String error) {
        owner.view.showError();
    }

    @Override
    public void onSuccess(int code, JSONObject result) {
        BookDetailEntity entity = JsonUtils.getInstance().paserObjcet(result, BookDetailEntity.class);
        // A missing "content" array is passed on as it is to paserArrayObject.
        ArrayList<ContentEntity> recommends = JsonUtils.getInstance().paserArrayObject(result.optJSONArray("content"), ContentEntity.class);
        // The book is stored before the view hears of it, so payToDownload, which returns while
        // detail is null, works once initMainView has run.
        owner.detail = entity;
        owner.view.initMainView(entity, recommends);
        owner.view.hideLoading();
    }
}
