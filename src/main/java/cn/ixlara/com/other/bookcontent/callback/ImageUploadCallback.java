/*
 * Finishes the image step of a content ad. When the image is stored locally, the ContentEntity
 * takes that local path and buildImageDraw turns it into the first argument of
 * dispatchChapterResult. When it is not, null is passed and the chapter is delivered without the
 * image. The chapter state captured at construction is passed along unchanged in both cases.
 */
package cn.ixlara.com.other.bookcontent.callback;

import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.util.booksnyc.UploadResultListener;

import com.ixlara.reader.model.book.BookEntity;
import com.ixlara.reader.model.book.BookMark;
import com.ixlara.reader.model.book.ChapterEntity;
import com.ixlara.reader.model.book.HighLightTextEntity;

import java.util.List;

final class ImageUploadCallback implements UploadResultListener {
    private final BookContentPresenterImpl view;
    private final ChapterEntity chapter;
    private final List<HighLightTextEntity> highlights;
    private final List<BookMark> bookMarks;
    private final ContentEntity content;
    private final int chapterIndex;
    private final BookEntity book;

    ImageUploadCallback(final BookContentPresenterImpl view,
                        final ContentEntity content,
                        final int chapterIndex,
                        final BookEntity book,
                        final ChapterEntity chapter,
                        final List<HighLightTextEntity> highlights,
                        final List<BookMark> bookMarks) {
        this.view = view;
        this.content = content;
        this.chapterIndex = chapterIndex;
        this.book = book;
        this.chapter = chapter;
        this.highlights = highlights;
        this.bookMarks = bookMarks;
    }

    @Override
    public void finish(final boolean status, final String imageLocalUrl) {
        if (status) {
            // This changes the entity passed in at construction, before buildImageDraw receives
            // it, so the draw is built from the local path.
            content.setImage_url(imageLocalUrl);
            view.dispatchChapterResult(view.buildImageDraw(content), chapterIndex, book, chapter, highlights, bookMarks);
        } else {
            view.dispatchChapterResult(null, chapterIndex, book, chapter, highlights, bookMarks);
        }
    }
}
