/*
 * Operations for filling the left menu and for refreshing its header and contents.
 */
package cn.ixlara.com.main.leftmenu.presenter;

public interface LeftMenuPresenter {
    void initLeftMenuView();

    void updateHeaderView();

    void updateLeftView();
}
