/*
 * Handles the Weibo user-info response for IMreadLoginActivity. A non-empty response that
 * ResponseParser can parse is passed, still as the raw string, to the presenter's sina_login. An
 * unparsable one is shown as a long toast, and a null or empty one shows "error".
 */
package cn.ixlara.com.personaldata;

import android.text.TextUtils;
import android.widget.Toast;

import cn.ixlara.com.util.weibo.ResponseParser;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

final class SinaLoginListener implements RequestListener {
    final IMreadLoginActivity activity;

    SinaLoginListener(IMreadLoginActivity activity) {this.activity = activity;}

    @Override
    public final void onComplete(String response) {
        Logger.i("dev-response=" + response);
        // TextUtils.isEmpty treats null and "" alike, so both take the "error" branch.
        if (!TextUtils.isEmpty(response)) {
            // 解析成功才进行微博登录
            if (ResponseParser.parse(response) != null) {
                activity.presenter.sina_login(response);
            } else {
                Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
            }
        } else {
            ToastUtil.showToast("error");
        }
    }

    @Override
    public final void onWeiboException(WeiboException e) {
        ToastUtil.showToast(e.getMessage());
    }
}
