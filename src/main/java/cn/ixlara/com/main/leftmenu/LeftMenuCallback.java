/*
 * Callbacks the left menu raises for item taps, theme switching, the grade page and login.
 */
package cn.ixlara.com.main.leftmenu;

public interface LeftMenuCallback {
    // 点击了主item
    void onItemClick(int position);

    // 点击了子item
    void onSubItemClick(int position);

    void controllerTheme();

    void toGradeAchieve();

    void userLogin(boolean loggedIn);
}
