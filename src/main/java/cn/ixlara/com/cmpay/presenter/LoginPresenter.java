package cn.ixlara.com.cmpay.presenter;

import cn.ixlara.com.widget.MaterialEditText;

/**
 * Signs in to China Mobile (Migu) with an account and password, or quickly by the phone's number.
 */
public interface LoginPresenter {

    void ToLogin(MaterialEditText user, MaterialEditText pwd);

    void ToQuickLogin();
}
