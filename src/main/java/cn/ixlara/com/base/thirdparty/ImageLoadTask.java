/*
 * Decodes a bitmap off the UI thread from the first execute argument, stores it in
 * WeiboShareActivity's static logoBitmap, then has the owning activity share its shareInfo text.
 */
package cn.ixlara.com.base.thirdparty;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import cn.ixlara.com.util.FileUtils;

/**
 * 根据图片路径获得本地或网络的图片
 */
final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
	@Override
	protected final Bitmap doInBackground(String... params) {
		return FileUtils.GetLocalOrNetBitmap(params[0]);
	}

	@Override
	protected final void onPostExecute(Bitmap result) {
		super.onPostExecute(result);
		WeiboShareActivity.logoBitmap = result;
		activity.shareWithWeibo(activity.shareInfo);
	}

	final WeiboShareActivity activity;

	ImageLoadTask(WeiboShareActivity activity) {
		super();
		this.activity = activity;
	}
}
