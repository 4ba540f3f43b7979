/*
 * Base activity that implements the shared BaseView contract: it drives the loading, empty and
 * error states on the subclass's target view, shows and dismisses a lazily built progress dialog,
 * and clears refresh or load-more spinners after each state change. Subclasses supply the target
 * view, the loading callback and the swipe layout through abstract methods. It also requests the
 * phone-state permission. When a request comes back denied within 500 ms of permission_click_time,
 * it shows a dialog that offers the permission settings screen or exits the app. Most BaseView
 * item callbacks are left empty for subclasses to override.
 */
package cn.ixlara.com.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.transition.Fade;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;

import cn.ixlara.com.R;
import cn.ixlara.com.bean.BlockEntity;
import cn.ixlara.com.bean.CatalogEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.service.AdService;

import com.ixlara.corelibrary.click.DebouncedClickListener;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.widget.LoadingDialog;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

public abstract class IMreadActivity extends BasePermissionActivity implements BaseView {
    /**
     * Timestamp in milliseconds that onRequestPermissionsResult compares against; while it is 0
     * the gap to the current time is far above 500, so the denial dialog cannot appear.
     */
    public long permission_click_time = 0;
    /**
     * Progress dialog created on the first showTransLoadingDialog call and reused afterwards; it
     * is null until then, which the hide and query methods check.
     */
    private LoadingDialog transDialog;

    /**
     * 进入app的详情页面
     */
    private void gotoAppDetailSetting() {
        // On API 9 and above this uses the settings action with a package URI for this app; below
        // that it names the settings component explicitly and passes the package name as an extra.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    /**
     * Opens a vendor permission manager by explicit component; if starting it throws, control
     * falls back to the app details screen.
     */
    private void gotoHuaweiPermission() {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
            intent.setComponent(comp);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            gotoAppDetailSetting();
        }
    }

