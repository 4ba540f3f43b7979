/*
 * Handles the continue tap on the welcome tour. It records that the welcome was shown, along with
 * the app version. Unless the PRODUCT flag is set, it then opens the permissions screen when any
 * of the three grants is missing, or the main screen otherwise. On every tap it finishes the
 * hosting activity and resets PRODUCT to false.
 */
package cn.ixlara.com.other.splash;

import android.content.Intent;
import android.view.View;

import cn.ixlara.com.main.MainActivity;
import cn.ixlara.com.other.permission.PermissionsActivity;

import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.utils.Prefs;

final class WelcomeContinueListener implements View.OnClickListener {
    final ProductTourFragment fragment;

    WelcomeContinueListener(ProductTourFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Prefs.put("HAS_SHOW_WELCOME",true);
        Prefs.put("APP_VERSION_NAME", AppUtil.getAppVersionName(this.fragment.getContext()));
        // When PRODUCT is true, no screen is started and the activity simply finishes.
        if(!Prefs.getBoolean("PRODUCT",false)) {
            if(!this.fragment.phonePermissionGranted
                    || !this.fragment.systemSettingGranted
                    || !this.fragment.sdCardPermissionGranted) {
                // Each extra carries the current grant state, so phone granted but settings denied
                // gives PERMISSION_PHONE_STATE true and PERMISSION_SYSTEM_SETTING false.
                Intent intent;
                (intent = new Intent(this.fragment.getActivity(), PermissionsActivity.class)).putExtra("PERMISSION_PHONE_STATE", this.fragment.phonePermissionGranted);
                intent.putExtra("PERMISSION_SYSTEM_SETTING", this.fragment.systemSettingGranted);
                intent.putExtra("PERMISSION_SD_CARD", this.fragment.sdCardPermissionGranted);
                this.fragment.startActivity(intent);
            } else {
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), MainActivity.class));
            }
        }

        // The flag is reset after finish, so the next tap takes the normal routing path.
        this.fragment.getActivity().finish();
        Prefs.putBoolean("PRODUCT",false);
    }
}
