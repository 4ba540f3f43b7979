/*
 * Turns a message's what code, expected to be a left-menu view id, into a call on the menu view's
 * click listener. Five main entries map to item positions 0 through 4, and the other ids go to the
 * login, grade or theme callbacks. Null messages and unknown codes are ignored.
 */
package cn.ixlara.com.main.leftmenu;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.ixlara.com.R;

final class MenuMessageHandler extends Handler {
    final LeftMenuView menuView;

    MenuMessageHandler(LeftMenuView leftMenuView) {
        this.menuView = leftMenuView;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg == null)
            return;
        switch (msg.what) {
            case R.id.book_shelf_ll:
                menuView.menuClickListener.onItemClick(0);
                break;
            case R.id.book_store_ll:
                menuView.menuClickListener.onItemClick(1);
                break;
            case R.id.book_find_ll:
                menuView.menuClickListener.onItemClick(2);
                break;
            case R.id.book_qiandao_ll:
                menuView.menuClickListener.onItemClick(3);
                break;
            case R.id.book_msg_ll:
                menuView.menuClickListener.onItemClick(4);
                break;
            case R.id.fast_login:
                // A missing user or an empty token reports userLogin(false), and any other case
                // reports userLogin(true). This lets the callback tell a login request apart from
                // a tap by a user who is already signed in.
                if (menuView.user == null || TextUtils.isEmpty(menuView.user.getToken())) {
                    menuView.menuClickListener.userLogin(false);
                } else {
                    menuView.menuClickListener.userLogin(true);
                }
                break;
            case R.id.grade_layt:
                menuView.menuClickListener.toGradeAchieve();
                break;
            case R.id.theme_img:
                menuView.menuClickListener.controllerTheme();
                break;
            default:
                break;
        }
    }
}
