/*
 * Shares text plus an image to Weibo through the Weibo SDK. onCreate shows a progress dialog,
 * reads the imgUrl, info, type and contentid extras and registers the API. Unless restored state
 * says the share was already sent, it then starts ImageLoadTask, whose callback calls
 * shareWithWeibo, which checks the installed app and hands off to sendMultiMessage. The Weibo
 * app's reply arrives as an intent routed to onResponse, which finishes the activity. shareStatus
 * stops sending once onDestroy runs.
 */
package cn.ixlara.com.base.thirdparty;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import cn.ixlara.com.R;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * 使用这个来分享到微博
 */
public class WeiboShareActivity extends Activity implements IWeiboHandler.Response {

	/**
	 * Package-private so ImageLoadTask can pass it back into shareWithWeibo.
	 */
	String shareInfo;
	private String imageUrl;
	private IWeiboShareAPI weiboApi;
	private ProgressDialog progressDialog;
	private String logTag="dev";
	/**
	 * 分享的类型
	 */
	private String shareType;
	@SuppressWarnings("unused")
	private String contentId;
	/**
	 * Set to 0 in onDestroy; shareWithWeibo and sendMultiMessage both check it, so an image task
	 * finishing after destruction sends nothing.
	 */
	private int shareStatus = 1;// 1可以分享
	/**
	 * Saved in onSaveInstanceState so a recreated activity skips reloading and resending.
	 */
	private boolean shareSent = false;
	/**
	 * Static and written by ImageLoadTask; while it is still null, createImageObject falls back to
	 * the bundled logo resource.
	 */
	static Bitmap logoBitmap=null;

	/**
	 * 创建图片消息对象。
	 * 
	 * @return 图片消息对象。
	 */
	private ImageObject createImageObject() {
		ImageObject imageObject = new ImageObject();
		if(logoBitmap==null){
			logoBitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.logo);
		}
		imageObject.setImageObject(logoBitmap);
		if (logoBitmap != null) {
			logoBitmap.recycle();
		}
		return imageObject;
	}

	/**
	 * 微博分享
	 * 
	 */
	final void shareWithWeibo(String shareinfo) {
		// Requires the Weibo app to report API support at level 10351 or above; otherwise a short
		// toast (duration 0) explains why and the activity finishes.
		if (shareStatus == 1) {
			if (weiboApi.isWeiboAppSupportAPI()) {
				int supportApi = weiboApi.getWeiboAppSupportAPI();
				if (supportApi >= 10351) {
					sendMultiMessage(shareinfo); // 分享（带图片）
				} else {
					Toast.makeText(this, R.string.no_sina_version, 0).show();
					finish();
				}
			} else {
				Toast.makeText(this, R.string.no_sina, 0).show();
				finish();
			}
		}
	}

	/**
	 * 发送支持多Weibo的Message。
	 * 
	 * @param share
	 *            分享的文本。
	 */
	private void sendMultiMessage(String share) {
		// 创建微博分享消息对象
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.textObject = createTextObject(share);
		weiboMessage.imageObject = createImageObject();
		// 创建微博请求对象
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		// Checked again because the image work ran asynchronously; shareSent is set only after the
		// request has been handed to the SDK.
		if (shareStatus == 1) {
			progressDialog.dismiss();
			weiboApi.sendRequest(this, request);
			shareSent = true;
		}
	}

	/**
	 * 创建文本消息对象。
	 * 
	 * @return 文本消息对象。
	 */
	private static TextObject createTextObject(String share) {
		// Null or empty text yields a null text object, so the message carries only the image.
		if ((!TextUtils.isEmpty(share)) && share != null) {
			TextObject textObject = new TextObject();
			textObject.text = share;
			return textObject;
		}
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.i("dev----requestCode=" + requestCode + "=resultCode=" + resultCode + "=data=" + data);
		switch (requestCode) {
		// A result for request code 765 closes the activity; other codes are only logged.
		case 765:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_weiboshare);

		// The user cannot cancel it; it is dismissed when the request is sent, on the
		// restored-state branch, or in onDestroy.
		progressDialog = ProgressDialog.show(WeiboShareActivity.this, null, "正在分享...", false, false);
		imageUrl = getIntent().getStringExtra("imgUrl");
		shareInfo = getIntent().getStringExtra("info");
		shareType = getIntent().getStringExtra("type");
		contentId = getIntent().getStringExtra("contentid");
		// ------------微博分享id--------------
		weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		weiboApi.registerApp();
		// After recreation the launching intent is handed to the SDK, so a reply delivered
		// meanwhile still reaches onResponse.
		if (savedInstanceState != null) {
			weiboApi.handleWeiboResponse(getIntent(), this);
		}
		if (savedInstanceState != null && savedInstanceState.getBoolean("shareSent")) {
			shareSent = true;
			progressDialog.dismiss();
		} else {
			new ImageLoadTask(this).execute(imageUrl);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("shareSent", shareSent);
	}

	@Override
	protected void onDestroy() {
		shareStatus = 0;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The Weibo app returns here as a new intent, which the SDK parses before calling
		// onResponse.
		weiboApi.handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Code 2 shows and logs errMsg; every code then sets RESULT_OK and finishes.
		switch (baseResp.errCode) {
		case 2:
			ToastUtil.showToast("Error Message: " + baseResp.errMsg);
			Logger.i(logTag, "ERROR=" + baseResp.errMsg);
			break;
		default:
			break;
		}
		setResult(Activity.RESULT_OK);
		finish();
	}
}
