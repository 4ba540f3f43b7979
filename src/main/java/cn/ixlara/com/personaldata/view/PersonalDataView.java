/*
 * Callbacks that set a screen's header image, nickname, sex and birthday, report a tap on each of
 * them, and call finshActivity.
 */
package cn.ixlara.com.personaldata.view;

import android.graphics.Bitmap;

import cn.ixlara.com.base.BaseView;

public interface PersonalDataView extends BaseView {
    void updateHeaderimg(Bitmap bmp);

    void updateNickname(String nickname);

    void updateSex(String content);

    void updateBirthday(String birthday);

    void headerimgOnClick();

    void nicknameBgOnClick();

    void sexBgOnClick();

    void birthdayBgOnClick();

    void finshActivity();
}
