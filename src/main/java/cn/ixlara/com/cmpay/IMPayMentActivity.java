/*
 * Payment screen for buying book chapters: initView reads the channel and CMIntentInfoEntity
 * extras and creates a PayPresenterImpl, onResume asks it for pay data with getPayVo, and
 * initPayView (a PayView method) fills in title, price and balance from the result. The pay button
 * calls payChapter with a chapter count chosen by channel, and OkFinish returns the chapter id
 * with RESULT_OK. Back and toolbar home return 0, and an unknown charge mode or an unbound bookMsg
 * returns 1100, each followed by finshActivity.
 */
package cn.ixlara.com.cmpay;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.bean.cm.CMIntentInfoEntity;
import cn.ixlara.com.bean.cm.CMPayEntity;
import cn.ixlara.com.cmpay.presenter.PayPresenter;
import cn.ixlara.com.cmpay.presenter.presenterimpl.PayPresenterImpl;
import cn.ixlara.com.cmpay.view.PayView;
import cn.ixlara.com.personaldata.AiDouActivity;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.ContentNavigator;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.IntUtil;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.text.NumberFormat;

public class IMPayMentActivity extends IMreadActivity implements PayView {

    /**
     * Last non-null pay data given to initPayView, passed unchanged to payChapter; null until
     * initPayView has run with data.
     */
    CMPayEntity payEntity;
    /**
     * From the intent_channel extra: 1 buys getDownloadchapters chapters at once, 2 buys one
     * chapter, and any other value (0 when the extra is absent) makes the pay button do nothing.
     */
    int channel;
    /**
     * Parcelable intent_entity extra supplying chapter id, chargemode, chapter counts, price, free
     * chapter count and book name.
     */
    CMIntentInfoEntity intentInfo;
    PayPresenter payPresenter;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.book_name)
    TextView bookName;
    @Bind(R.id.book_msg)
    TextView bookMsg;
    @Bind(R.id.pay_ment_bg)
    RelativeLayout payMentBg;
    @Bind(R.id.hint_coll)
    TextView hintColl;
    @Bind(R.id.txt_coll)
    TextView txtColl;
    @Bind(R.id.txt_maney)
    TextView txtManey;
    @Bind(R.id.txt_jiage)
    TextView txtJiage;
    @Bind(R.id.pay_info)
    RelativeLayout payInfo;
    @Bind(R.id.pay_balance)
    TextView payBalance;
    @Bind(R.id.pay_zfb)
    Button payZfb;
    @Bind(R.id.lt_pay_zfb)
    LinearLayout ltPayZfb;
    @Bind(R.id.bt_pay_bg)
    LinearLayout btPayBg;
    @Bind(R.id.btn_to_pay)
    Button btnToPay;

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {
    }

    @Override
    public void OkFinish() {
        // The caller receives the chapter id under intent_chapter_id together with RESULT_OK.
        Intent data = new Intent();
        data.putExtra("intent_chapter_id", intentInfo.getChapterid());
        setResult(RESULT_OK, data);
        finshActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The extras are read before the presenter is built because the presenter receives
        // intentInfo; payPresenter must exist before onResume calls getPayVo.
        getSupportActionBar().setTitle(getResources().getString(R.string.pay_payment));
        channel = getIntent().getIntExtra("intent_channel", 0);
        intentInfo = getIntent().getParcelableExtra("intent_entity");
        payPresenter = new PayPresenterImpl(this, this, intentInfo, 0);
    }


    @OnClick({R.id.pay_zfb, R.id.btn_to_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_zfb:
                // Opens AiDouActivity with Action IMPAYMENT and request code 10015;
                // onActivityResult here is empty, but onResume reloads the pay data on return, so
                // the shown balance is refreshed.
                Bundle b = new Bundle();
                b.putString("Action", "IMPAYMENT");
                ContentNavigator.readyGoForResult(this, AiDouActivity.class,
                        10015, b);
                break;
            case R.id.btn_to_pay:
                if (channel == 1){//批量
                    // The batch count is sent as the string from intentInfo, the single-chapter
                    // count as "1", both with ApiUrls.NO_FIRM_NUMBER.
                    payPresenter.payChapter(payEntity, intentInfo.getDownloadchapters(), ApiUrls.NO_FIRM_NUMBER);
                }else if (channel == 2){//单章
                    payPresenter.payChapter(payEntity, "1", ApiUrls.NO_FIRM_NUMBER);
                }
                break;
        }
    }

    @Override
    public void initPayView(CMPayEntity payVo) {
        // A null result is only logged; the screen keeps what it showed and payEntity is not
        // replaced.
        if (payVo == null) {
            Logger.e("payVO is null!!!!!!!");
            return;
        }
        this.payEntity = payVo;
        String txtM="";
        double pprice=0;
        int chargeMode = IntUtil.parseInt(intentInfo.getChargemode());
        //当chargermode为0时，根据orderurl里的price_type判断
        if (chargeMode==0){
            String orderUrl= payVo.getOrderUrl();
            if (!TextUtils.isEmpty(orderUrl)){
                if (orderUrl.contains("price_type=2")){//单章
                    chargeMode = 2;
                }else if (orderUrl.contains("price_type=1")){
                    chargeMode = 1;
                }
            }
        }
        // Mode 1 prices the whole book, mode 2 prices per chapter, and any other mode closes the
        // screen with result 1100 before any view is written.
        switch(chargeMode)
        {
            case 1://全本购买
                txtM = getResources().getString(R.string.impay_total_pay);//全本购买
                if (hintColl!=null) {
                    hintColl.setVisibility(View.GONE);
                }
                // Whole-book price is marketPrice when non-empty, otherwise the number captured by
                // regex between the impay_book_price and aidou_adapter_rmb strings in buyMsg, e.g.
                // a buyMsg of label, 12.5, currency label gives 12.5.
                pprice= !TextUtils.isEmpty(payVo.getMarketPrice())?IntUtil.parseDouble(payVo.getMarketPrice()):
                        IntUtil.parseDouble(IntUtil.regexGetStr(payVo.getBuyMsg(),getResources().getString(R.string.impay_book_price) +"([\\d\\.]+)"+
                                getResources().getString(R.string.aidou_adapter_rmb), true));
                break;
            case 2://单章购买
                if (hintColl!=null) {
                    hintColl.setVisibility(View.VISIBLE);
                }
                // This inner switch has no default: for mode 2 with channel 0 or another value,
                // pprice stays 0 and txtM stays empty, and the views below are still filled.
                switch (channel){
                    case 1://缓存或批量购买
                        if (!TextUtils.isEmpty(payEntity.getMarketPrice())){
                            // Example: 5 download chapters at market price 0.2 give pprice 1.0;
                            // without a market price intentInfo.getPrice is the unit price.
                            pprice = IntUtil.parseDouble(intentInfo.getDownloadchapters()) * IntUtil.parseDouble(payEntity.getMarketPrice()) ;
                        }else {
                            pprice = IntUtil.parseDouble(intentInfo.getDownloadchapters()) * IntUtil.parseDouble(intentInfo.getPrice()) ;
                        }
                        Logger.e(pprice);
                        // The shown count adds free chapters to the paid ones, so 5 paid and 2
                        // free show 7 while pprice still covers only 5.
                        int paySize= IntUtil.parseInt(intentInfo.getDownloadchapters()) +  IntUtil.parseInt(intentInfo.getFreeChapterSize());
                        // isBefore chooses the impay_qian or impay_hou prefix placed before the
                        // count, with impay_zhang after it.
                        if (intentInfo.isBefore()){
                            txtM = getResources().getString(R.string.impay_qian)+paySize +getResources().getString(R.string.impay_zhang);
                        }else {
                            txtM = getResources().getString(R.string.impay_hou)+paySize +getResources().getString(R.string.impay_zhang);
                        }
                        break;
                    case 2://单章
                        if (!TextUtils.isEmpty(payEntity.getMarketPrice())){
                            pprice = IntUtil.parseDouble(payEntity.getMarketPrice()) ;
                        }else {
                            pprice = IntUtil.parseDouble(intentInfo.getPrice()) ;
                        }
                        // An empty chapter name falls back to payVo.getName().
                        txtM = payVo.getChapterName();
                        if (TextUtils.isEmpty(txtM)){
                            txtM = payVo.getName();
                        }
                        break;
                }
                break;
            default:
                //默认关闭支付界面返回
                setResult(1100);
                finshActivity();
                return;
        }
        // Only bookMsg is tested; the other views are written on the assumption that they are
        // bound whenever it is, and a null bookMsg closes the screen with 1100.
        if (bookMsg == null){
            setResult(1100);
            finshActivity();
        }else {
            bookMsg.setText(txtM);
            bookName.setText("《"+intentInfo.getBookName()+"》");
            // Default-locale format with at most two fraction digits, so pprice 1.0 shows as 1 and
            // 1234.5 as 1,234.5 in an English locale.
            NumberFormat fmt =   NumberFormat.getInstance();
            fmt.setMaximumFractionDigits(2);
            txtManey.setText(""+fmt.format(pprice));
            // The balance text comes from orderMsg, or from buyMsg when orderMsg is empty; the
            // number between the impay_youhave_booktoken and aidou_adapter_rmb strings is
            // extracted, and "0" is shown when nothing matches.
            String bookToken = payVo.getOrderMsg();
            if (TextUtils.isEmpty(bookToken)){
                bookToken = payVo.getBuyMsg();
            }
            bookToken=IntUtil.regexGetStr(bookToken,getResources().getString(R.string.impay_youhave_booktoken) +"([\\d\\.]+)"+
                    getResources().getString(R.string.aidou_adapter_rmb), true);
            if (TextUtils.isEmpty(bookToken))
                bookToken="0";
            payBalance.setText(bookToken+getResources().getString(R.string.aiDou));
        }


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
    protected SwipeToLoadLayout setSwipeToLoadLayout() {
        return null;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_impay_ment;
    }

    @Override
    protected int setMenuResId() {
        return 0;
    }

    @Override
    protected int setToolBarNightIcon() {
        return R.drawable.icon_toolbar_back_dark;
    }

    @Override
    protected int setToolBarDayIcon() {
        return R.drawable.icon_toolbar_back_light;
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
    protected void onNetworkConnected(int netImreadActivityType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onThemeChange(boolean isNightMode) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected String setVolleyTag() {
        return null;
    }

    /**
     * 处理menu点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Toolbar home sets result 0 and finishes, as back does, then still falls through to the
        // superclass handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(0);
                finshActivity();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes price and balance after returning from AiDouActivity
        // or any other screen.
        payPresenter.getPayVo();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; result 0 lets the caller tell a cancel from RESULT_OK
        // and 1100.
        setResult(0);
        finshActivity();
    }

}
