package cn.ixlara.com.personaldata.presenter;

import android.view.View;
import android.widget.TextView;

import cn.ixlara.com.base.BasePresenter;
import cn.ixlara.com.widget.MaterialEditText;

public interface RegisterPresenter extends BasePresenter {
    void initEdittext(MaterialEditText account);

    void initOnclick(View verification, View register, View agreement);

    /**
     * Asks the server to send a code to the phone; the code view counts down meanwhile.
     */
    void getVerificationData(TextView codeView, String phone);

    void gotoRegister(String phone, String code, String pwd);
}
