/*
 * Full-screen, title-less activity with no content whose job is to run a permission request and
 * hand the result to ActivityPermissionCallback. onCreate copies the url and fileName extras into
 * package-private fields and picks a request from the PERMISSON_KEY extra. The system result comes
 * back through onRequestPermissionsResult and goes to PermissionUtils with the same callback,
 * which later reads those fields and finishes the activity.
 */
package com.ixlara.corelibrary.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Window;
import android.view.WindowManager;

import com.ixlara.corelibrary.utils.PermissionCallback;
import com.ixlara.corelibrary.utils.PermissionUtils;

/**
空页面，用于请求权限
 */
public class PermissonEmptyActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    public static String permissionKey = "PERMISSON_KEY";
    /**
     * Created with the instance, before onCreate fills url and fileName; the callback reads those
     * fields only when a result arrives.
     */
    private PermissionCallback permissionCallback = new ActivityPermissionCallback(this);
    String url;
    String fileName;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        url = getIntent().getStringExtra("intent_url");
        fileName = getIntent().getStringExtra("fileName");
        // A missing extra yields -1, which reaches default and closes the activity at once; keys 1
        // and 2 make the identical request with code 8.
        int permissonKey = getIntent().getIntExtra(permissionKey, -1);
        switch (permissonKey) {//请求指定权限
            case 1:
                PermissionUtils.requestPermission(this, 8, permissionCallback);
                break;
            case 2:
                PermissionUtils.requestPermission(this, 8, permissionCallback);
                break;
            default:
                finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final
                                           int[] grantResults) {
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }
}
