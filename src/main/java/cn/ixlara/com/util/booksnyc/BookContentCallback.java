package cn.ixlara.com.util.booksnyc;

import cn.ixlara.com.bean.CMChapterEntity;
import cn.ixlara.com.bean.cm.CMLoginEntity;
import cn.ixlara.com.bean.cm.CMPayEntity;

import com.ixlara.corelibrary.vo.ErrorVo;

/**
 * The outcome of one chapter load by BookContentLoader.getChapterDetail, told on the main thread.
 */
public interface BookContentCallback {

    /**
     * The chapter can be read. chapterId is the id that was asked for; cachePath the file the
     * chapter is kept in.
     */
    void callBackWithChapter(CMChapterEntity chapter, String chapterId, String cachePath);

    /** The chapter is locked and the user must log in first. */
    void callBackWithLogin(CMLoginEntity login);

    /** The chapter is locked and must be bought. */
    void callBackWithPay(CMPayEntity pay);

    void callError(ErrorVo error);

    /** No answer, or one that tells none of the above. */
    void callUnKnow();
}
