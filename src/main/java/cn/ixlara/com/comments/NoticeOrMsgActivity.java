/*
 * Two-tab screen in which a ViewPager pages between a notice list (page 0) and a system message
 * list (page 1), with two TextViews acting as tab titles. initView builds the fragments and
 * adapter, picks the starting page from the current user's notice and praise flags and token, and
 * then wires the page listener and the tab click listeners. The selected title gets the normal
 * font colour and the other the tip colour, in day or night variants. onResume shows or hides the
 * red spot from the same flags, and event type 7 jumps to the message page.
 */
package cn.ixlara.com.comments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.base.adapter.BaseFragmentAdapter;
import cn.ixlara.com.comments.fragment.MsgFragment;
import cn.ixlara.com.comments.fragment.NoticeFragment;

import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;

/**
 * 消息通知和系统消息的显示页面
 */
public class NoticeOrMsgActivity extends IMreadActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.notice)
    TextView notice;
    @Bind(R.id.msg)
    TextView msg;

    @Bind(R.id.red_spot)
    ImageView red_spot;// 消息 提醒 小红点

    /**
     * Pages in adapter order: index 0 is the notice fragment and index 1 the message fragment. The
     * tab listeners and onPageSelected both rely on these indices.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder, so the view fields stay null
        // until this call.
        ButterKnife.bind(this);
    }

    @Override
    public void actionEventBroadCast(int type, String event) {
        super.actionEventBroadCast(type, event);
        if (type == 7) {
            viewpager.setCurrentItem(1);
            sendBroadcast(new Intent(AppConstants.ACTION_MSG_REFRESH_SUCCESS));
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_close_light;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_close_dark;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_notice_or_msg;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected void setupWindowAnimations() {
        slideInBottom();
    }

    @Override
    protected void onThemeChange(boolean isNight) {

    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_TOP;
    }

    /**
     * This screen has no swipe-to-load layout, request tag or loading target view, so each of
     * these hooks returns null.
     */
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
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    /**
     * Order matters here: build the adapter, choose the starting page, and only then attach the
     * listeners.
     */
    @Override
    protected void initView() {

        fragments = new ArrayList<>();
        NoticeFragment noticeFragment = new NoticeFragment();// 显示通知消息
        fragments.add(noticeFragment);
        MsgFragment msgFragment = new MsgFragment();// 显示系统消息
        fragments.add(msgFragment);
        viewpager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments));

        // The message page is chosen only when notice_message is not 1, the token is non-empty and
        // praise_message is 1. For example, notice 0 and praise 1 with a token open page 1, while
        // any other case opens the notice page. The titles are coloured by hand because the page
        // listener is not attached yet.
        if (IMReadApplication.currentUser.getNotice_message() != 1 && !TextUtils.isEmpty(IMReadApplication.currentUser.getToken()) && IMReadApplication.currentUser.getPraise_message() == 1) {
            viewpager.setCurrentItem(1);
            if (IMReadApplication.darkTheme) {
                msg.setTextColor(getResources().getColor(R.color.font_color_dark));
                notice.setTextColor(getResources().getColor(R.color.font_tip_color_dark));
            } else {
                msg.setTextColor(getResources().getColor(R.color.font_color));
                notice.setTextColor(getResources().getColor(R.color.font_tip_color));
            }
        } else {
            showNoticeTab();// 显示通知
        }

        // Attached after the initial selection, so the start-up setCurrentItem never reaches it.
        // From here on, swipes keep the title colours in step.
        viewpager.addOnPageChangeListener(new MyOnPageChangeListener());
        // These indices match the order of the fragments list.
        notice.setOnClickListener(new TabClickListener(this, 0));
        msg.setOnClickListener(new TabClickListener(this, 1));
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {

    }

    /**
     * Selects page 0, highlights the notice title and dims the message title, using day or night
     * colours.
     */
    private void showNoticeTab() {
        viewpager.setCurrentItem(0);
        if (IMReadApplication.darkTheme) {
            notice.setTextColor(getResources().getColor(R.color.font_color_dark));
            msg.setTextColor(getResources().getColor(R.color.font_tip_color_dark));
        } else {
            notice.setTextColor(getResources().getColor(R.color.font_color));
            msg.setTextColor(getResources().getColor(R.color.font_tip_color));
        }
    }

    /**
     * Recolours the two titles when a page is selected. Positions other than 0 and 1 leave the
     * colours unchanged.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    if (IMReadApplication.darkTheme) {
                        notice.setTextColor(getResources().getColor(R.color.font_color_dark));
                        msg.setTextColor(getResources().getColor(R.color.font_tip_color_dark));
                    } else {
                        notice.setTextColor(getResources().getColor(R.color.font_color));
                        msg.setTextColor(getResources().getColor(R.color.font_tip_color));
                    }
                    break;
                case 1:
                    if (IMReadApplication.darkTheme) {
                        msg.setTextColor(getResources().getColor(R.color.font_color_dark));
                        notice.setTextColor(getResources().getColor(R.color.font_tip_color_dark));
                    } else {
                        msg.setTextColor(getResources().getColor(R.color.font_color));
                        notice.setTextColor(getResources().getColor(R.color.font_tip_color));
                    }
                    break;

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * The toolbar home button closes the screen through finshActivity, and every other item goes
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finshActivity();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;

        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Worked through case by case, the spot is visible only when both notice_message and
        // praise_message equal 1. For example, notice 0 with praise 1 hides it, notice 1 with
        // praise 0 hides it, and notice 1 with praise 1 shows it.
        if ((IMReadApplication.currentUser.getNotice_message() == 0 && IMReadApplication.currentUser.getPraise_message() == 1) || IMReadApplication.currentUser.getNotice_message() != 1 || IMReadApplication.currentUser.getPraise_message() != 1) {
            red_spot.setVisibility(View.GONE);
        } else {
            red_spot.setVisibility(View.VISIBLE);
        }
    }

}
