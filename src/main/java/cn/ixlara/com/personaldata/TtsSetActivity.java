/*
 * Settings screen for text-to-speech. It shows two switches whose starting states come from
 * ReaderHelper.getHeadset() and getCall(), and hands later changes to TtsHeadsetChangeListener and
 * TtsCallChangeListener. Tapping the tts_rel row opens TTSUtils' person-select picker. The
 * generated view binder fills the @Bind fields before initView uses them.
 */
package cn.ixlara.com.personaldata;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.util.ReaderHelper;
import cn.ixlara.com.widget.SwitchButton;

import com.ixlara.corelibrary.tts.TTSUtils;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallBack;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

public class TtsSetActivity extends IMreadActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.tts_rel)
    RelativeLayout ttsRel;
    @Bind(R.id.headset_switch)
    SwitchButton headsetSwitch;
    @Bind(R.id.headset_rel)
    RelativeLayout headsetRel;
    @Bind(R.id.call_switch)
    SwitchButton callSwitch;
    @Bind(R.id.call_rel)
    RelativeLayout callRel;
    @Bind(R.id.content)
    LinearLayout content;

    @Override
    public void OnEditorActionEnter(TextView textView, int actionId, KeyEvent event) {

    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_tts_set;
    }

    @Override
    protected int setMenuResId() {
        return 0;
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
    protected String setVolleyTag() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected LoadingViewCallBack getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button finishes the screen; all other items go to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_tts_set));
        // The saved states are applied before the listeners are attached below, so loading them
        // never reaches those listeners.
        if (ReaderHelper.getHeadset()) {
            headsetSwitch.setChecked(true);
        } else {
            headsetSwitch.setChecked(false);
        }
        if (ReaderHelper.getCall()) {
            callSwitch.setChecked(true);
        } else {
            callSwitch.setChecked(false);
        }
        // Each listener receives this activity; what a change stores is decided inside those
        // listener classes.
        headsetSwitch.setOnCheckedChangeListener(new TtsHeadsetChangeListener(this));
        callSwitch.setOnCheckedChangeListener(new TtsCallChangeListener(this));

    }

    @Override
    protected void onThemeChange(boolean night) {

    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
    }

    /**
     * The view binder attaches a click listener to tts_rel for this method; it opens the picker
     * with this activity as context.
     */
    @OnClick(R.id.tts_rel)
    void ttsSet() {
        TTSUtils.getInstance().showPresonSelect(this);
    }

    @Override
    protected int setToolBarDayIcon() {
        // Always the back arrow: unlike SignInActivity, this screen has no close-icon option.
        return R.drawable.icon_toolbar_back_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }
}
