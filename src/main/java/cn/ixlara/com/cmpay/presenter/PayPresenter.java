package cn.ixlara.com.cmpay.presenter;

import cn.ixlara.com.bean.cm.CMPayEntity;

/**
 * Pays a chapter or book from the AiDou balance.
 */
public interface PayPresenter {

    /** Reads what the chapter or book costs and the balance; the view gets initPayView. */
    void getPayVo();

    /** Orders count chapters (or the book); firmNum is the picked quiz answer or NO_FIRM_NUMBER. */
    void payChapter(CMPayEntity payEntity, String count, int firmNum);
}
