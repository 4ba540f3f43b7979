package cn.ixlara.com.cmpay.view;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.cm.CMBindEntity;
import cn.ixlara.com.bean.cm.CMPayEntity;

/**
 * The China Mobile pay screen: first the phone bound to the account, then the pay info, then the
 * close once the order is paid.
 */
public interface CMPayView extends BaseView {

    /** info is null when no phone is bound or the bind info could not be read. */
    void initCMPayMent(CMBindEntity info);

    /** payVO is null when the pay info could not be read. */
    void initPayView(CMBindEntity info, CMPayEntity payVO);

    void OkFinish();
}
