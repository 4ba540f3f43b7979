/*
 * Permission screen that walks the user through three grants: phone state, storage write and the
 * write-system-settings permission. Each grant has a flag that initView seeds from intent extras
 * and that later changes through the overridden permission callbacks or through onActivityResult.
 * Each flag decides whether its row shows a request button or a success mark. Clicking a button
 * starts either a runtime permission request or the system write-settings screen. After each
 * update, showSuccessIfAllGranted checks all three flags. Once they are all true, the success view
 * replaces the list and the tick animation plays, and the end of that animation calls goToMain,
 * which opens MainActivity.
 */
package cn.ixlara.com.other.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.main.MainActivity;
import cn.ixlara.com.widget.SuccessTickView;

import com.ixlara.corelibrary.utils.Logger;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.rippleview.MaterialRippleLayout;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

public class PermissionsActivity extends IMreadActivity implements View.OnClickListener {

    /**
     * All three flags start false and must all be true before the success view is shown. Each
     * row's visibility is kept in step with its flag.
     */
    private boolean phoneStateGranted = false;
    private boolean systemSettingGranted = false;
    private boolean sdCardGranted = false;

    @Bind(R.id.img_hook_1)
    ImageView imgHook1;
    @Bind(R.id.img_hook_2)
    ImageView imgHook2;
    @Bind(R.id.img_hook_3)
    ImageView imgHook3;
    @Bind(R.id.img_hand_1)
    ImageView imgHand1;
    @Bind(R.id.img_hand_2)
    ImageView imgHand2;
    @Bind(R.id.img_hand_3)
    ImageView imgHand3;
    @Bind(R.id.draw_hook_view)
    SuccessTickView drawHookView;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.btn_permission_system_setting)
    LinearLayout btnPermissionSystemSetting;
    @Bind(R.id.btn_permission_phone_state)
    LinearLayout btnPermissionPhoneState;
    @Bind(R.id.btn_permission_sd_card)
    LinearLayout btnPermissionSdCard;
    @Bind(R.id.lt_permission_view)
    RelativeLayout ltPermissionView;
    @Bind(R.id.lt_success_view)
    RelativeLayout ltSuccessView;
    @Bind(R.id.lt_phone_state_btn)
    MaterialRippleLayout ltPhoneStateBtn;
    @Bind(R.id.lt_sd_card_btn)
    MaterialRippleLayout ltSdCardBtn;
    @Bind(R.id.lt_system_setting_btn)
    MaterialRippleLayout ltSystemSettingBtn;
    @Bind(R.id.lt_phone_state_success)
    LinearLayout ltPhoneStateSuccess;
    @Bind(R.id.lt_sd_card_success)
    LinearLayout ltSdCardSuccess;
    @Bind(R.id.lt_system_setting_success)
    LinearLayout ltSystemSettingSuccess;

    /**
     * The base-activity hooks from here down to OnEditorActionEnter return null or 0, or do
     * nothing. Only setLayoutResId and isFullScreen supply non-default values.
     */
    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return null;
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_permissions;
    }

    @Override
    protected int setToolBarDayIcon() {
        return 0;
    }

    @Override
    protected int setToolBarNightIcon() {
        return 0;
    }

    @Override
    protected String setVolleyTag() {
        return null;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    public int swipeBackType() {
        return 0;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return null;
    }

    @Override
    protected void onThemeChange(boolean isNight) {

    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {

    }

    @Override
    protected void initView() {

        // One vector drawable instance is created from resources and set on all three hook image
        // views. The hand icon below is handled the same way.
        VectorDrawableCompat vectorDrawableCompat = VectorDrawableCompat.create(getResources(), R.drawable.ic_permission_hook, null);
        imgHook1.setImageDrawable(vectorDrawableCompat);
        imgHook2.setImageDrawable(vectorDrawableCompat);
        imgHook3.setImageDrawable(vectorDrawableCompat);

        VectorDrawableCompat vectorDrawableHandCompat = VectorDrawableCompat.create(getResources(), R.drawable.ic_permission_hand, null);
        imgHand1.setImageDrawable(vectorDrawableHandCompat);
        imgHand2.setImageDrawable(vectorDrawableHandCompat);
        imgHand3.setImageDrawable(vectorDrawableHandCompat);

        Intent intent = getIntent();
        // Each extra defaults to false when absent, so a caller that passes no extras gets all
        // three rows in the button state.
        phoneStateGranted = intent.getBooleanExtra("PERMISSION_PHONE_STATE", false);
        systemSettingGranted = intent.getBooleanExtra("PERMISSION_SYSTEM_SETTING", false);
        sdCardGranted = intent.getBooleanExtra("PERMISSION_SD_CARD", false);
        // The three blocks below apply the same rule: a granted permission shows its success row
        // and hides its button, otherwise the reverse.
        if (phoneStateGranted) {
            ltPhoneStateSuccess.setVisibility(View.VISIBLE);
            ltPhoneStateBtn.setVisibility(View.GONE);
        } else {
            ltPhoneStateSuccess.setVisibility(View.GONE);
            ltPhoneStateBtn.setVisibility(View.VISIBLE);
        }
        if (systemSettingGranted) {
            ltSystemSettingSuccess.setVisibility(View.VISIBLE);
            ltSystemSettingBtn.setVisibility(View.GONE);
        } else {
            ltSystemSettingSuccess.setVisibility(View.GONE);
            ltSystemSettingBtn.setVisibility(View.VISIBLE);
        }
        if (sdCardGranted) {
            ltSdCardSuccess.setVisibility(View.VISIBLE);
            ltSdCardBtn.setVisibility(View.GONE);
        } else {
            ltSdCardSuccess.setVisibility(View.GONE);
            ltSdCardBtn.setVisibility(View.VISIBLE);
        }
        // All three buttons route to onClick on this activity, which switches on the view id.
        btnPermissionPhoneState.setOnClickListener(this);
        btnPermissionSystemSetting.setOnClickListener(this);
        btnPermissionSdCard.setOnClickListener(this);
    }

    @Override
    @TargetApi(23)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9999 is handled, which is the code onClick uses for the write-settings
        // screen. Any other code gets only the super call.
        switch (requestCode) {
            // 从修改系统设置权限页面返回
            case 9999:
                // Settings.System.canWrite exists from API 23, so on older versions the result is
                // ignored and systemSettingGranted keeps its previous value.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (Settings.System.canWrite(this)) {
                        ltSystemSettingSuccess.setVisibility(View.VISIBLE);
                        ltSystemSettingBtn.setVisibility(View.GONE);
                        systemSettingGranted = true;
                    } else {
                        ltSystemSettingSuccess.setVisibility(View.GONE);
                        ltSystemSettingBtn.setVisibility(View.VISIBLE);
                        systemSettingGranted = false;
                    }
                    showSuccessIfAllGranted();
                }
                break;
        }
    }

    @Override
    protected void onPermissionGranted(boolean granted) {
        super.onPermissionGranted(granted);
        // The granted result applies to the phone-state row only. The row and the flag follow the
        // result even when it changes from true back to false.
        phoneStateGranted = granted;
        if (granted) {
            ltPhoneStateSuccess.setVisibility(View.VISIBLE);
            ltPhoneStateBtn.setVisibility(View.GONE);
        } else {
            ltPhoneStateSuccess.setVisibility(View.GONE);
            ltPhoneStateBtn.setVisibility(View.VISIBLE);
        }
        showSuccessIfAllGranted();
    }

    @Override
    protected void onPermissionSDCardGranted(boolean granted) {
        super.onPermissionSDCardGranted(granted);
        // Same pattern for the storage row, followed by the shared all-granted check.
        sdCardGranted = granted;
        if (sdCardGranted) {
            ltSdCardSuccess.setVisibility(View.VISIBLE);
            ltSdCardBtn.setVisibility(View.GONE);
        } else {
            ltSdCardSuccess.setVisibility(View.GONE);
            ltSdCardBtn.setVisibility(View.VISIBLE);
        }
        showSuccessIfAllGranted();
    }

    @Override
    protected void onSystemSettingCheck(boolean isCheck) {
        super.onSystemSettingCheck(isCheck);
    }

    private void showSuccessIfAllGranted() {
        // Acts only when all three flags are true; otherwise the permission list stays as it is
        // and nothing animates. For example, granting storage while phone state is still false
        // returns here without any change.
        if (phoneStateGranted && systemSettingGranted && sdCardGranted) {
            ltPermissionView.setVisibility(View.GONE);
            ltSuccessView.setVisibility(View.VISIBLE);
            // The listener is attached before startAnim so that the end of the tick animation
            // calls goToMain. clearAnimation first removes any animation already set on the view.
            drawHookView.setAnimationListener(new AnimationEndListener(this));
            drawHookView.clearAnimation();
            drawHookView.startAnim();
        }
    }

    /**
     * Package-private so that AnimationEndListener can call it. It starts MainActivity and then
     * calls the inherited finshActivity.
     */
    final void goToMain() {
        startActivity(new Intent(this,MainActivity.class));
        finshActivity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_permission_system_setting:
                // ACTION_MANAGE_WRITE_SETTINGS with a package: URI opens the write-settings page
                // for this app. The result comes back to onActivityResult under code 9999, where
                // canWrite is checked again.
                Intent permissionSetting = new Intent(
                        Settings.ACTION_MANAGE_WRITE_SETTINGS,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(permissionSetting, 9999);
                break;
            case R.id.btn_permission_sd_card:
                Logger.e("btn_permission_sd_card ");
                // Stores the click time in the inherited permission_click_time field, then
                // requests WRITE_EXTERNAL_STORAGE with request code 2.
                permission_click_time = System.currentTimeMillis();
                // 运行时权限控制
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                break;

            case R.id.btn_permission_phone_state:
                Logger.e("btn_permission_phone_state ");
                // Same sequence for READ_PHONE_STATE, using request code 1.
                permission_click_time = System.currentTimeMillis();

                // 运行时权限控制
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                break;
        }
    }
}
