/*
 * Click handler for a tab title on NoticeOrMsgActivity. With a non-empty user token it switches
 * the ViewPager to the tab index given at construction. Otherwise it routes through
 * LoginInterceptor with ACTION_MSG_LOGIN_SUCCESS and request code 441, which is also stored in the
 * bundle.
 */
package cn.ixlara.com.comments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.util.logininterceptor.LoginInterceptor;

/**
 * 点击Tab
 */
public final class TabClickListener implements View.OnClickListener {
	final NoticeOrMsgActivity activity;
	/**
	 * Index into the activity's fragment list: 0 is notices and 1 is messages.
	 */
	private int tabIndex = 0;

	public TabClickListener(NoticeOrMsgActivity noticeOrMsgActivity, int index) {
		activity = noticeOrMsgActivity;
		tabIndex = index;
	}

	@Override
	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		if (TextUtils.isEmpty(IMReadApplication.currentUser.getToken())) {
			bundle.putInt(AppConstants.LOGIN_BUNDLE_KEY, 441);
			LoginInterceptor.interceptorBroadcast(activity, AppConstants.ACTION_MSG_LOGIN_SUCCESS, bundle, 441);
		} else {
			activity.viewpager.setCurrentItem(tabIndex);
		}
	}
}
