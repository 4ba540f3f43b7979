/*
 * Shows a fixed set of recharge amounts in a two-column grid and tracks which one is selected. It
 * sends a recharge request on a background thread. initView builds one entity per amount and
 * preselects the first. onCustomClick moves the selection and copies that item's amount and id
 * into rechargeAmount and rechargeId. The pay button and the loading-error callback both show a
 * loading dialog and start a RechargeRequestRunnable. A RESULT_OK for request 1012 passes
 * RESULT_OK back to the caller and closes the screen.
 */
package cn.ixlara.com.cmpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.bean.cm.CMPayReChargeEntity;
import cn.ixlara.com.cmpay.adapter.CmPayRechargeAdapter;
import cn.ixlara.com.cmpay.content.ContentRequest;
import cn.ixlara.com.cmpay.view.RechargeView;

import com.ixlara.corelibrary.utils.IntUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipemenu.SwipeMenuRecyclerView;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;

public class CMPayReChargeActivity extends IMreadActivity implements RechargeView, LoadingViewCallback {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.swipe_target)
    SwipeMenuRecyclerView swipeTarget;
    @Bind(R.id.recharge_pay)
    Button rechargePay;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    CmPayRechargeAdapter rechargeAdapter;
    ContentRequest contentRequest;
    /**
     * Parallel to rechargeIds: index i pairs amounts[i] with rechargeIds[i], so 20 goes with 41.
     * initView loops over amounts' length, so rechargeIds must be at least as long.
     */
    private final int[] amounts = {5, 10, 20, 50, 100, 200};
    private final int[] rechargeIds = {61, 51, 41, 32, 22, 12};
    /**
     * Index 0 is preselected, so the amount 5 with id 61 is chosen before any tap.
     */
    private final int initialIndex = 0;
    private final int defaultIndex = 1;
    ArrayList<CMPayReChargeEntity> rechargeItems = new ArrayList<>();
    Handler handler = new Handler(new RechargeHandlerCallback(this));

    @Override
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
    }

    @Override
    protected String setVolleyTag() {
        return null;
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
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_cmpay_re_charge;
    }

    @Override
    public void OnEditorActionEnter(TextView textView, int id, KeyEvent keyEvent) {

    }

    @Override
    protected Toolbar setFullTitleBar() {
        return toolbar;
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
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1012:
                if (resultCode == RESULT_OK) {
                    // The success is passed on to this screen's caller. Any other result code
                    // leaves the screen open.
                    setResult(RESULT_OK);
                    finshActivity();
                }
                break;
        }
    }

    /**
     * These mirror the item flagged as clicked. initView seeds them and onCustomClick updates
     * them.
     */
    int rechargeAmount;
    int rechargeId;

    private void startRechargeRequest() {
        // The loading dialog is shown before the thread starts, so it is already up while the
        // request runs.
        showTransLoadingDialog();
        new Thread(new RechargeRequestRunnable(this)).start();
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle("书券充值");
        // Two columns, so the six amounts fill three rows.
        swipeTarget.setLayoutManager(new GridLayoutManager(getContext(), 2));
        //initial
        for (int i = 0; i < amounts.length; i++) {
            CMPayReChargeEntity rechargeEntity = new CMPayReChargeEntity();
            rechargeEntity.setRecharge(amounts[i]);
            rechargeEntity.setRechargeId(rechargeIds[i]);
            // Only the initial index is flagged, and it seeds the selection, so pay works without
            // any tap.
            if (i == initialIndex) {
                rechargeEntity.setClick(true);
                rechargeAmount = amounts[i];
                rechargeId = rechargeIds[i];
            }
            rechargeItems.add(rechargeEntity);
        }
        contentRequest = new ContentRequest(this);
        // The adapter gets the same list object, so setClick changes made in onCustomClick appear
        // after notifyDataSetChanged.
        rechargeAdapter = new CmPayRechargeAdapter(rechargeItems, this);
        swipeTarget.setAdapter(rechargeAdapter);
    }

    @Override
    protected boolean isFullScreen() {
        return false;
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish() is called without setResult, so the caller gets the default
                // RESULT_CANCELED.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onErrorCallBack() {
        // A load error retries with whatever amount is currently selected.
        startRechargeRequest();
    }


    @Override
    public void onEmptyCallBack() {

    }

    @Override
    public void onCustomClick(String index, String extra) {
        // The clicked item is flagged and the rest are cleared. For index "2", item 2 is flagged
        // and the selection becomes 20 with id 41. If the parsed value matches no position, every
        // item is unflagged and the previous amount and id stay.
        for (int i = 0; i < rechargeItems.size(); i++) {
            if (IntUtil.parseInt(index) == i) {
                rechargeItems.get(IntUtil.parseInt(index)).setClick(true);
                rechargeAmount = rechargeItems.get(IntUtil.parseInt(index)).getRecharge();
                rechargeId = rechargeItems.get(IntUtil.parseInt(index)).getRechargeId();
            } else {
                rechargeItems.get(i).setClick(false);
            }
        }
        // Redraws the whole grid, since two items change on every tap: the old selection and the
        // new one.
        rechargeAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.recharge_pay)
    public void onClick() {
        // Uses the current rechargeAmount and rechargeId selection.
        startRechargeRequest();
    }
}
