package cn.ixlara.com.cmpay.view;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.cm.CMPayEntity;

/**
 * The in-app balance pay screen: shows what the chapter or book costs and closes once it is paid.
 */
public interface PayView extends BaseView {

    /** payVo is null when the pay info could not be read. */
    void initPayView(CMPayEntity payVo);

    void OkFinish();
}
