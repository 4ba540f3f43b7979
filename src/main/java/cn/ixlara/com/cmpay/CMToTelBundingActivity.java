/*
 * Shows a screen where the user enters a phone number and a verification code to bind that number,
 * and hands each request to a TelBundPresenter. initView reads the sourceid and bundphone extras,
 * shows which number is currently bound and creates the presenter. onResume then asks the
 * presenter to initialise binding, and the two buttons forward the typed text to it. The presenter
 * is only created in initView, so that must run before onResume or any click.
 */
package cn.ixlara.com.cmpay;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.cmpay.presenter.TelBundPresenter;
import cn.ixlara.com.cmpay.presenter.presenterimpl.TelBundPresenterImpl;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.widget.MaterialEditText;

import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 手机号绑定
 */
public class CMToTelBundingActivity extends IMreadActivity {


	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.get_verification)
	TextView getVerification;
	@Bind(R.id.cm_telbund_btn)
	Button cmTelbundBtn;
	@Bind(R.id.cm_telbund_tishi)
	LinearLayout cmTelbundTishi;
	@Bind(R.id.linear_id)
	LinearLayout linearId;
	@Bind(R.id.text_cm_bund_hint)
	TextView textCmBundHint;
	@Bind(R.id.appBarLayout)
	AppBarLayout appBarLayout;
	@Bind(R.id.usernameWrapper)
	MaterialEditText usernameWrapper;
	@Bind(R.id.verificationWrapper)
	MaterialEditText verificationWrapper;
	/**
	 * Created in initView; onResume and onClick call it without a null check.
	 */
	TelBundPresenter telBundPresenter;

	@Override
	protected int setLayoutResId() {
		return R.layout.activity_cmto_tel_bunding;
	}

	@Override
	protected int setMenuResId() {
		return 0;
	}

	@Override
	protected SwipeToLoadLayout setSwipeToLoadLayout() {
		return null;
	}

	@Override
	protected Toolbar setFullTitleBar() {
		return toolbar;
	}

	@Override
	protected AppBarLayout setAppBarLayout() {
		return appBarLayout;
	}

	@Override
	protected String setVolleyTag() {
		return null;
	}

	@Override
	public void OnEditorActionEnter(TextView view, int actionId, KeyEvent event) {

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
	protected void initView() {
		getSupportActionBar().setTitle(R.string.cm_pay_type);
		ReaderHelper.setEditThemeColor(this, usernameWrapper);
		ReaderHelper.setEditThemeColor(this,verificationWrapper);
		String sourceid = getIntent().getStringExtra("sourceid");
		String bundphone = getIntent().getStringExtra("bundphone");
		// The hint depends on the bundphone extra. If AppUtil does not accept it as a CMCC mobile
		// number, a fixed no-binding message is shown. Otherwise the number is appended directly
		// to the prefix string, with no separator added here.
		if (!AppUtil.isMobileCMCC(bundphone)) {
			textCmBundHint.setText(R.string.cm_pay_telbund_no);
		} else {
			String youphone = getResources().getString(R.string.cm_pay_telbund_have);
			textCmBundHint.setText(youphone + bundphone);
		}
		// Both extras are passed on exactly as read from the intent, and either may be null.
		telBundPresenter = new TelBundPresenterImpl(this, sourceid, bundphone);
	}

	@Override
	public int swipeBackType() {
		return SwipeBackConstants.SWIP_LEFT;
	}

	@Override
	protected boolean isFullScreen() {
		return false;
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Field injection happens here, after super.onCreate has returned, so the bound fields
		// hold views only from this point on.
		ButterKnife.bind(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Leaving through the toolbar's home button reports RESULT_OK to the caller
				// whether or not a number was actually bound.
				setResult(Activity.RESULT_OK);
				finshActivity();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * getVeriFy receives the phone input view and the code button together with the typed number,
	 * so the presenter can work on those views itself. toBundPhone gets only the two typed
	 * strings.
	 */
	@OnClick({R.id.get_verification, R.id.cm_telbund_btn})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.get_verification:
				telBundPresenter.getVeriFy(usernameWrapper, getVerification, usernameWrapper.getText().toString());
				break;
			case R.id.cm_telbund_btn:
				//绑定
				telBundPresenter.toBundPhone(usernameWrapper.getText().toString(), verificationWrapper.getText().toString());
				break;

		}

	}

	@Override
	protected void onNetworkConnected(int resId) {

	}

	@Override
	protected void onNetworkDisConnected() {

	}

	@Override
	protected void onThemeChange(boolean toBeNight) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, not just the first, so coming back from another screen calls
		// initBund again.
		telBundPresenter.initBund();
	}
}
