/*
 * One intro page built from a layout id passed in its arguments, along with the three permission
 * flags. If the layout contains the start button, a click saves that the intro was seen and the
 * app version, then either closes back to the about-us caller or goes on to the main screen or the
 * permission screen and closes the activity.
 */
package cn.ixlara.com.other.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.main.MainActivity;
import cn.ixlara.com.other.permission.PermissionsActivity;
import cn.ixlara.com.util.ClickUtil;

import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.utils.Prefs;

public class ProductTourFragment extends Fragment { //引导页
    boolean phonePermissionGranted;
    boolean systemSettingGranted;
    boolean sdCardPermissionGranted;
    /**
     * The values go into arguments, not fields, so the fragment manager can restore them when it
     * recreates the page; onCreateView reads them back.
     */
    public static ProductTourFragment newInstance(int layoutId, boolean phonePermissionGranted, boolean systemSettingGranted, boolean sdCardPermissionGranted) {
        ProductTourFragment f = new ProductTourFragment();
        Bundle args = new Bundle();
        args.putInt("layoutid", layoutId);
        args.putBoolean("PERMISSION_PHONE_STATE", phonePermissionGranted);
        args.putBoolean("PERMISSION_SYSTEM_SETTING", systemSettingGranted);
        args.putBoolean("PERMISSION_SD_CARD", sdCardPermissionGranted);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, // container 是适配器画布,viewPager对象
                             Bundle savedInstanceState) {
        //inflater.inflate(布局,画布,是否依附之上);
        ViewGroup rootView = (ViewGroup) inflater.inflate(getArguments().getInt("layoutid", -1), container, false);
        // A missing key reads as false, which sends the start button to the permission screen.
        phonePermissionGranted = getArguments().getBoolean("PERMISSION_PHONE_STATE", false);
        systemSettingGranted = getArguments().getBoolean("PERMISSION_SYSTEM_SETTING", false);
        sdCardPermissionGranted = getArguments().getBoolean("PERMISSION_SD_CARD", false);

        // Only layouts that contain this id get a visible, clickable start button; on the other
        // pages the lookup returns null and this block is skipped.
        View button = rootView.findViewById(R.id.welcome3_start);
        if (button != null) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click goes ahead only when isFastClick returns true; otherwise it is
                    // ignored.
                    if (ClickUtil.isFastClick()) {
                        Prefs.put("HAS_SHOW_WELCOME", true);
                        Prefs.put("APP_VERSION_NAME", AppUtil.getAppVersionName(getActivity()));

                        Intent intent = null;
                        // This extra comes from the activity's launch intent. The branch
                        // broadcasts a refresh, sets the application flag and closes through the
                        // base activity's finshActivity; it does nothing if the host is not an
                        // IMreadActivity.
                        if (getActivity().getIntent().getBooleanExtra("intent_about_us", false)) { //从关于我们页面进入
                            if (getActivity() instanceof IMreadActivity) {
                                intent = new Intent(AppConstants.ACTION_REFRESH_DATA);
                                getActivity().sendBroadcast(intent);
                                IMReadApplication.isReturnFromProductTour = true;
                                ((IMreadActivity) getActivity()).finshActivity();
                            }
                        } else {
                            // All three flags must be true to go straight to the main screen;
                            // otherwise they are passed on as extras to the permission screen.
                            if (phonePermissionGranted && systemSettingGranted && sdCardPermissionGranted) {
                                startActivity(new Intent(getActivity(), MainActivity.class));
                            } else {  //被拒绝过或没开启
                                intent = new Intent(getActivity(), PermissionsActivity.class);
                                intent.putExtra("PERMISSION_PHONE_STATE", phonePermissionGranted);
                                intent.putExtra("PERMISSION_SYSTEM_SETTING", systemSettingGranted);
                                intent.putExtra("PERMISSION_SD_CARD", sdCardPermissionGranted);
                                startActivity(intent);
                            }
                            // Runs for both destinations, so the tour is removed from the back
                            // stack.
                            getActivity().finish();
                        }

                    }
                }
            });
        }
        return rootView;
    }
}
