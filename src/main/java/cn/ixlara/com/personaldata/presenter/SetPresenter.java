package cn.ixlara.com.personaldata.presenter;

import cn.ixlara.com.base.BasePresenter;

public interface SetPresenter extends BasePresenter {
    /**
     * Offers the reading preferences; the chosen one is stored and sent to the server.
     */
    void showReadHobby();

    /**
     * Logs out on the server (and of the China Mobile account). Blocking: runs off the main thread.
     *
     * @return true when the server took the logout
     */
    boolean quitCMLogin();
}
