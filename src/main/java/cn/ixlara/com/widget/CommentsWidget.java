/*
 * Builds a comment bar from layout_comments_view. It is styled for the app's light or dark theme
 * and shows a comment count and a write prompt. A host first calls setCommentsInfo or show to
 * store the content id, type and resource id and fill in the count. Taps then pass those three
 * values in a Bundle either to the edit screen through LoginInterceptor or straight to the list
 * screen. The count lives only in msgNumText's text, where the no-data string stands for zero;
 * refresh bumps it and refreshIsLogin updates the login prompt from IMReadApplication.currentUser.
 */
package cn.ixlara.com.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.comments.CommentsEditActivity;
import cn.ixlara.com.comments.CommentsListActivity;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.logininterceptor.LoginInterceptor;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.IntUtil;
import com.ixlara.corelibrary.utils.Prefs;

public class CommentsWidget extends FrameLayout implements View.OnClickListener {

	private ImageView penIcon;
	private ImageView msgIcon;
	private TextView loginText;
	private TextView commentsText;
	private LinearLayout baseLayout,cornersLayout,msgLayout;
	private View rootView;
	private TextView msgNumText;
	private ColorStateList commentsTextColors;
	private ColorStateList msgNumTextColors;
	/**
	 * Kept for resource lookups and cast to Activity in onClick, so a widget that is tapped must
	 * have been built with an Activity context.
	 */
	private Context context;
	/**
	 * contentId and resourceId stay null and commentsType stays 0 until setCommentsInfo or show
	 * runs; onClick sends whatever is stored at tap time.
	 */
	private String contentId;
	private String resourceId;
	private int commentsType;


	public CommentsWidget(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public CommentsWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public CommentsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
	}

	private void initViews(){
		 // Inflated without a parent and attached at the end of initViews, after every child has
		 // been found, given listeners and themed.
		 rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_comments_view,null);
		 penIcon = (ImageView) rootView.findViewById(R.id.pen);
		 msgIcon = (ImageView) rootView.findViewById(R.id.msg);
		loginText = (TextView) rootView.findViewById(R.id.login);
		commentsText = (TextView) rootView.findViewById(R.id.comments_text);
		baseLayout = (LinearLayout) rootView.findViewById(R.id.base_ll);
		cornersLayout = (LinearLayout) rootView.findViewById(R.id.corners_ll);
		msgLayout = (LinearLayout) rootView.findViewById(R.id.msg_ll);

		loginText.setOnClickListener(this);
		msgIcon.setOnClickListener(this);
		penIcon.setOnClickListener(this);
		cornersLayout.setOnClickListener(this);
		commentsText.setOnClickListener(this);
		msgLayout.setOnClickListener(this);
		msgNumText = (TextView) rootView.findViewById(R.id.msg_num);
		msgNumText.setOnClickListener(this);
		// The layout's own text colors are captured before applyTheme runs, so the light branch
		// can restore them after a dark theme replaced them.
		commentsTextColors = commentsText.getTextColors();
		msgNumTextColors = msgNumText.getTextColors();
		applyTheme();
		// The no-data string marks an empty count; refresh and setCommentsInfo compare against
		// this exact string to tell it from a number.
		msgNumText.setText(context.getResources().getString(R.string.no_data_comments));

