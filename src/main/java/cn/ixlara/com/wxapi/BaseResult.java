package cn.ixlara.com.wxapi;

/**
 * What WeChat answered to a share or sign-in that it did: for a sign-in, the code the app's server
 * turns into a login; null for a share.
 */
public class BaseResult {
    private final String code;

    public BaseResult(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
