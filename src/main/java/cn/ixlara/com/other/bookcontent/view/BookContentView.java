/*
 * Declares the screen operations that the reading presenter's callbacks drive. Book detail,
 * opening or failing to open a chapter, login and payment demands, page-break ads and download
 * progress all reach the UI through these methods. Each call identifies chapters by the chapter id
 * string the callbacks carry.
 */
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

public interface BookContentView extends BaseView {
    /**
     * Reached from both detail callbacks; in one of them only an entity with a non-empty share URL
     * gets here.
     */
    void reSetBookDetail(BookDetailEntity obj);

    void startReadView(BookEntity book, ChapterEntity chapter, List<HighLightTextEntity> highlights,
                       List<BookMark> bookParks, ImageArea tag);

    /**
     * Receives the id of the chapter that could not be opened, after the loading dialog has been
     * hidden.
     */
    void startReadViewFailed(String chapterId);

    void startNewChapter(ChapterEntity chapter, List<HighLightTextEntity> highlights,
                         List<BookMark> bookParks, ImageArea tag);

    void prepareChapter(ChapterEntity chapter, List<HighLightTextEntity> highlights,
                        List<BookMark> bookParks, ImageArea tag);

    /**
     * The chapter chapterId asks for a login or a payment. Mode 1 uses prepare*, other modes use
     * need*.
     */
    void prepareLogin(CMLoginEntity loginEntity, String chapterId);

    void preparePay(CMPayEntity payEntity, String chapterId);

    void needLogin(CMLoginEntity loginEntity, String chapterId);

    void needPay(CMPayEntity payEntity, String chapterId);

    /**
     * Receives the list parsed from the intercutList field of the ad reply.
     */
    void initBreathAds(ArrayList<ContentEntity> breathList);


    /**
     * Receives the status and progress of a download progress update unchanged.
     */
    void showDownloadProgress(String status, int progress);
}
