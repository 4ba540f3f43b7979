/*
 * BaseActivity subclass that, when checkPermission returns true, reports at creation whether
 * storage and phone-state permissions are held and whether system settings may be written, through
 * three callbacks. Nothing here requests a permission; results of a later request come through
 * onRequestPermissionsResult, which routes request code RESULTS_PERMISSION_PHONE_STATE to
 * onPermissionGranted and every other code to onPermissionSDCardGranted.
 */
package cn.ixlara.com.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

/**
 * 需要相关权限的Activity
 */
public abstract class BasePermissionActivity extends BaseActivity implements IMreadView {

    /**
     * onRequestPermissionsResult only distinguishes RESULTS_PERMISSION_PHONE_STATE;
     * RESULTS_PERMISSION_SD_CARD reaches the storage callback by falling into its else branch.
     */
    public static final int     RESULTS_PERMISSION_PHONE_STATE  = 1;
    public static final int     RESULTS_PERMISSION_SD_CARD      = 2;

    public static final String  PERMISSION_PHONE_STATE          = "PERMISSION_PHONE_STATE";
    public static final String  PERMISSION_SD_CARD              = "PERMISSION_SD_CARD";
    public static final String  PERMISSION_SYSTEM_SETTING       = "PERMISSION_SYSTEM_SETTING";

    /**
     * 是否需要检查权限
     */
    protected abstract boolean checkPermission();

    /**
     * 电话状态权限
     */
    protected abstract void onPermissionGranted(boolean flag);

    /**
     * 存储权限
     */
    protected abstract void onPermissionSDCardGranted(boolean flag);

    /**
     * 修改系统设置权限
     */
    protected abstract void onSystemSettingCheck(boolean flag);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The checks run after BaseActivity.onCreate, so initView has already run before any
        // permission callback fires.
        if (checkPermission()) {
            checkPermissions();
            systemSettingCheck();
        }
    }

    /**
     * Storage is reported first, then phone state, each with exactly one callback.
     */
    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager
                .PERMISSION_GRANTED) {
            onPermissionSDCardGranted(false);
        } else {
            onPermissionSDCardGranted(true);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager
                .PERMISSION_GRANTED) {
            onPermissionGranted(false);
        } else {
            onPermissionGranted(true);
        }
    }

    /**
     * 检查修改系统设置权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void systemSettingCheck() {
        // Settings.System.canWrite exists only from API 23, so older devices always report true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            onSystemSettingCheck(Settings.System.canWrite(this));
        } else {
            onSystemSettingCheck(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // flag stays true only if every returned result is PERMISSION_GRANTED; an interrupted
        // request returns no result at all.
        boolean flag = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                flag = false;
                break;
            }
        }
        if (requestCode == RESULTS_PERMISSION_PHONE_STATE) {
            onPermissionGranted(flag);
        } else {
            onPermissionSDCardGranted(flag);
        }
    }

}
