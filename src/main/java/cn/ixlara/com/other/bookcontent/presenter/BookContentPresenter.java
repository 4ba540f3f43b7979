/*
 * Contract between the reading screen and its presenter. Through it the screen opens, preloads or
 * switches chapters, fetches bookmarks and highlights for a chapter, and saves or deletes
 * bookmarks. It also covers persisting the reading position, downloading or paying for the book,
 * and choosing fonts, text size and page-turn animation. The payment methods build the chapter
 * information carried to login or payment screens.
 */
package cn.ixlara.com.other.bookcontent.presenter;

import android.graphics.Typeface;

import cn.ixlara.com.base.BasePresenter;
import cn.ixlara.com.bean.BookAutoPayEntity;
import cn.ixlara.com.bean.cm.CMIntentInfoEntity;

import com.ixlara.reader.model.book.BookMark;
import com.ixlara.reader.model.book.HighLightTextEntity;
import com.ixlara.reader.view.ChapterCallback;
import com.ixlara.reader.widget.ReaderWidget;

import java.util.List;

/**
 * Extends BasePresenter, whose start method the reading presenter implements alongside these.
 */
public interface BookContentPresenter extends BasePresenter {

    /**
     * get bookMarkList
     */
    List<BookMark> getBookMarkList(String chapterId);

    /**
     * Returns the stored highlights for one chapter of the current book; the reading presenter
     * answers with a direct database query, so the call runs on the caller's thread.
     */
    List<HighLightTextEntity> getHighLightList(String chapterId);

    /**
     * prepareChapter
     */
    void prepareChapter(String chapterId);


    /**
     * setBookAutoPayEntity
     */
    void setBookAutoPayEntity(BookAutoPayEntity entity);

    /**
     * load the book and open its current chapter
     */
    void initData();

    /**
     * get Chapter
     */
    void getChapter(String chapterId, int offsetY, ChapterCallback callback);

    /**
     * download book.
     */
    void downloadBook(int downloadType);


    /**
     * pay book
     */
    void payBook();

    /**
     * pay to download book
     */
    void payToDownload();

    /**
     * save or delete a book mark
     */
    void saveOrDelBookMark(boolean isSave, BookMark mark,
                           int offsetStart,
                           int offsetEnd);

    /**
     * save read history
     */
    void saveReadHistory(ReaderWidget mWidget);

    /**
     * save the reading position to the shelf
     */
    void saveReadToShelf(ReaderWidget mWidget);

    /**
     * show Dialog
     */
    void showDialog(ReaderWidget mWidget);

    /**
     * set ReaderAnimationType
     */
    void setReaderAnimationType(ReaderWidget mWidget, int type);

    /**
     * getReaderTextFont
     */
    Typeface getReaderTextFont(int type, Typeface fontFace);


    /**
     * getReaderTextSize
     */
    float getReaderTextSize(int type);


    /**
     * getShareUrl
     */
    void getShareUrl();


    /**
     * GoToPayOrLogin
     */
    CMIntentInfoEntity GoToPayOrLogin(String chapterId,
                                      String chapterName,
                                      int isGprs,
                                      ChapterCallback callback, String redirect_url);


    /**
     * CMIntentInfoEntity
     */
    CMIntentInfoEntity getCMIntentInfoEntity(String chapterId,
                                             String chapterName
    );


    /**
     * refreshBookDetailAndGetChapter
     */
    void refreshBookDetailAndGetChapter(String bookid, String currentChapterId);
}
