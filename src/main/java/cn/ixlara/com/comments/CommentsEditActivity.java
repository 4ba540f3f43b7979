/*
 * Screen for writing a comment or a reply on a content item. initView reads the content id, type,
 * parent comment, resource and replied nickname from the launching intent. The toolbar's send item
 * hands the trimmed text and those values to the presenter. A successful post shows a toast,
 * closes the screen and broadcasts the result hint. Backing out with unsent text asks for
 * confirmation first.
 */
package cn.ixlara.com.comments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.comments.presenter.CommentsPresenter2;
import cn.ixlara.com.comments.presenter.impl.CommentsPresenterImpl;
import cn.ixlara.com.comments.view.CommentsView;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.widget.dialog.CustomDialog;

import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

public class CommentsEditActivity extends IMreadActivity implements CommentsView {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.edit)
    EditText edit;
    @Bind(R.id.text)
    TextView text;
    String contentId;
    String intentType, comments, resource;
    /**
     * Created at the end of initView; the send item reads it only on a later tap.
     */
    CommentsPresenter2 presenter;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_comments_edit;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int setMenuResId() {
        return IMReadApplication.darkTheme ? R.menu.menu_fly_dark : R.menu.menu_fly;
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
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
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
        // An extra that is not present yields null, and these four values go to the presenter
        // unchanged.
        contentId = getIntent().getStringExtra("content_id");
        intentType = getIntent().getStringExtra("intent_type");
        comments = getIntent().getStringExtra("intent_comments");
        resource = getIntent().getStringExtra("intent_resource");
        String nickName = getIntent().getStringExtra("intent_nickname");
        getSupportActionBar().setTitle(getResources().getString(R.string.send_comments));
        ReaderHelper.setEditThemeColor(this, edit);
        text.setVisibility(View.GONE);
        // The hint names the replied user only when a nickname was passed: the reply label, a tab,
        // then the name. Without a nickname the layout's own hint stays.
        if (!TextUtils.isEmpty(nickName)) {
            edit.setHint(getResources().getString(R.string.reply) + "\t" + nickName);
        }

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean flag = true;
                switch (item.getItemId()) {
                    case R.id.action_fly:
                        // Whitespace-only input counts as empty and shows a prompt instead of
                        // posting; the same trimmed text is what gets sent.
                        if (TextUtils.isEmpty(edit.getText().toString().trim())) {
                            ToastUtil.showToast(R.string.input_comments_info);
                        } else {
                            presenter.postData(contentId, intentType, edit.getText().toString().trim(), comments, resource);
                        }
                        // Returns false for the send item and true for every other item, so the
                        // toolbar gets different results for the two cases.
                        flag = false;
                        break;
                }
                return flag;
            }
        });
        edit.addTextChangedListener(new CommentInputWatcher(this));
        presenter = new CommentsPresenterImpl(this, this);
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {

    }

    @Override
    protected String setVolleyTag() {
        return null;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home://标题栏返回键
                // Unlike the send check, this test does not trim, so whitespace-only text still
                // brings up the exit confirmation. The dialog cannot be cancelled by dismissal, so
                // the user must pick cancel or confirm, and FinishDialogListener handles confirm.
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    finshActivity();
                } else {
                    new CustomDialog.Builder(this).setTitle(R.string.exit_comments)
                            .setCancelable(false).setNegativeButton(getResources().getString(R.string.cancel), null)
                            .setPositiveButton(getResources().getString(R.string.sure), new FinishDialogListener(this)).create().show();
                }
                // Home is reported as handled in both branches, so the base class does not process
                // it.
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Closes the screen before broadcasting; the intent carries the hint under the achieve key for
     * receivers of the comment-success action.
     */
    @Override
    public void postSuccess(String hint) {
        ToastUtil.showToast(R.string.comments_success);
        finshActivity();
        Intent intent = new Intent(AppConstants.ACTION_COMMENT_SUCCESS);
        intent.putExtra("achieve", hint);
        sendBroadcast(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed and does nothing; every other key goes to the base handler.
        return keyCode == KeyEvent.KEYCODE_MENU || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNetworkConnected(int netWorkType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onThemeChange(boolean night) {

    }
}