    /**
     * Same fallback pattern, addressed by a vendor action, with the package name given as a
     * literal rather than read from getPackageName().
     */
    private void gotoMeizuPermission() {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", "cn.ixlara.com");
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            gotoAppDetailSetting();
        }
    }

    /**
     * Vendor permission editor addressed by both action and component, with this package name as
     * an extra; a failed start falls back to the app details screen.
     */
    private void gotoMiuiPermission() {
        Intent i = new Intent("miui.intent.action.APP_PERM_EDITOR");
        ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        i.setComponent(componentName);
        i.putExtra("extra_pkgname", getPackageName());
        try {
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            gotoAppDetailSetting();
        }
    }

    /**
     * 跳到权限的设置页面
     */
    final void gotoPermissionSetting() {
        // Picks the screen by an exact, case-sensitive match of Build.MANUFACTURER against three
        // vendor strings. Any other value goes straight to app details, and if that start throws,
        // a toast is shown instead.
        String manufacturer = Build.MANUFACTURER;
        Logger.i("manufacturer:" + manufacturer);
        if (manufacturer.equals("Xiaomi")) {
            gotoMiuiPermission();
        } else if (manufacturer.equals("HUAWEI")) {
            gotoHuaweiPermission();
        } else if (manufacturer.equals("Meizu")) {
            gotoMeizuPermission();
        } else {
            try {
                gotoAppDetailSetting();
            } catch (Exception e) {
                ToastUtil.showToast(R.string.goto_set_view);
            }
        }
    }

    /**
     * 隐藏SwipeToLoadLayout的加载状态view
     *
     * @param stll SwipeToLoadLayout
     */
    private void hideSwipeLayout(SwipeToLoadLayout stll) {
        // A null layout is ignored; otherwise only the indicator that is currently active is
        // switched off.
        if (stll != null) {
            if (stll.isRefreshing()) {
                stll.setRefreshing(false);
            }
            if (stll.isLoadingMore()) {
                stll.setLoadingMore(false);
            }
        }
    }

    /**
     * 获取LoadingView的回调接口
     */
    protected abstract LoadingViewCallback getLoadingViewCallBack();

    @Override
    public void actionEventBroadCast(int actionID, String from) {
        Logger.i("sun---actionEvent=" + actionID);
    }

    /**
     * @return true if permissions need to be checked
     */
    @Override
    protected boolean checkPermission() {
        // Defaults to false; by the contract above, a subclass returns true to have permissions
        // checked.
        return false;
    }

    /**
     * call check permissions
     */
    public void checkPermissions() {
        // Requests READ_PHONE_STATE only while it is not granted, using request code 1, which
        // showExitOrCheck maps to the phone-state wording.
        int phonePermission = 0;
        Logger.e("checkSelfPermission init");
        phonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        if (phonePermission != PackageManager.PERMISSION_GRANTED) {
            Logger.e("start get requestPermissions");
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    1//自定义的code
            );
        }
    }

    /**
     * 隐藏加载状态
     */
    @Override
    public void hideLoading() {
        // State toggles need a target view, so hiding does nothing when getLoadingTargetView
        // returns null.
        if (getLoadingTargetView() != null) {
            toggleHideLoading();
        }
    }

    /**
     * 隐藏加载dialog
     */
    @Override
    public void hideTransLoadingDialog() {
        // Does nothing when the dialog was never created.
        if (transDialog != null) {
            transDialog.dismiss();
        }
    }

    @Override
    protected boolean isSetupWindowAnimations()

    {
        return true;
    }

    /**
     * dialog是否处于显示状态
     *
     * @return true-正在显示
     */
    @Override
    public boolean isTransDialogShow() {
        return transDialog != null && transDialog.isShowing();
    }

    @Override
    public void onChapterItemClick(CatalogEntity catalog) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts AdService only when the runtime class is the main activity, matched by its fully
        // qualified name, so other subclasses skip it.
        if (getClass().getName().equals("cn.ixlara.com.main.MainActivity")) {
            Intent adService = new Intent(IMreadActivity.this, AdService.class);
            startService(adService);
        }

    }

    @Override
    public void onCustomClick(String event, String ct) {

    }


    @Override
    public void onCustomLongClick(String event, String ct) {

    }

    @Override
    public void onDeleteItemClick(String uid) {

    }

    @Override
    protected void onDestroy() {
        // Clears the loading state and dismisses the progress dialog before the base teardown
        // runs.
        hideLoading();
        hideTransLoadingDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The login activity, matched by class name, keeps its progress dialog across pauses;
        // every other subclass dismisses it here.
        if (!getClass().getName().equals("cn.ixlara.com.personaldata.IMreadLoginActivity"))
            hideTransLoadingDialog();
        super.onPause();
    }

    @Override
    protected void onPermissionGranted(boolean granted) {

    }


    @Override
    protected void onPermissionSDCardGranted(boolean granted) {

    }


    // when get permissions result, call super function to check

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.e("PermissionsResult requestCode:" + requestCode);
        for (int i = 0; i < permissions.length; i++) {
            Logger.e("PermissionsResult permission:" + permissions[i]);
        }
        // A result counts as granted only when it equals 0, PackageManager.PERMISSION_GRANTED, and
        // the first other value ends the scan; an empty result array leaves isAllgranted true, so
        // no dialog follows.
        boolean isAllgranted = true;
        for (int i = 0; i < grantResults.length; i++) {

            Logger.e("PermissionsResult grantResult:" + grantResults[i]);
            if (grantResults[i] != 0) {
                isAllgranted = false;
                break;
            }
        }
        // Example: with permission_click_time at 10000 and a denial arriving at 10300, the gap of
        // 300 is below 500 and the dialog appears; arriving at 10600 the gap is 600 and nothing
        // happens.
        if (!isAllgranted && System.currentTimeMillis() - permission_click_time < 500) {

            Logger.e("goto setting view");
            showExitOrCheck(requestCode);


        }

    }

    @Override
    public void onStyleItemClick(int position, int rpos, int item, ContentEntity content, View clickView) {

    }

    @Override
    public void onStyleTitleClick(int position, BlockEntity block) {

    }

    @Override
    public void onSystemBrightness(int brightness) {

    }

    @Override
    protected void onSystemSettingCheck(boolean granted) {
    }

    /**
     * 获取SwipeToLoadLayout
     */
    protected abstract SwipeToLoadLayout setSwipeToLoadLayout();

    @TargetApi(21)
    @Override
    protected void setupWindowAnimations() {
        // API 21 window transitions: entering slides in from the right edge with the default
        // duration, and returning fades over 250 ms.
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.RIGHT); // 从右边滑入，缺省为Gravity.BOTTOM
        Fade fade = new Fade();
        fade.setDuration(250);
        getWindow().setEnterTransition(slide);
        getWindow().setReturnTransition(fade);
    }

    /**
     * 显示空数据状态
     */
    @Override
    public void showEmpty(int type, String title, String tag) {
        if (getLoadingTargetView() != null) {
            // The listener reads getLoadingViewCallBack again on every click, so it reaches
            // whatever callback is current then; a null callback makes the click do nothing.
            toggleShowEmpty(type, title, tag, new DebouncedClickListener() {
                @Override
                public void onClickEffective(View v) {
                    if (getLoadingViewCallBack() != null) {
                        getLoadingViewCallBack().onEmptyCallBack();
                    }
                }
            });
        }
        // Runs even without a target view, so any refresh or load-more spinner stops once the
        // empty state is reported.
        hideSwipeLayout(setSwipeToLoadLayout());
    }

    /**
     * 显示空数据状态
     */
    @Override
    public void showEmpty(String title, String hint) {
        if (getLoadingTargetView() != null) {
            // Same empty-state flow with a title and hint only; the click reaches onEmptyCallBack
            // when a callback exists.
            toggleShowEmpty(title, hint, new DebouncedClickListener() {
                @Override
                public void onClickEffective(View v) {
                    if (getLoadingViewCallBack() != null) {
                        getLoadingViewCallBack().onEmptyCallBack();
                    }
                }
            });
        }
        hideSwipeLayout(setSwipeToLoadLayout());
    }

    /**
     * 显示错误状态
     */
    @Override
    public void showError() {
        if (getLoadingTargetView() != null) {
            // Retry clicks on the network error view go to onErrorCallBack, and the swipe spinners
            // are cleared afterwards as in the empty case.
            toggleNetworkError(new DebouncedClickListener() {
                @Override
                public void onClickEffective(View v) {
                    if (getLoadingViewCallBack() != null) {
                        getLoadingViewCallBack().onErrorCallBack();
                    }
                }
            });
        }
        hideSwipeLayout(setSwipeToLoadLayout());
    }

    public void showExitOrCheck(int requestCode) {


        // The message defaults to the phone-state wording; request code 2 switches it to the
        // storage wording, and any other code, including 1 from checkPermissions, keeps the
        // default.
        String requestAccess = getResources().getString(R.string.access_phone_state);
        if (requestCode == 2) {
            requestAccess = getResources().getString(R.string.read_phone_storage);
        }

        // Not cancelable, so the user must pick a button: the negative one opens the permission
        // settings through gotoPermissionSetting, and the positive one calls finishApp.
        new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.permission_apply))
                .setMessage(getResources().getString(R.string.permission_set_ok) + "" + requestAccess + "" + getResources().getString(R.string.permission_set))
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.goto_set), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                        gotoPermissionSetting();
                    }
                }).setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface p1, int p2) {
                p1.cancel();
                finishApp();

            }
        }).create().show();
    }

    /**
     * 显示加载状态
     *
     * @param desc 加载文字描述
     */
    @Override
    public void showLoading(String desc) {
        if (getLoadingTargetView() != null) {
            toggleShowLoading(desc);
        }
    }

    /**
     * 显示带加载进度的dialog
     */
    @Override
    public void showTransLoadingDialog() {
        // Builds the dialog once and calls show only when it is not already showing, so repeated
        // calls reuse one visible dialog.
        if (transDialog == null) {
            transDialog = new LoadingDialog(this);
        }
        if (!transDialog.isShowing()) {
            transDialog.show();
        }
    }

    @TargetApi(21)
    public void slideInBottom() {
        // Alternative entry animation for subclasses that call it: slides in from the bottom, and
        // returning fades, both over 250 ms.
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.BOTTOM); // 从底部滑入
        slide.setDuration(250);
        getWindow().setEnterTransition(slide);
        Fade fade = new Fade();
        fade.setDuration(250);
        getWindow().setReturnTransition(fade);
    }
}
