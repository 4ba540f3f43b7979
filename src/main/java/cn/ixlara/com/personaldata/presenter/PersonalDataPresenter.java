package cn.ixlara.com.personaldata.presenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixlara.com.base.BasePresenter;

public interface PersonalDataPresenter extends BasePresenter {
    void initViewData(ImageView header, TextView nickname, TextView sex, TextView birthday);

    void initViewOnclick(View header, View nickname, View sex, View birthday);

    void headerimgOnClick();

    void nicknameBgOnClick();

    void sexBgOnClick();

    void birthdayBgOnClick();

    /**
     * Sends the edited profile to the server, then closes the screen.
     */
    void postToServicerUserInfo();

    void startPhotoZoom(Uri uri, int outputX, int outputY, int requestCode, boolean returnData);

    /**
     * Uploads the cropped picture the crop screen returned as the new avatar.
     */
    void saveCropAvator(Intent data);
}
