package cn.ixlara.com.wxapi;

/**
 * Told by WXEntryActivity when WeChat has done a share or sign-in the app asked for.
 */
public interface BackExecutor {
    void backData(BaseResult result);
}
