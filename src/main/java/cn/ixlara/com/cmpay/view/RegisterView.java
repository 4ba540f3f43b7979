package cn.ixlara.com.cmpay.view;

import cn.ixlara.com.base.BaseView;

/**
 * The China Mobile register screen: shows the picture code the server sends.
 */
public interface RegisterView extends BaseView {

    /** str is the picture, Base64 encoded. */
    void initVeCode(String str);
}
