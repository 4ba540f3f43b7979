/*
 * Shows the user's profile (avatar, nickname, sex, birthday) and hands editing to a presenter. The
 * IMreadActivity base calls the overridden hooks for layout, toolbar icons, swipe-back direction
 * and animation, and initView creates the presenter, gives it the four display views to fill and
 * the four rows to wire for clicks. The presenter reports back through the update methods, and row
 * clicks are forwarded to it. Picking an avatar runs through onActivityResult: a camera or gallery
 * result is sent to cropping with request code 424, and the crop result is passed back to the
 * presenter to save.
 */
package cn.ixlara.com.personaldata;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.personaldata.view.PersonalDataView;
import cn.ixlara.com.personaldata.presenter.PersonalDataPresenter;
import cn.ixlara.com.personaldata.presenter.impl.PersonalDataPresenterImpl;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.BitmapUtil;
import com.ixlara.corelibrary.widget.RadianImage;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.io.File;

public class PersonalDataActivity extends IMreadActivity implements PersonalDataView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.personal_headportrait)
    RadianImage personalHeadportrait;
    @Bind(R.id.personal_nickname)
    TextView personalNickname;
    @Bind(R.id.header_img)
    RelativeLayout headerImg;
    @Bind(R.id.nickname_bg)
    RelativeLayout nicknameBg;
    @Bind(R.id.personal_sex)
    TextView personalSex;
    @Bind(R.id.sex_bg)
    RelativeLayout sexBg;
    @Bind(R.id.personal_birthday)
    TextView personalBirthday;
    @Bind(R.id.birthday_bg)
    RelativeLayout birthdayBg;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    PersonalDataPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields from the current content view through the view binder; if any of
        // the ten ids is missing from that view, binding fails.
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_close_dark;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_close_light;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onThemeChange(boolean isNightStyle) {

    }

    @Override
    protected void onNetworkConnected(int networkCode) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected String setVolleyTag() {
        return null;
    }

    @Override
    public int swipeBackType() {
        // Swipe-back for this screen uses the top direction, where PerticularActivity uses left.
        return SwipeBackConstants.SWIP_TOP;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        // No pull-to-refresh layout here, and getLoadingTargetView and getLoadingViewCallBack also
        // return null.
        return null;
    }

    @Override
    protected void setupWindowAnimations() {
        slideInBottom();
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }

    @Override
    protected void initView() {
        toolbar.setTitle(R.string.title_activity_personal_data);
        // The activity is passed twice, once for each of the two constructor parameters.
        presenter = new PersonalDataPresenterImpl(this, this);
        // Display views are handed over before the click rows are wired, so the presenter can fill
        // the fields before any row click reaches it.
        presenter.initViewData(personalHeadportrait, personalNickname, personalSex, personalBirthday);
        presenter.initViewOnclick(headerImg, nicknameBg, sexBg, birthdayBg);
    }
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {

    }

    @Override
    public void updateHeaderimg(Bitmap bmp) {
        personalHeadportrait.setImageBitmap(bmp);
        if (bmp != null && bmp.isRecycled()) {
            bmp.recycle();
        }
    }

    @Override
    public void updateNickname(String nickname) {
        personalNickname.setText(nickname);
    }

    @Override
    public void updateSex(String content) {
        personalSex.setText(content);
    }

    @Override
    public void updateBirthday(String birthday) {
        personalBirthday.setText(birthday);
    }

    /**
     * Each of the four row-click methods only forwards to the matching presenter method; the
     * presenter holds the editing logic.
     */
    @Override
    public void headerimgOnClick() {
        presenter.headerimgOnClick();
    }

    @Override
    public void nicknameBgOnClick() {
        presenter.nicknameBgOnClick();
    }

    @Override
    public void sexBgOnClick() {
        presenter.sexBgOnClick();
    }

    @Override
    public void birthdayBgOnClick() {
        presenter.birthdayBgOnClick();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Logs the selected item's title at error level on every menu selection.
        Logger.e("item:" + item.getTitle());
        switch (id) {
            case android.R.id.home:
                // Up/home does not close the screen here; it calls postToServicerUserInfo and
                // returns true so the base class does not handle the item too.
                presenter.postToServicerUserInfo();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finshActivity() {
        super.finshActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera capture is accepted only with RESULT_OK; the image is read from the path in
        // BitmapUtil.cameraFile, not from the returned Intent.
        if (requestCode == 423 && resultCode == Activity.RESULT_OK) {
            //相机
            File f = new File(BitmapUtil.cameraFile);
            // Request code 424 is the one matched in the last branch below, so the cropped result
            // returns to this method.
            presenter.startPhotoZoom(Uri.fromFile(f), 200, 200, 424, true);
        }
        // Gallery picks are matched on request code and a non-null Intent only, with no resultCode
        // check, and the picked image's Uri comes from data.getData().
        if (requestCode == 333 && data != null) {
            //相册
            presenter.startPhotoZoom(data.getData(), 200, 200, 424, true);
        }
        if (requestCode == 424 && data != null) {
            // The crop result Intent is handed whole to the presenter, which stores the avatar.
            presenter.saveCropAvator(data);
        }
    }
}
