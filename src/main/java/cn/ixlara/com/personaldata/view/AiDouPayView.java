package cn.ixlara.com.personaldata.view;

import cn.ixlara.com.base.BaseView;

/**
 * The AiDou recharge screen, as its product rows call it when tapped.
 */
public interface AiDouPayView extends BaseView {

    /**
     * Buys a product: price is what it gives (its description), fee its price in fen, payType how
     * it is paid (1 WeChat Pay, 2 Alipay, 3 phone bill).
     */
    void btnPay(String price, int productId, String presentPrice, int fee, int payType);
}
