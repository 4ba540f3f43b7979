/*
 * Last intro page, where the reader picks one of four reading preferences and then starts the app.
 * The views for every option lead into selectOption, which shows one highlight image, hides the
 * other three, syncs the checkboxes and stores a code under READ_PREFERENCES. onViewCreated
 * preselects the first option and reads the permission flags from the arguments; startBtn later
 * uses those flags in the same exit flow as the other intro pages.
 */
package cn.ixlara.com.other.splash;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.base.BaseFragment;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.main.MainActivity;
import cn.ixlara.com.other.permission.PermissionsActivity;
import cn.ixlara.com.util.ClickUtil;

import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;

public class ProductTourLastFragment extends BaseFragment {

    /**
     * One highlight image per option; after a selectOption call that gets past its check, only the
     * chosen one is visible, and that visibility is how selectOption tells that an option is
     * already chosen.
     */
    @Bind(R.id.boy_color)
    ImageView boy_color;
    @Bind(R.id.girl_color)
    ImageView girl_color;
    @Bind(R.id.pro_color)
    ImageView pro_color;
    @Bind(R.id.other_color)
    ImageView other_color;


    /**
     * The checkboxes mirror the choice: the chosen one is checked and made unclickable, and the
     * others are unchecked and clickable.
     */
    @Bind(R.id.boy_checkbox)
    CheckBox boy_checkbox;
    @Bind(R.id.girl_checkbox)
    CheckBox girl_checkbox;
    @Bind(R.id.pro_checkbox)
    CheckBox pro_checkbox;
    @Bind(R.id.other_checkbox)
    CheckBox other_checkbox;

    @Bind(R.id.boy_btn)
    Button boy_btn;

    /**
     * Takes one of the four highlight images. If it is already visible the call does nothing, so
     * repeated clicks neither re-animate it nor rewrite the preference. Otherwise the matching
     * case runs, and then the image is shown and popped in by scaling both axes from 0 up to 1.2
     * and back to 1 over one second.
     */
    private void selectOption(View bootFocus) {
        if (bootFocus.getVisibility() != View.VISIBLE) {
            switch (bootFocus.getId()) {
                case R.id.boy_color:
                    girl_color.setVisibility(View.GONE);
                    pro_color.setVisibility(View.GONE);
                    other_color.setVisibility(View.GONE);
                    boy_checkbox.setChecked(true);
                    girl_checkbox.setChecked(false);
                    pro_checkbox.setChecked(false);
                    other_checkbox.setChecked(false);
                    // Codes written per case: boy "1", girl "2", pro "3", other "0".
                    Prefs.putString("READ_PREFERENCES", "1");
                    // Making the checked box unclickable stops a click on it from unchecking it;
                    // its row and button still call selectOption, which returns early.
                    boy_checkbox.setClickable(false);
                    girl_checkbox.setClickable(true);
                    pro_checkbox.setClickable(true);
                    other_checkbox.setClickable(true);
                    break;
                case R.id.girl_color:
                    boy_color.setVisibility(View.GONE);
                    pro_color.setVisibility(View.GONE);
                    other_color.setVisibility(View.GONE);
                    boy_checkbox.setChecked(false);
                    girl_checkbox.setChecked(true);
                    pro_checkbox.setChecked(false);
                    other_checkbox.setChecked(false);
                    Prefs.putString("READ_PREFERENCES", "2");
                    boy_checkbox.setClickable(true);
                    girl_checkbox.setClickable(false);
                    pro_checkbox.setClickable(true);
                    other_checkbox.setClickable(true);
                    break;
                case R.id.pro_color:
                    boy_color.setVisibility(View.GONE);
                    girl_color.setVisibility(View.GONE);
                    other_color.setVisibility(View.GONE);
                    boy_checkbox.setChecked(false);
                    girl_checkbox.setChecked(false);
                    pro_checkbox.setChecked(true);
                    other_checkbox.setChecked(false);
                    Prefs.putString("READ_PREFERENCES", "3");
                    boy_checkbox.setClickable(true);
                    girl_checkbox.setClickable(true);
                    pro_checkbox.setClickable(false);
                    other_checkbox.setClickable(true);
                    break;
                case R.id.other_color:
                    boy_color.setVisibility(View.GONE);
                    girl_color.setVisibility(View.GONE);
                    pro_color.setVisibility(View.GONE);
                    boy_checkbox.setChecked(false);
                    girl_checkbox.setChecked(false);
                    pro_checkbox.setChecked(false);
                    other_checkbox.setChecked(true);
                    Prefs.putString("READ_PREFERENCES", "0");
                    boy_checkbox.setClickable(true);
                    girl_checkbox.setClickable(true);
                    pro_checkbox.setClickable(true);
                    other_checkbox.setClickable(false);
                    break;
            }
            // An id outside the four cases skips the switch but is still shown and animated here.
            bootFocus.setVisibility(View.VISIBLE);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(1000);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            ArrayList<Animator> animatorList = new ArrayList<>();
            // One set of keyframes serves both axes; the set plays them together on an
            // accelerate-decelerate curve.
            float[] v1 = new float[]{0.0f, 1.2f, 1.0f};
            ObjectAnimator scalex = ObjectAnimator.ofFloat(bootFocus, "ScaleX", v1);
            ObjectAnimator scaley = ObjectAnimator.ofFloat(bootFocus, "ScaleY", v1);
            animatorList.add(scalex);
            animatorList.add(scaley);
            animatorSet.playTogether(animatorList);
            animatorSet.start();
        }
    }

