package cn.ixlara.com.other.bookcontent.view;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BookDetailEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.bean.cm.CMLoginEntity;
import cn.ixlara.com.bean.cm.CMPayEntity;

import com.ixlara.reader.model.book.BookEntity;
import com.ixlara.reader.model.book.BookMark;
import com.ixlara.reader.model.book.ChapterEntity;
import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.model.draw.ImageArea;

import java.util.ArrayList;
import java.util.List;

/**
 * Reader screen driven by the presenter's callbacks.
 */
public interface BookContentView extends BaseView {
    void reSetBookDetail(BookDetailEntity obj);

    void startReadView(BookEntity book, ChapterEntity chapter, List<HighLightTextEntity> highlights,
                       List<BookMark> bookParks, ImageArea tag);

    /**
     * Despite the name, ChapterLoadCallback passes a chapter id here on some paths and a book id
     * on others.
     */
    void startReadViewFailed(String bookId);

    void startNewChapter(ChapterEntity chapter, List<HighLightTextEntity> highlights,
                         List<BookMark> bookParks, ImageArea tag);

    void prepareChapter(ChapterEntity chapter, List<HighLightTextEntity> highlights,
                        List<BookMark> bookParks, ImageArea tag);

    /**
     * The login and pay methods receive chapterId despite the parameter name. Mode 1 uses
     * prepare*, other modes use need*.
     */
    void prepareLogin(CMLoginEntity loginEntity, String bookId);

    void preparePay(CMPayEntity payEntity, String bookId);

    void needLogin(CMLoginEntity loginEntity, String bookId);

    void needPay(CMPayEntity payEntity, String bookId);

    void initBreathAds(ArrayList<ContentEntity> breathList);


    /**
     * status and progress come unchanged from ProgressEntity.
     */
    void showDownloadProgress(String status, int progress);
}
