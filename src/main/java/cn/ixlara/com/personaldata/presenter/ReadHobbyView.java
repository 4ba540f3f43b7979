package cn.ixlara.com.personaldata.presenter;

/**
 * Shows the reading settings that a dialog or SetPresenter picks: the screen-lock time
 * (LockScreenTimeDialog) and the reading preference.
 */
public interface ReadHobbyView {
    /**
     * @param id             the screen-keep type that was picked
     * @param screenKeepTime its label
     */
    void showTime(int id, String screenKeepTime);

    /**
     * @param info the preference code: "1" boy, "2" girl, "3" published, "0" casual
     */
    void showReadHobbyInfo(String info);

    /**
     * The server has taken the new preference.
     */
    void readHobbySuccess();
}
