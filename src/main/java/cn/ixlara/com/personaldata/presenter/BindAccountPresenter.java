/*
 * Requests a verification code for a phone and binds that phone, with code and optional password,
 * to the account.
 */
package cn.ixlara.com.personaldata.presenter;

import android.widget.TextView;

import cn.ixlara.com.base.BasePresenter;

public interface BindAccountPresenter extends BasePresenter {
    void getVeCode(TextView codeView, String phone);

    void toBindOk(String phone, String pwd, String code);
}
