/*
 * Receives the outcome of loading one chapter and routes it by the mode the load began with.
 * Content becomes a ChapterEntity placed by paging direction, then goes on to the presenter's
 * loadIntercutAd. A login or payment demand calls prepare* in mode 1 and need* in any other mode.
 * Errors reach the user only in mode 2, where a failed open is reported. Every outcome except
 * content hides the loading dialog first.
 */
package cn.ixlara.com.other.bookcontent.callback;

import cn.ixlara.com.R;
import cn.ixlara.com.bean.CMChapterEntity;
import cn.ixlara.com.bean.cm.CMLoginEntity;
import cn.ixlara.com.bean.cm.CMPayEntity;
import cn.ixlara.com.util.FileUtils;
import cn.ixlara.com.util.booksnyc.BookContentCallback;

import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.vo.ErrorVo;
import com.ixlara.reader.model.book.BookEntity;
import com.ixlara.reader.model.book.BookMark;
import com.ixlara.reader.model.book.ChapterEntity;
import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.view.ChapterCallback;

import java.util.List;

final class ChapterLoadCallback implements BookContentCallback {
    private final BookContentPresenterImpl view;
    /**
     * When null, the chapter opens at startIndex unchanged.
     */
    private final ChapterCallback direction;
    /**
     * Only values 1 and 2 are tested. Mode 2 is the path that toasts errors and calls
     * startReadViewFailed.
     */
    private final int mode;
    private final BookEntity book;
    private final String chapterId;
    private final int startIndex;
    private final List<HighLightTextEntity> highlights;
    private final List<BookMark> bookMarks;

    ChapterLoadCallback(final BookContentPresenterImpl view,
                        final int startIndex,
                        final ChapterCallback direction, final int mode,
                        final BookEntity book,
                        final List<HighLightTextEntity> highlights,
                        final List<BookMark> bookMarks,
                        final String chapterId) {
        this.view = view;
        this.startIndex = startIndex;
        this.direction = direction;
        this.mode = mode;
        this.book = book;
        this.highlights = highlights;
        this.bookMarks = bookMarks;
        this.chapterId = chapterId;
    }

    @Override
    public void callBackWithChapter(final CMChapterEntity chapter, final String book_id,
                                    final String chapter_id) {
        int position = startIndex;

        // Paging forward opens the chapter at its start, paging back at its last character
        if (null != direction) {
            // Example: for a 500-character chapter, paging back gives position 499. Empty content
            // would give -1. Any other direction keeps startIndex.
            if (direction == ChapterCallback.NEXT)
                position = 0;
            else if (direction == ChapterCallback.PREVIOUS)
                position = chapter.getContent().length() - 1;
        }

        final ChapterEntity chapterEntity = BookContentPresenterImpl.convertChapterEntity(chapter, book_id, chapter_id, position);
        // An index of zero or less means the converted chapter is unusable. The folder named by
        // chapter_id is cleared with deleteFolderFile, and only mode 2 also hides the dialog and
        // reports the failure.
        if (chapterEntity.getChapterIndex() <= 0) {
            ToastUtil.showToast(view.context.getResources().getString(R.string.bookcontent_geterror));
            FileUtils.deleteFolderFile(chapter_id, false);
            if (mode == 2) {
                view.view.hideTransLoadingDialog();
                view.view.startReadViewFailed(chapter_id);
            }
        } else {
            // The book id comes from the presenter's bookDetail, not from the book_id argument, so
            // bookDetail must be set before content arrives.
            view.loadIntercutAd(chapterEntity.getChapterIndex(), view.bookDetail.getBook_id(), mode, book, chapterEntity, highlights, bookMarks);
        }
    }

    @Override
    public void callBackWithLogin(final CMLoginEntity loginEntity) {
        this.view.view.hideTransLoadingDialog();
        if (1 == mode) {
            this.view.view.prepareLogin(loginEntity, chapterId);
        } else {
            this.view.view.needLogin(loginEntity, chapterId);
        }
    }

    @Override
    public void callBackWithPay(final CMPayEntity payEntity) {
        this.view.view.hideTransLoadingDialog();
        if (1 == mode) {
            this.view.view.preparePay(payEntity, chapterId);
        } else {
            this.view.view.needPay(payEntity, chapterId);
        }
    }

    @Override
    public void callError(final ErrorVo errorEntity) {
        this.view.view.hideTransLoadingDialog();
        // Outside mode 2 an error only hides the dialog, with no toast and no failure report.
        if (2 == mode) {
            ToastUtil.showToast(errorEntity.getError_msg());
            // Matching is by substring against the localized balance text. A message that contains
            // it sends the reader to pay or log in for the same chapter instead of failing.
            if (errorEntity.getError_msg().contains(view.context.getResources().getString(R.string.bookcontent_balance_notenough))) {
                this.view.GoToPayOrLogin(chapterId, null, 2, null, null);
            } else {
                this.view.view.startReadViewFailed(chapterId);
            }
        }
    }

    @Override
    public void callUnKnow() {
        this.view.view.hideTransLoadingDialog();
        // As in callError, an unknown outcome is reported only in mode 2.
        if (2 == mode) {
            this.view.view.startReadViewFailed(chapterId);
        }
    }
}
