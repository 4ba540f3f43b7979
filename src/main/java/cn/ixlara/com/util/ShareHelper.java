/*
 * Share entry point used by screens. shareMethods checks the network, works out the target URL and
 * shows a ShareDialog whose five entries get click listeners. Those listeners read this helper's
 * package-private fields (activity, type, contentId, tencent, wxApi, shareDialog, thumbBitmap)
 * when clicked. QQ shares go through doShareToQQ to the main thread. WeChat shares run on worker
 * threads, and WeChat replies call the static shareOkAchieve to report the share. cancel() clears
 * those fields, so it belongs after the dialog is no longer needed.
 */
package cn.ixlara.com.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.widget.dialog.ShareDialog;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.GradListener;
import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享工具：弹出分享对话框，处理新浪、微信、QQ 分享
 */
public final class ShareHelper implements IWeiboHandler.Response {
	/**
	 * type and contentId are sent with the share-achievement request and passed to the Weibo share
	 * screen.
	 */
	String type;
	String contentId;
	Tencent tencent;
	/**
	 * Static, so it is shared by every helper instance; shareMethods sets it to true when the
	 * dialog is shown.
	 */
	public static boolean isSharing = false;
	Activity activity;
	ShareDialog shareDialog;
	IWXAPI wxApi;
	/**
	 * Thumbnail cached across WeChat share tasks; a task reloads it when it is null or recycled.
	 */
	Bitmap thumbBitmap;

	public ShareHelper(Activity activity, String type, String contentId) {
		// This is false only when activity is null, and then every field stays null.
		if (activity instanceof Activity) {
			this.activity = activity;
			tencent = Tencent.createInstance(AppConstants.TENCENT_APP_ID, activity);
			wxApi =WXAPIFactory.createWXAPI(this.activity,"YOUR_WECHAT_APP_ID");
			this.type=type;
			this.contentId=contentId;
		}
	}

	/**
	 * 分享调用接口
	 * @param activity
	 * @param type  分享类型
	 * @param contentId    分享内容id
	 */
	public static void shareOkAchieve(final Context activity, String type, String contentId){
		shareOkAchieve(activity, type, contentId,null);
	}

	/**
	 * 分享调用接口
	 * @param activity
	 * @param type  分享类型
	 * @param contentId    分享内容id
	 */
	public static void shareOkAchieve(final Context activity,String type,String contentId,GradListener gradListener){
		Map<String, String> mapbody = new HashMap<>();
		mapbody.put("type", type);
		mapbody.put("content_id", contentId);
		// Each share type reuses this one callback; the request code is 0 and the first argument
		// is null.
		HttpFactory.getInstance().post(null,ApiUrls.getShareAchieve(),0,mapbody,ApiUrls.getMapHeaders(null),new ShareAchieveCallback(activity,gradListener));
	}

	/** 关闭分享对话框并释放持有的对象 */
	public final void cancel() {
		if (shareDialog != null) {
			shareDialog.dismiss();
		}
		// The references are dropped after dismissing so that the activity and SDK objects are not
		// kept alive by this helper.
		shareDialog = null;
		activity = null;
		tencent = null;
		wxApi = null;
	}

	static String generateTransaction(String type) {
		// A null type gives the current milliseconds alone; "webpage" gives "webpage" followed by
		// those digits.
		String transation = type == null ? String.valueOf(System
				.currentTimeMillis()) : type + System.currentTimeMillis();
		return transation;

	}

	/** 分享到qq回调事件 */
	IUiListener qqListener = new QqListenerAdapter(this);

	/** 发送到qq 或者qq空间，具体的分享事件处理 */
	public void doShareToQQ(final Bundle params) {
		// Posting to the main handler lets callers on any thread start a QQ share.
		ThreadManager.getMainHandler().post(new QqShareTask(this,params));
	}

	/**
	 * 弹出分享对话框
	 *
	 * @param title
	 * @param description
	 * @param avatar
	 * @param readActivityStr
	 */
	public void shareMethods(final String title, final String description,
			final String avatar, final String readActivityStr) {
		// With no network, a toast is shown and no dialog is built.
		if(!NetworkStatus.isNetworkAvailable(activity)){
			Toast.makeText(activity,R.string.expert_network_fail_again, Toast.LENGTH_LONG).show();
			return;
		}

		String imgUrl=avatar;  //logo图片地址
		Logger.i("share-_title=" + title + "=_description=" + description
				+ "=_avatar=" + avatar + "=readActivityStr="
				+ readActivityStr);
		String targetUrl="";
		/* 分享链接为空或不含 http 时使用默认地址；阅读历史页面追加 user_id */
		if(!TextUtils.isEmpty(readActivityStr)&&readActivityStr.contains("http")){
			targetUrl =readActivityStr;
			if (readActivityStr.contains("readHistory.html")) {
				// Requires currentUser to be set. For example, ".../readHistory.html" becomes
				// ".../readHistory.html?user_id=42".
				String  user_id= ""+IMReadApplication.currentUser.getUser_id();
				String user = "?user_id=" + user_id;
				StringBuffer buffer = new StringBuffer(readActivityStr);
				buffer.append(user);
				targetUrl=buffer.toString();
			}
		}else{
			targetUrl="http://www.bookapp.example";
		}
		Logger.e("share", "_title=" + title + "=_description=" + description
				+ "=_avatar=" + avatar);
		/*
		 * 构建各分享渠道的点击事件
		 */
		shareDialog = new ShareDialog(activity)
				.builder()
				.setCancelable(true)
				.setCanceledOnTouchOutside(true)
				.setSina(new WeiboShareClickListener(this, title, description, targetUrl, imgUrl))
				.setWeChatLine(new WeChatSessionClickListener(this, targetUrl, title, description, imgUrl))
				.setWeChatCircle(new WeChatTimelineClickListener(this, targetUrl, title, description, imgUrl))
				.setQQ(new QZoneShareClickListener(this, title, targetUrl, description, imgUrl))
				.setQQzone(new QqShareClickListener(this, title, targetUrl, description, imgUrl));
		// The dialog is assigned to shareDialog before show, and the click listeners dismiss it
		// through that field.
		isSharing = true;
		shareDialog.show();
		// Recycling the cached thumbnail makes the next WeChat task load a fresh image for this
		// share's URL.
		if (null != thumbBitmap && !thumbBitmap.isRecycled()) {
			thumbBitmap.recycle();
		}

	}

	/** 新浪分享回调，此处不做处理 */
	@Override
	public void onResponse( BaseResponse baseResponse) {


	}
}
