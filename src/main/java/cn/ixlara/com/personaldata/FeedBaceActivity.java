/*
 * Feedback screen. The send item of menu_feedback calls send, which needs non-empty text. send
 * posts that text with the optional contact to FeedBaceUrl under a loading dialog, and on success
 * toasts the server's success string and closes the screen. Each of the three contact rows copies
 * a fixed string resource to the clipboard through copy and toasts it. Failures keep the screen
 * open and toast, in turn, the server's error message, the network message, or a general failure
 * for unreadable JSON.
 */
package cn.ixlara.com.personaldata;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.util.ApiUrls;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.vo.ErrorVo;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈: the user's words go to the server (the toolbar's send action); the QQ group, Weibo and
 * WeChat accounts are copied with a tap.
 */
public class FeedBaceActivity extends IMreadActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.feedback_content)
    EditText feedbackContent;
    @Bind(R.id.feedback_contact)
    EditText feedbackContact;
    @Bind(R.id.feedback_qq)
    RelativeLayout feedbackQq;
    @Bind(R.id.feedback_sina)
    RelativeLayout feedbackSina;
    @Bind(R.id.feedback_wechat)
    RelativeLayout feedbackWechat;

    @OnClick(R.id.feedback_qq)
    void copyQqNum() {
        copy(R.string.feedback_qq_num);
    }

    @OnClick(R.id.feedback_sina)
    void copySinaNum() {
        copy(R.string.feedback_sina_num);
    }

    @OnClick(R.id.feedback_wechat)
    void copyWeChatNum() {
        copy(R.string.feedback_wechat_num);
    }

    /**
     * One path for all three rows: the text is both the clip label and the clip content, and
     * feedback_copied formats it into the confirmation toast.
     */
    private void copy(int textId) {
        String text = getResources().getString(textId);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        ToastUtil.showToast(getResources().getString(R.string.feedback_copied, text));
    }

    void send() {
        // Only the content is required, and text of only spaces counts as empty after trim; an
        // empty contact is still sent.
        String content = feedbackContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(R.string.feedback_empty);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        params.put("contact", feedbackContact.getText().toString().trim());
        // The dialog is shown only after the check passes, and each of the four listener methods
        // hides it, so no outcome leaves it up.
        showTransLoadingDialog();
        HttpFactory.getInstance().post(null, ApiUrls.FeedBaceUrl(), 0, params, ApiUrls.getMapHeaders(null),
                new JsonResultListener() {
                    @Override
                    public void onSuccess(int requestId, JSONObject json) {
                        hideTransLoadingDialog();
                        // Shows whatever the server put under success; a missing key gives an
                        // empty string through optString.
                        ToastUtil.showToast(json.optString("success"));
                        // The screen closes only on success, so the typed text is still there
                        // after any failure.
                        finshActivity();
                    }

                    @Override
                    public void onErrorMsg(int requestId, ErrorVo error) {
                        hideTransLoadingDialog();
                        ToastUtil.showToast(error.getError_msg());
                    }

                    @Override
                    public void onNetError(int requestId, String message) {
                        hideTransLoadingDialog();
                        ToastUtil.showToast(message);
                    }

                    @Override
                    public void onJsonError(int requestId, Object content) {
                        hideTransLoadingDialog();
                        ToastUtil.showToast(R.string.request_failed);
                    }
                });
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.set_feedback);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                return true;
            // action_send is an item of menu_feedback, the menu this screen returns from
            // setMenuResId.
            case R.id.action_send:
                send();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {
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
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_feed_bace;
    }

    /**
     * Unlike the other screens here, this one has a menu, which holds the send action.
     */
    @Override
    protected int setMenuResId() {
        return R.menu.menu_feedback;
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
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void onThemeChange(boolean isNight) {
    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
    }
}
