/*
 * Adapts the content loader's chapter callbacks to a BookOpenListener, passing each outcome
 * straight through to the matching listener method. On success the loaded chapter and ids are not
 * forwarded; the listener receives the opener's current book detail instead.
 */
package cn.ixlara.com.util;

import cn.ixlara.com.bean.CMChapterEntity;
import cn.ixlara.com.bean.cm.CMLoginEntity;
import cn.ixlara.com.bean.cm.CMPayEntity;
import cn.ixlara.com.util.booksnyc.BookContentCallback;

import com.ixlara.corelibrary.vo.ErrorVo;

final class ChapterCallbackAdapter implements BookContentCallback {

    private final BookOpener owner;
    private final BookOpenListener callback;

    ChapterCallbackAdapter(BookOpener owner, BookOpenListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void callError(ErrorVo vo) {
        callback.onError(vo);
    }

    @Override
    public void callUnKnow() {
        callback.unKnowError();
    }

    @Override
    public void callBackWithChapter(CMChapterEntity chapter, String bookId,
                                    String chapterId) {
        // The chapter, bookId and chapterId arguments are dropped here, so owner.bookDetail must
        // already hold the book being opened.
        callback.onSuccess(owner.bookDetail);
    }

    @Override
    public void callBackWithLogin(CMLoginEntity login) {
        callback.onLogin(login);
    }

    @Override
    public void callBackWithPay(CMPayEntity pay) {
        callback.onNeedPay(pay);
    }
}
