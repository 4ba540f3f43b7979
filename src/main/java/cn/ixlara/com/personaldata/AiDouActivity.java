/*
 * Recharge screen: initView finds the views, sets up the product list and its adapter, registers a
 * WeChat API instance and asks a new AiDouPresenter for the data. showAidou, given the loaded
 * model, stores the pay ways and rebuilds the tabs; the tab listener gives the adapter the payWays
 * entry at the selected tab's position, so payWays and the tabs must stay in the same order. A
 * product tap arrives as the AiDouPayView callback btnPay, which dispatches on payType to the
 * presenter's WeChat or Alipay call or opens PayPhoneActivity.
 */
package cn.ixlara.com.personaldata;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.personaldata.model.NewAidouModel;
import cn.ixlara.com.personaldata.view.AiDouPayView;
import cn.ixlara.com.util.ContentNavigator;

import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * AiDou (book coin) recharge: the balance, one tab per way of paying (WeChat Pay, Alipay, phone
 * bill) and that way's products. A tapped product is bought through btnPay; the phone bill opens
 * PayPhoneActivity. Started from the left menu, a push, the spring ad, and the balance pay screen
 * (request 10015), which reads the balance again when it resumes.
 */
public class AiDouActivity extends IMreadActivity implements AiDouPayView {
    /**
     * Used both to create and to register the WeChat API in initView.
     */
    static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /** The WeChat Pay order last sent, read again once WeChat reports it paid. */
    String outTradeNo;
    AiDouPresenter presenter;
    IWXAPI wxApi;

    Toolbar toolbar;
    AppBarLayout appBarLayout;
    TextView balance;
    TabLayout tabs;
    AiDouAdapter adapter;
    /**
     * Kept in the same order as the tabs; indexed by tab position in the selection listener.
     */
    List<NewAidouModel.SuccessBean.ContentBean> payWays;

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.aidou_recharge);
        balance = (TextView) findViewById(R.id.aidou_balance);
        tabs = (TabLayout) findViewById(R.id.aidou_tabs);
        RecyclerView list = (RecyclerView) findViewById(R.id.aidou_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AiDouAdapter(this);
        list.setAdapter(adapter);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs exist only after showAidou has set payWays, so a selection always finds it
                // set.
                adapter.setBean(payWays.get(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Created and registered before the presenter, so a WeChat payment started from a later
        // callback has the API ready.
        wxApi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        wxApi.registerApp(WECHAT_APP_ID);
        // Created last, once the adapter, tab listener and WeChat API exist, so whatever it calls
        // back finds them set.
        presenter = new AiDouPresenter(this);
        presenter.loadData(null);
    }

    /** Shows the balance and one tab per way of paying; the first is chosen. */
    void showAidou(NewAidouModel model) {
        // A null model, or one missing its success or content part, leaves the screen as it was.
        if (model == null || model.getSuccess() == null || model.getSuccess().getContent() == null) {
            return;
        }
        String money = model.getSuccess().getBalance();
        // A null or empty balance shows "0"; a balance of "25" fills the format with 25.
        balance.setText(getString(R.string.aidou_balance, TextUtils.isEmpty(money) ? "0" : money));
        payWays = model.getSuccess().getContent();
        // Adding the first tab to an empty TabLayout selects it, which fires onTabSelected and
        // gives the adapter payWays.get(0); that is how the first way becomes the chosen one.
        tabs.removeAllTabs();
        for (NewAidouModel.SuccessBean.ContentBean way : payWays) {
            tabs.addTab(tabs.newTab().setText(payWayName(way.getPayType())));
        }
    }

    /**
     * 1 is labeled WeChat Pay, 2 Alipay, and any other value phone bill.
     */
    private int payWayName(int payType) {
        switch (payType) {
            case 1:
                return R.string.aidou_pay_wechat;
            case 2:
                return R.string.aidou_pay_alipay;
            default:
                return R.string.aidou_pay_phone;
        }
    }

    @Override
    public void btnPay(String price, int productId, String presentPrice, int fee, int payType) {
        // Handles payType 1, 2 and 3; any other value falls through with no action.
        switch (payType) {
            case 1:
                presenter.payWeChat(productId, fee);
                break;
            case 2:
                presenter.payAlipay(productId, fee);
                break;
            case 3:
                // The phone bill opens a separate screen with the product id, the fee and the
                // price text as product_desc.
                Bundle bundle = new Bundle();
                bundle.putInt("product_id", productId);
                bundle.putInt("fee", fee);
                bundle.putString("product_desc", price);
                ContentNavigator.readyGo(this, PayPhoneActivity.class, bundle);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finshActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_aidou;
    }

    @Override
    protected Toolbar setFullTitleBar() {
        // Found on the first call and then cached, so it works whether the base class asks before
        // or after initView.
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
        }
        return toolbar;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        // Cached the same way as the toolbar.
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        }
        return appBarLayout;
    }

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        // Null here and in the two methods below means this screen has no swipe-to-load layout and
        // no loading view.
        return null;
    }

    @Override
    protected LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected int setMenuResId() {
        // 0 means the screen shows no options menu.
        return 0;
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
        // No request tag is set for this screen.
        return null;
    }

    @Override
    public int swipeBackType() {
        // A swipe from the left edge closes the screen.
        return SwipeBackConstants.SWIP_LEFT;
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {
    }

    @Override
    protected void onThemeChange(boolean isNight) {
    }

    @Override
    protected void onNetworkConnected(int type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }
}
