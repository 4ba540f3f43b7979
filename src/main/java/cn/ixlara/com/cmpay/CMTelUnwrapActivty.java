/*
 * Shows the phone number currently bound to the account and runs an unbinding on a worker thread
 * when the button is tapped. initView reads the number, a source id and an unbind URL from the
 * launching intent and builds a ContentRequest. onResume starts BindStatusRunnable on a new thread
 * each time the screen comes back. The button starts CMTelUnwrapReleaseTask, whose results reach
 * the UI thread through a Handler. Leaving through the toolbar arrow reports RESULT_OK to the
 * caller.
 */
package cn.ixlara.com.cmpay;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.bean.cm.CMBindEntity;
import cn.ixlara.com.cmpay.content.ContentRequest;

import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

public class CMTelUnwrapActivty extends IMreadActivity {

    /**
     * These three come from intent extras in initView and stay null if the caller left an extra
     * out.
     */
    String bindPhone;
    String unbindUrl;
    String sourceId;
    ContentRequest contentRequest;
    CMBindEntity bindEntity;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.text_cm_bund_hint)
    TextView textCmBundHint;
    @Bind(R.id.cmtel_unwrap_btn)
    Button cmtelUnwrapBtn;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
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
    protected String setVolleyTag() {
        return null;
    }

    @Override
    protected void onThemeChange(boolean currentIsDay) {

    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_cmtel_unwrap_activty;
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
    protected void initView() {
        getSupportActionBar().setTitle(R.string.cm_pay_phone_tishi);
        String value = getResources().getString(R.string.cm_pay_telbund_have);
        bindPhone = getIntent().getStringExtra("bundphone");
        sourceId = getIntent().getStringExtra("sourceid");
        unbindUrl = getIntent().getStringExtra("unbunderUrl");
        // The hint is the localized prefix followed directly by the number; a missing bundphone
        // extra makes the appended part the text null.
        textCmBundHint.setText(value + bindPhone);
        contentRequest = new ContentRequest(this);
    }

    @OnClick(R.id.cmtel_unwrap_btn)
    public void onClick() {
        showTransLoadingDialog();
        // The Handler is created here on the UI thread, so messages the worker thread sends to it
        // are handled by CMTelUnwrapResultCallback on that thread, where views may be touched.
        Handler handler = new Handler(new CMTelUnwrapResultCallback(this));
        new Thread(new CMTelUnwrapReleaseTask(this, handler)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returning true after finishing keeps the superclass from also handling the home
                // item.
                setResult(RESULT_OK);
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting a fresh thread on each resume means the bind status is fetched again every time
        // the screen returns to the foreground.
        new Thread(new BindStatusRunnable(this)).start();
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {

    }
}
