/*
 * Handles the reply for a chapter's in-content ad. The first ContentEntity in the content array
 * goes to loadContentAd together with the chapter state. Every other outcome calls
 * dispatchChapterResult with null as its first argument, so the chapter is still delivered without
 * an ad. Those outcomes are a network, JSON or server error, or missing or empty content. The
 * book, chapter, highlights and bookmarks held since construction pass through unchanged on every
 * path.
 */
package cn.ixlara.com.other.bookcontent.callback;

import android.text.TextUtils;

import cn.ixlara.com.bean.ContentEntity;

import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.vo.ErrorVo;
import com.ixlara.reader.model.book.BookEntity;
import com.ixlara.reader.model.book.BookMark;
import com.ixlara.reader.model.book.ChapterEntity;
import com.ixlara.reader.model.book.HighLightTextEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

final class ContentParseCallback implements JsonResultListener {
    private final BookContentPresenterImpl view;
    /**
     * Used only when an ad is found; the fallback dispatch does not take it.
     */
    private final String chapterId;
    private final int chapterIndex;
    private final BookEntity book;
    private final ChapterEntity chapter;
    private final List<HighLightTextEntity> highlights;
    private final List<BookMark> bookMarks;

    ContentParseCallback(final BookContentPresenterImpl view,
                         final String chapterId,
                         final int chapterIndex,
                         final BookEntity book,
                         final ChapterEntity chapter,
                         final List<HighLightTextEntity> highlights,
                         final List<BookMark> bookMarks) {
        this.view = view;
        this.chapterId = chapterId;
        this.chapterIndex = chapterIndex;
        this.book = book;
        this.chapter = chapter;
        this.highlights = highlights;
        this.bookMarks = bookMarks;
    }

    @Override
    public void onErrorMsg(final int requestId, final ErrorVo error) {
        this.view.dispatchChapterResult(null, chapterIndex, book, chapter, highlights, bookMarks);
    }

    @Override
    public void onJsonError(final int requestId, final Object error) {
        this.view.dispatchChapterResult(null, chapterIndex, book, chapter, highlights, bookMarks);
    }

    @Override
    public void onNetError(final int requestId, final String error) {
        this.view.dispatchChapterResult(null, chapterIndex, book, chapter, highlights, bookMarks);
    }

    @Override
    public void onSuccess(final int requestId, final JSONObject obj) {
        Logger.e(obj.toString());
        // A missing key yields an empty string, which falls through to the ad-free dispatch below.
        final String content = obj.optString("content");
        if (!TextUtils.isEmpty(content)) {
            final ArrayList<ContentEntity> temp = (ArrayList<ContentEntity>) JsonUtils.getInstance().paserArrayObject(content, ContentEntity.class);
            Logger.e("list:" + temp.size());
            // Only element 0 is used. With three entries, the last two are ignored.
            if (temp.size() != 0) {
                this.view.loadContentAd(temp.get(0), chapterId, chapterIndex, book, chapter, highlights, bookMarks);
                // Returning here stops the ad-free dispatch below from also running, so the
                // chapter is delivered once.
                return;
            }
        }
        this.view.dispatchChapterResult(null, chapterIndex, book, chapter, highlights, bookMarks);
    }
}
