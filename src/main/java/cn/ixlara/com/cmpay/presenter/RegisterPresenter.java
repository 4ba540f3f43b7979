package cn.ixlara.com.cmpay.presenter;


/**
 * Registers a China Mobile (Migu) account behind a picture code.
 */
public interface RegisterPresenter {

    /** Asks for a new picture code; the view gets initVeCode. */
    void initVer();

    void toRegister(String user, String pwd, String pwdAgain, String code);
}