    /**
     * Filled from the arguments in onViewCreated; false until then, or whenever a key is missing.
     */
    private boolean phonePermissionGranted;
    private boolean systemSettingGranted;
    private boolean sdCardPermissionGranted;

    /**
     * Stores the flags in arguments so a recreated fragment reads the same values.
     */
    public static ProductTourLastFragment newInstance(boolean phonePermissionGranted, boolean systemSettingGranted, boolean sdCardPermissionGranted) {
        ProductTourLastFragment f = new ProductTourLastFragment();
        Bundle args = new Bundle();
        args.putBoolean("PERMISSION_PHONE_STATE", phonePermissionGranted);
        args.putBoolean("PERMISSION_SYSTEM_SETTING", systemSettingGranted);
        args.putBoolean("PERMISSION_SD_CARD", sdCardPermissionGranted);
        f.setArguments(args);
        return f;
    }

    /**
     * Each handler is reached from its option's checkbox, button and row.
     */
    @OnClick({R.id.boy_checkbox, R.id.boy_btn, R.id.boy_rel})
    void boy_btn() {
        selectOption(boy_color);
    }

    @OnClick({R.id.girl_checkbox, R.id.girl_btn, R.id.girl_rel})
    void girl_btn() {
        selectOption(girl_color);
    }

    @OnClick({R.id.pro_checkbox, R.id.pro_btn, R.id.pro_rel})
    void pro_btn() {
        selectOption(pro_color);
    }

    @OnClick({R.id.other_checkbox, R.id.other_btn, R.id.other_rel})
    void other_rel() {
        selectOption(other_color);
    }


    @OnClick(R.id.startBtn)
    void startBtn() {
        // Same exit flow as the start button on the plain intro pages: it saves the version, then
        // either sends a refresh broadcast and closes back to the about-us caller, or opens the
        // main screen when all three flags are true and the permission screen with the flags
        // otherwise.
        if (ClickUtil.isFastClick()) {
            Prefs.put("HAS_SHOW_WELCOME", true);                //首次说明不显示了,因为已经看过了
            Prefs.put("APP_VERSION_NAME", AppUtil.getAppVersionName(getContext()));

            if (getActivity().getIntent().getBooleanExtra("intent_about_us", false)) {  //从关于我们页面进入
                if (getActivity() instanceof IMreadActivity) {
                    Intent intent = new Intent(AppConstants.ACTION_REFRESH_DATA);
                    getActivity().sendBroadcast(intent);
                    IMReadApplication.isReturnFromProductTour = true;
                    ((IMreadActivity) getActivity()).finshActivity();
                }
            } else {
                if (phonePermissionGranted && systemSettingGranted && sdCardPermissionGranted) {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                } else {  //被拒绝过或没开启
                    Intent intent = new Intent(getActivity(), PermissionsActivity.class);
                    intent.putExtra("PERMISSION_PHONE_STATE", phonePermissionGranted);
                    intent.putExtra("PERMISSION_SYSTEM_SETTING", systemSettingGranted);
                    intent.putExtra("PERMISSION_SD_CARD", sdCardPermissionGranted);
                    startActivity(intent);
                }
                // Finishes the tour activity after either destination.
                getActivity().finish();
            }
        }
    }

    /**
     * Layout for this page; the other overrides return null or do nothing, so the loading,
     * swipe-to-load, broadcast, theme and lazy-lifecycle hooks stay unused.
     */
    @Override
    protected final int getLayoutId() {
        return R.layout.welcome_fragment4;
    }


    @Override
    protected final String getRequestTag() {
        return null;
    }

    @Override
    protected final View getContentView() {
        return null;
    }

    @Override
    protected final LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected final void onLazyLoad() {

    }

    @Override
    protected final SwipeToLoadLayout getSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected final void actionEventBroadCast(int self) {

    }

    @Override
    protected final void onThemeChange(boolean isRedTheme) {

    }

    @Override
    protected final void onLazyResume() {

    }

    @Override
    protected final void onLazyPause() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs first, so READ_PREFERENCES is set to "1" whenever the page view is created, unless
        // the boy highlight is already visible; this relies on the bound view fields being set by
        // now.
        selectOption(boy_color);
        // The flags are read after the preselection and before super; startBtn reads them only on
        // a later click.
        phonePermissionGranted = getArguments().getBoolean("PERMISSION_PHONE_STATE", false);
        systemSettingGranted = getArguments().getBoolean("PERMISSION_SYSTEM_SETTING", false);
        sdCardPermissionGranted = getArguments().getBoolean("PERMISSION_SD_CARD", false);
        super.onViewCreated(view, savedInstanceState);
    }

}
