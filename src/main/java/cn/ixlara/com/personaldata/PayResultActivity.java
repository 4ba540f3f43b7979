/*
 * Reads the two extras that PayPhoneActivity.showResult puts in its bundle and, in initView, sets
 * the image, headline and reason line from them. The button and the toolbar's home item both close
 * the screen through finshActivity.
 */
package cn.ixlara.com.personaldata;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;

import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

/**
 * How a phone bill payment ended (extras "pay_result", true when paid, and "pay_message", the
 * server's reason when not); its button goes back.
 */
public class PayResultActivity extends IMreadActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.pay_result_img)
    ImageView payResultImg;
    @Bind(R.id.pay_result_text)
    TextView payResultText;
    @Bind(R.id.pay_result_msg)
    TextView payResultMsg;
    @Bind(R.id.pay_result_btn)
    Button payResultBtn;

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.pay_result_title);
        // A missing extra counts as a failure, so success is shown only when the sender passed
        // true.
        boolean paid = getIntent().getBooleanExtra("pay_result", false);
        payResultImg.setImageResource(paid ? R.drawable.pay_result_success : R.drawable.pay_result_fail);
        payResultText.setText(paid ? R.string.pay_success : R.string.pay_fail);
        // A null or empty message hides the line; a successful payment always passes null, and so
        // does a failure with no server text.
        String message = getIntent().getStringExtra("pay_message");
        if (TextUtils.isEmpty(message)) {
            payResultMsg.setVisibility(View.GONE);
        } else {
            payResultMsg.setText(message);
        }
    }

    /**
     * Wired to pay_result_btn by the view binder.
     */
    void paybtn() {
        finshActivity();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finshActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    /**
     * This screen has no swipe layout, loading view or loading callback; it does not change after
     * initView has run.
     */
    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }

    @Override
    protected String setVolleyTag() {
        return null;
    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {
    }

    @Override
    protected void onThemeChange(boolean isNight) {
    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }
}