		addView(rootView);
	}

	/**
	 * Reads IMReadApplication.darkTheme on every call, so refresh re-applies whichever theme is
	 * current. Both branches set the same six views, so switching either way leaves nothing from
	 * the other theme.
	 */
	private void applyTheme() {

		if (IMReadApplication.darkTheme) {
			VectorDrawableCompat vectorDrawableCompat1 =
					VectorDrawableCompat.create(getResources(),
							R.drawable.ic_pen_dark, null);
			penIcon.setImageDrawable(vectorDrawableCompat1);
			VectorDrawableCompat vectorDrawableCompat =
					VectorDrawableCompat.create(getResources(),
							R.drawable.ic_msg_dark, null);
			msgIcon.setImageDrawable(vectorDrawableCompat);
			commentsText.setTextColor(getResources().getColor(R.color.font_color_dark));
			msgNumText.setTextColor(getResources().getColor(R.color.font_color_dark));
			baseLayout.setBackgroundResource(R.color.comments_bg_dark_color);
			cornersLayout.setBackgroundResource(R.drawable.shape_corners_dark);
		}else {
			VectorDrawableCompat vectorDrawableCompat1 =
					VectorDrawableCompat.create(getResources(),
							R.drawable.ic_pen_light, null);
			penIcon.setImageDrawable(vectorDrawableCompat1);
			VectorDrawableCompat vectorDrawableCompat =
					VectorDrawableCompat.create(getResources(),
							R.drawable.ic_msg_light, null);
			msgIcon.setImageDrawable(vectorDrawableCompat);
			commentsText.setTextColor(commentsTextColors);
			msgNumText.setTextColor(msgNumTextColors);
			baseLayout.setBackgroundResource(R.color.comments_bg_light_color);
			cornersLayout.setBackgroundResource(R.drawable.shape_corners_white);
		}

	}

	@Override
	public void onClick(View v) {

		Bundle bundle = new Bundle();
		// The login prompt, pen, comment text and rounded box all open the edit screen. Request
		// code 439 is stored under LOGIN_BUNDLE_KEY and is also passed to LoginInterceptor with
		// the target class name.
		if (loginText == v || penIcon == v || commentsText == v || cornersLayout == v){
			// The type is sent as a string: commentsType 3 becomes "3". intent_comments is always
			// sent empty from here.
			bundle.putString("intent_type",""+commentsType);
			bundle.putString("content_id",contentId);
			bundle.putString("intent_comments","");
			bundle.putString("intent_resource",resourceId);
			bundle.putInt(AppConstants.LOGIN_BUNDLE_KEY, 439);
			Prefs.put("START_COMMITNAME", "CommentsEditActivity");
			LoginInterceptor.interceptor((Activity) context, CommentsEditActivity.class.getName(), bundle, 439);

		}else if (msgIcon == v || msgNumText == v || msgLayout == v){
			bundle.putString("intent_type",""+commentsType);
			bundle.putString("content_id",contentId);
			bundle.putString("intent_comments","");
			bundle.putString("intent_resource",resourceId);
			Prefs.put("START_COMMITNAME", "CommentsListActivity");
			ContentNavigator.readyGo((Activity) context, CommentsListActivity.class, bundle);
		}

	}

	/**
	 * Re-applies the theme, then adds one to the shown count. The no-data string becomes "1", and
	 * "5" becomes "6" via IntUtil.parseInt.
	 */
	public void refresh(){
		applyTheme();
		if(msgNumText.getText().toString().equals(context.getResources().getString(R.string.no_data_comments))){
			msgNumText.setText("1");
		}else{
			int num = IntUtil.parseInt(msgNumText.getText().toString()) + 1;
			msgNumText.setText(String.valueOf(num));
			Logger.i("sun-CommentsWidget-refresh=" + num);
		}
	}

	/**
	 * Only hides the login prompt and switches to published_comments when there is a user with a
	 * non-empty token. Otherwise it shows the prompt and leaves commentsText unchanged.
	 */
	public void refreshIsLogin(){
		if(IMReadApplication.currentUser != null && !TextUtils.isEmpty(IMReadApplication.currentUser.getToken())){
			loginText.setVisibility(View.GONE);
			commentsText.setText(context.getResources().getString(R.string.published_comments));
		}else{
			loginText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the bar for the content a web page names (its count is read on the list screen).
	 */
	public void show(String contentIdStr) {
		// Passing "0" resets the count to the no-data string. Only the content id changes; the
		// previously stored type and resource id are kept.
		setCommentsInfo("0", contentIdStr, commentsType, resourceId);
		refreshIsLogin();
		setVisibility(VISIBLE);
	}

	public void setCommentsInfo(String msgNum,String contentIdStr,int type,String text)
	{
		this.contentId = contentIdStr;
		this.commentsType = type;
		this.resourceId = text;
		// Only the exact string "0" counts as empty; any other value, including "", is shown as
		// given. Neither branch hides loginText; that is left to refreshIsLogin.
		if(msgNum.equals("0")){
			msgNumText.setText(context.getResources().getString(R.string.no_data_comments));
			// A logged-in user sees rob_sofa on an empty count and published_comments on a
			// non-empty one.
			if(IMReadApplication.currentUser != null && !TextUtils.isEmpty(IMReadApplication.currentUser.getToken())){
				commentsText.setText(context.getResources().getString(R.string.rob_sofa));
			}else{
				loginText.setVisibility(View.VISIBLE);
			}
		}else{
			msgNumText.setText(msgNum);
			if(IMReadApplication.currentUser != null && !TextUtils.isEmpty(IMReadApplication.currentUser.getToken())){
				commentsText.setText(context.getResources().getString(R.string.published_comments));
			}else{
				loginText.setVisibility(View.VISIBLE);
			}
		}
	}

}
