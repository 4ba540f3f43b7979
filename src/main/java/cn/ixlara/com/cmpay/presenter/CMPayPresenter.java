package cn.ixlara.com.cmpay.presenter;

import cn.ixlara.com.bean.cm.CMIntentInfoEntity;
import cn.ixlara.com.bean.cm.CMPayEntity;

/**
 * Pays a chapter or book through China Mobile (Migu): the bound phone, the pay info and the order.
 */
public interface CMPayPresenter {

    /** Reads the phone bound for the entity's source; the view gets initCMPayMent. */
    void initCMPayMent(CMIntentInfoEntity intent);

    /** Reads the pay info; the view gets initPayView with the bind info last read. */
    void getPayVo();

    /** Orders count chapters (or the book); firmNum is the picked quiz answer or NO_FIRM_NUMBER. */
    void payChapter(CMPayEntity payEntity, String count, int firmNum);
}
