/*
 * Lets a reader bind a phone number to their account and then shows a result card. initView loads
 * the local user with id 1 and chooses the form layout: if the user already has a mobile number, a
 * hint replaces the password row. Button clicks check the number's format before handing the
 * entered values to the presenter. The presenter reports success through toResultView, which swaps
 * the form for the result layout. The other overrides give the base activity this screen's
 * toolbar, app bar and back icons, and return null or zero where the screen has no loading view,
 * menu or request tag.
 */
package cn.ixlara.com.personaldata;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.bean.UserModel;
import cn.ixlara.com.personaldata.presenter.BindAccountPresenter;
import cn.ixlara.com.personaldata.presenter.impl.BindAccountPresenterImpl;
import cn.ixlara.com.personaldata.view.BindAccountView;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.util.ThemeColors;
import cn.ixlara.com.widget.MaterialEditText;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.utils.ValidateUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 绑定账号
 */
public class BindAccountActivity extends IMreadActivity implements BindAccountView {
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.get_verification) TextView getVerification;
  @Bind(R.id.imbind_btn_ok) Button imbindBtnOk;
  @Bind(R.id.im_bind_hint) LinearLayout imBindHint;
  @Bind(R.id.im_bind_pwd) FrameLayout imBindPwd;
  @Bind(R.id.linear_id) LinearLayout linearId;
  @Bind(R.id.band_result_img) ImageView bandResultImg;
  @Bind(R.id.band_btn) Button bandBtn;
  @Bind(R.id.band_lay) LinearLayout bandLay;
  @Bind(R.id.band_result_lay) RelativeLayout bandResultLay;
  @Bind(R.id.appBarLayout) AppBarLayout appBarLayout;
  @Bind(R.id.imbind_edit_account) MaterialEditText imbindEditAccount;
  @Bind(R.id.imbind_edit_ver) MaterialEditText imbindEditVer;
  @Bind(R.id.imbind_edit_pwd) MaterialEditText imbindEditPwd;
  @Bind(R.id.pay_result_ll) LinearLayout payResultLl;
  @Bind(R.id.card_result) CardView cardResult;
  @Bind(R.id.bind_account) RelativeLayout bindAccount;

  /**
   * The presenter is created at the end of initView, so clicks cannot reach it before then. It
   * receives this activity both as context and as the BindAccountView it calls back.
   */
  BindAccountPresenter presenter;
  /**
   * Opened in initView on the app database file and used only there, to read the stored user.
   */
  Database database;

  @Override protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }

  @Override protected int setLayoutResId() {
    return R.layout.activity_bing_account;
  }

  @Override protected int setMenuResId() {
    return 0;
  }

  /**
   * The user row with id 1 decides which form is shown. With a stored mobile number the hint
   * layout shows and the password frame is hidden. Without one the hint is hidden and the password
   * frame keeps its layout default. In dark theme each case gets its own background colour for the
   * whole screen.
   */
  @Override protected void initView() {
    getSupportActionBar().setTitle(
        getResources().getString(R.string.zhanghao_bangding));
    database = Database.create(this, "imread.db");
    UserModel localuser = database.findById(1, UserModel.class);
    if (!TextUtils.isEmpty(localuser.getMobile_num())) {
      imBindHint.setVisibility(View.VISIBLE);
      imBindPwd.setVisibility(View.GONE);
      if (IMReadApplication.darkTheme) {
        bindAccount.setBackgroundColor(getResources().getColor(R.color.bindaccount_base_bg_white_dark));
      }
    } else {
      imBindHint.setVisibility(View.GONE);
      if (IMReadApplication.darkTheme) {
        bindAccount.setBackgroundColor(getResources().getColor(R.color.bindaccount_gray_hint));
      }
    }
    // Applies the reader theme colours to all three input fields, whichever form layout was chosen
    // above.
    ReaderHelper.setEditThemeColor(this, imbindEditAccount);
    ReaderHelper.setEditThemeColor(this, imbindEditVer);
    ReaderHelper.setEditThemeColor(this, imbindEditPwd);
    presenter = new BindAccountPresenterImpl(this, this);
  }

  @Override protected int setToolBarDayIcon() {
    return R.drawable.icon_toolbar_back_light;
  }

  @Override protected int setToolBarNightIcon() {
    return R.drawable.icon_toolbar_back_dark;
  }

  @Override protected void onNetworkConnected(int networkType) {

  }

  @Override protected void onNetworkDisConnected() {

  }

  @Override protected void onThemeChange(boolean isDark) {

  }

  @Override protected String setVolleyTag() {
    return null;
  }

  @Override protected SwipeToLoadLayout setSwipeToLoadLayout() {
    return null;
  }

  @Override protected View getLoadingTargetView() {
    return null;
  }

  @Override protected AppBarLayout setAppBarLayout() {
    return appBarLayout;
  }

  @Override protected Toolbar setFullTitleBar() {
    return toolbar;
  }

  @Override protected LoadingViewCallback getLoadingViewCallBack() {
    return null;
  }

  @Override protected boolean isFullScreen() {
    return false;
  }

  /**
   * The home button finishes the activity, and the item is still passed to the superclass, whose
   * return value is used.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Both action buttons run the same ValidateUtil mobile check on the account field and show the
   * same toast if it fails. Only a number that passes reaches the presenter. The verification
   * request also passes the get-verification view to the presenter along with the number. The bind
   * request sends account, password and code, in that order.
   */
  @OnClick({ R.id.get_verification, R.id.imbind_btn_ok, R.id.band_btn })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.get_verification:
        if (ValidateUtil.isMobileNO(
            imbindEditAccount.getText().toString())) {
          presenter.getVeCode(getVerification,
              imbindEditAccount.getText().toString());
        } else {
          ToastUtil.showToast(getResources().getString(R.string.tel_not_correct));
        }
        break;
      case R.id.imbind_btn_ok:
        if (ValidateUtil.isMobileNO(
            imbindEditAccount.getText().toString())) {

          // Sends the password field's text even when initView hid the password frame, so that
          // value may be empty.
          presenter.toBindOk(imbindEditAccount.getText().toString(),
              imbindEditPwd.getText().toString(),
              imbindEditVer.getText().toString());
        } else {
          ToastUtil.showToast(getResources().getString(R.string.tel_not_correct));
        }
        break;
      case R.id.band_btn:
        finish();
        break;
      default:
        break;
    }
  }

  /**
   * 转到绑定成功页面 初始化对应控件
   */
  @Override public void toResultView() {
    hideInput();
    // Hides the whole form layout and shows the result layout in its place. The card colour
    // follows the current theme's light or dark constant, and the image is set to the success
    // drawable.
    bandLay.setVisibility(View.GONE);
    bandResultLay.setVisibility(View.VISIBLE);
    if (IMReadApplication.darkTheme) {
      cardResult.setCardBackgroundColor(Color.parseColor(ThemeColors.DARK_COLOR));
    } else {
      cardResult.setCardBackgroundColor(Color.parseColor(ThemeColors.LIGHT_COLOR));
    }
    bandResultImg.setImageResource(R.drawable.pay_result_success);
  }

  @Override
  public int swipeBackType() {
    return SwipeBackConstants.SWIP_LEFT;
  }

  @Override
  public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {
  }
}
