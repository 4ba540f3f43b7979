package cn.ixlara.com.cmpay.presenter;

import android.widget.TextView;

import cn.ixlara.com.widget.MaterialEditText;

/**
 * Binds a China Mobile phone number to the account with an SMS code.
 */
public interface TelBundPresenter {

    /** Reads the bound phone again and shows it. */
    void initBund();

    /** Sends the SMS code to phone; codeView counts down until another may be asked. */
    void getVeriFy(MaterialEditText phoneField, TextView codeView, String phone);

    void toBundPhone(String phone, String code);
}
