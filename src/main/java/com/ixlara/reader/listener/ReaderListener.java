package com.ixlara.reader.listener;

import com.ixlara.reader.exception.ReaderException;
import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.DrawArea;
import com.ixlara.reader.view.ChapterCallback;
import com.ixlara.reader.view.ReaderEvent;

import java.util.List;

/**
 * What ReaderWidget tells the reading screen.
 */
public interface ReaderListener {

    /** The chapter to turn into is not at hand: load it (paying or logging in first if needed). */
    void onNeedLoginOrPay(String chapterId, ChapterCallback direction);

    /** A turn leaves this chapter for the prefetched one. */
    void onReaderFinished(String chapterId, String chapterName);

    /** A tap (action 0), link (1), image (2) or text selection (4) on the page. */
    void onReaderEvent(String chapterId, String chapterName, List<DrawArea> areas, HighLightTextEntity highLight, ReaderEvent event);

    void onAutoReadTap(int type, int baseSpeed);

    void onListenTap(boolean listening);

    void onReaderChapterChanged(String chapterId, String chapterName);

    void onReaderProgress(int total, int page, String preChapterId, String nextChapterId);

    void onBookMarkShow(boolean show);

    void onMarkChange(boolean mark);

    void onFullAdShow(String linkUrl);

    void onChangeFontTypeFail(int fontType);

    void showLoading(boolean show);

    void onReaderError(ReaderException exception);
}
