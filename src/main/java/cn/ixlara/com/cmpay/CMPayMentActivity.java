/*
 * Shows what a book or chapter purchase will cost and sends the payment through a CMPayPresenter.
 * initView reads the channel and purchase entity from the launching Intent, sets the entity's
 * redirect URL and creates the presenter, which onResume then asks to initialise. From there the
 * view callbacks chain: initCMPayMent keeps the binding and requests pay data, initPayView derives
 * the charge mode, amount and label, and initPaymentView fills the price, balance, quiz and batch
 * views. onClick routes taps to the phone binding screens, to answer selection, or to payChapter
 * with a chapter count chosen by mode and channel.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.R;
import cn.ixlara.com.base.IMreadActivity;
import cn.ixlara.com.bean.cm.CMBindEntity;
import cn.ixlara.com.bean.cm.CMIntentInfoEntity;
import cn.ixlara.com.bean.cm.CMPayEntity;
import cn.ixlara.com.cmpay.presenter.CMPayPresenter;
import cn.ixlara.com.cmpay.presenter.presenterimpl.CMPayPresenterImpl;
import cn.ixlara.com.cmpay.view.CMPayView;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.ContentNavigator;
import cn.ixlara.com.util.CookieUtils;
import cn.ixlara.com.widget.dialog.CustomDialog;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.AppUtil;
import com.ixlara.corelibrary.utils.Base64Util;
import com.ixlara.corelibrary.utils.BitmapUtil;
import com.ixlara.corelibrary.utils.IntUtil;
import com.ixlara.corelibrary.utils.Prefs;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;
import com.ixlara.corelibrary.widget.loading.LoadingViewCallback;
import com.ixlara.corelibrary.widget.swipebacklayout.SwipeBackConstants;
import com.ixlara.corelibrary.widget.swipetoloadlayout.SwipeToLoadLayout;

import java.text.NumberFormat;

public class CMPayMentActivity extends IMreadActivity implements CMPayView {

    /**
     * Each field here is filled by the view binder's bind and reset by its unbind, so all of them
     * are null before binding and after unbinding.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.book_name)
    TextView bookName;
    @Bind(R.id.book_msg)
    TextView bookMsg;
    @Bind(R.id.pay_ment_bg)
    RelativeLayout payMentBg;
    @Bind(R.id.txt_maney)
    TextView txtManey;
    @Bind(R.id.pay_balance)
    TextView payBalance;
    @Bind(R.id.pay_zfb)
    Button payZfb;
    @Bind(R.id.pay_phone)
    TextView payPhone;
    @Bind(R.id.pay_phone_bg)
    RelativeLayout payPhoneBg;
    @Bind(R.id.pay_phone_other)
    TextView payPhoneOther;
    @Bind(R.id.pay_to_phone_other)
    ImageView payToPhoneOther;
    @Bind(R.id.pay_phone_other_bg)
    RelativeLayout payPhoneOtherBg;
    @Bind(R.id.btn_to_pay)
    Button btnToPay;
    @Bind(R.id.btn_to_pay_tw)
    Button btnToPayTw;
    @Bind(R.id.pay_to_phone)
    ImageView payToPhone;

    @Bind(R.id.question)
    ImageView question;
    @Bind(R.id.answer_one)
    ImageView answerOne;
    @Bind(R.id.answer_two)
    ImageView answerTwo;
    @Bind(R.id.answer_three)
    ImageView answerThree;
    @Bind(R.id.answer_four)
    ImageView answerFour;
    @Bind(R.id.ques_ans)
    RelativeLayout quesAns;
    @Bind(R.id.ask_rel1)
    RelativeLayout askRel1;
    @Bind(R.id.ask_rel2)
    RelativeLayout askRel2;
    @Bind(R.id.ask_rel3)
    RelativeLayout askRel3;
    @Bind(R.id.ask_rel4)
    RelativeLayout askRel4;
    @Bind(R.id.hint_coll)
    TextView hintColl;
    @Bind(R.id.txt_coll)
    TextView txtColl;
    @Bind(R.id.pay_info)
    RelativeLayout payInfo;
    @Bind(R.id.lt_pay_zfb)
    LinearLayout ltPayZfb;
    @Bind(R.id.bt_pay_bg)
    LinearLayout btPayBg;
    @Bind(R.id.lt_btn_to_pay_tw)
    LinearLayout ltBtnToPayTw;
    @Bind(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    // 绑定信息
    CMBindEntity bindEntity;
    /**
     * Created in initView and used in onResume, so onResume must not run before initView has.
     */
    CMPayPresenter presenter;

    /**
     * Read from the intent_channel extra, 0 when absent. Only 1 and 2 have branches: with any
     * other value, a by-chapter purchase shows an amount of 0 with an empty label, and btn_to_pay
     * sends nothing.
     */
    int channel;
    /**
     * The purchase entity from the intent_entity extra; initView overwrites its redirect URL, and
     * OkFinish returns its chapter id.
     */
    CMIntentInfoEntity intent;

    // 支付信息
    CMPayEntity payEntity;

    /**
     * The entity's charge mode, or the one its order URL gives when the entity has none (1 whole
     * book, 2 by chapter).
     */
    int chargeMode;

    // 用户答案
    int selectedAnswer;

    /**
     * Text captured by initPaymentView's regex, or "0" when nothing matched; it is shown with a ¥
     * prefix.
     */
    String ticketBalance = null; //账户余额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, including after the binding screens started from
        // onClick finish, so the binding and price are requested again each time.
        super.onResume();
        presenter.initCMPayMent(intent);
    }

    @Override
    protected int setMenuResId() {
        // The logout menu is returned when getCMCCLTENetClass reports false or wifi is connected,
        // and 0 otherwise; its variant follows darkTheme as it stands at this call.
        if (!NetworkStatus.getCMCCLTENetClass(this)
                || NetworkStatus.isWifiConnected(this)) {
            return IMReadApplication.darkTheme ? R.menu.menu_quickcmlogin_dark : R.menu.menu_quickcmlogin;
        } else {
            return 0;
        }
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_cmpay_ment;
    }

    @Override
    protected void initView() {
        getSupportActionBar().setTitle(R.string.pay_payment);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Every item is reported as handled by returning true, but only the logout item
                // has an action.
                if (menuItem.getItemId() == R.id.action_quitecmlogin) {
                    showExitAccountDialog();
                }
                return true;
            }
        });
        // onThemeChange is empty, so these arrow backgrounds are picked once, from the theme at
        // creation.
        if (IMReadApplication.darkTheme) {
            payToPhone.setBackgroundResource(R.drawable.back_white);
            payToPhoneOther.setBackgroundResource(R.drawable.back_white);
        } else {
            payToPhone.setBackgroundResource(R.drawable.back);
            payToPhoneOther.setBackgroundResource(R.drawable.back);
        }

        channel = getIntent().getIntExtra("intent_channel", 0);
        // The launching Intent must carry intent_entity: getParcelableExtra gives null without it,
        // and the next line would then throw.
        intent = getIntent().getParcelableExtra("intent_entity");
        // 构造跳转连接
        String cmUrl = ApiUrls.MiguChapter(intent.getSourceid(), intent.getBookid(), intent.getChapterid(), 0);
        // Set before the presenter is built, so the entity handed to it already carries this URL.
        intent.setRedirecturl(cmUrl);
        presenter = new CMPayPresenterImpl(this, this, intent, channel);

    }

    @Override
    protected void onThemeChange(boolean isDark) {
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void initCMPayMent(CMBindEntity info) {
        // info may be null; initPayView falls back to the cookie phone in that case.
        this.bindEntity = info;
        presenter.getPayVo();
    }


    @Override
    public void initPayView(CMBindEntity info, CMPayEntity payVO) {

        // payPhone is null after unbind, so a result that arrives once the views are released
        // changes nothing.
        if (payPhone != null) {
            if (null != info && !TextUtils.isEmpty(info.getBinderPhone())) {

                payPhone.setText(info.getBinderPhone());

                // A bound phone with an unbind URL can be changed through pay_phone_bg, so the
                // separate bind-another-phone row is hidden; without that URL the row stays
                // available.
                if (!TextUtils.isEmpty(info.getUnbinderUrl())) {
                    payPhoneOtherBg.setVisibility(View.GONE);
                } else {
                    payPhoneOtherBg.setVisibility(View.VISIBLE);
                }
            } else {
                // With no bound phone, the cookie phone is shown only if isMobileCMCC accepts it,
                // and the no-binding text otherwise; either way the bind row is shown.
                String phont = CookieUtils.getCookiePhone();
                if (!TextUtils.isEmpty(phont)) {
                    if (AppUtil.isMobileCMCC(phont)) {//校验手机号码
                        payPhone.setText(phont);
                    } else {
                        payPhone.setText(R.string.no_bunding_phone_num);
                    }
                } else {
                    payPhone.setText(R.string.no_bunding_phone_num);
                }
                payPhoneOtherBg.setVisibility(View.VISIBLE);
            }
            if (payVO == null) {
                // Only a toast is shown: chargeMode, the price and the other views keep their
                // earlier values.
                ToastUtil.showToast(R.string.init_payvo_error);
            } else {
                double money = 0;
                String msg = "";
                chargeMode = IntUtil.parseInt(intent.getChargemode());

                // Example: chargemode "0" with an order URL containing "price_type=2" gives mode
                // 2. Because price_type=2 is tested first, a URL holding both markers also gives
                // 2, and a URL with neither leaves 0.
                if (chargeMode == 0) {
                    String strUrl = payVO.getOrderUrl();
                    if (!TextUtils.isEmpty(strUrl)) {
                        if (strUrl.contains("price_type=2")) {
                            chargeMode = 2;
                        } else if (strUrl.contains("price_type=1")) {
                            chargeMode = 1;
                        }
                    }
                }

                // A mode other than 1 or 2 reaches initPaymentView with an amount of 0 and an
                // empty label.
                switch (chargeMode) {
                    case 2: //按章节
                        switch (channel) {
                            case 1:
                                // Channel 1 buys getDownloadchapters chapters: 5 chapters at a VIP
                                // price of 0.12 gives 0.6. A non-empty VIP price always wins over
                                // the entity price.
                                if (!TextUtils.isEmpty(payVO.getMarketVipPrice())) {
                                    money = IntUtil.parseDouble(intent.getDownloadchapters()) * IntUtil.parseDouble(payVO.getMarketVipPrice());
                                    Logger.e(money);
                                } else {
                                    money = IntUtil.parseDouble(intent.getDownloadchapters()) * IntUtil.parseDouble(intent.getPrice());
                                    Logger.e(money);
                                }
                                // The label counts paid plus free chapters, so 5 downloaded and 2
                                // free give 7; the word in front of it depends on isBefore.
                                int size = IntUtil.parseInt(intent.getDownloadchapters()) + IntUtil.parseInt(intent.getFreeChapterSize());
                                if (intent.isBefore()) {
                                    msg = "前" + size + "章";
                                } else {
                                    msg = "后" + size + "章";
                                }
                                break;
                            case 2:
                                // Channel 2 prices one chapter, trying in turn the VIP price, the
                                // market price, the entity price, and finally the per-chapter
                                // number captured from getBuyMsg. Only the exact string "0.0"
                                // counts as no entity price, so "0" would be parsed and used.
                                if (!TextUtils.isEmpty(payVO.getMarketVipPrice())) {
                                    money = IntUtil.parseDouble(payVO.getMarketVipPrice());
                                } else if (!TextUtils.isEmpty(payVO.getMarketPrice())) {
                                    money = IntUtil.parseDouble(payVO.getMarketPrice());
                                } else {
                                    if (!TextUtils.isEmpty(intent.getPrice()) && !intent.getPrice().equals("0.0")) {
                                        money = IntUtil.parseDouble(intent.getPrice());
                                    } else {
                                        money = IntUtil.parseDouble(IntUtil.regexGetStr(payVO.getBuyMsg(), "每章订购均为([\\d\\.]+)元", true));
                                    }
                                }
                                // Without a chapter name, the label is the text between 从 and 开始
                                // in getBuyMsg, with &quot; entities removed.
                                if (TextUtils.isEmpty(payVO.getChapterName())) {
                                    msg = IntUtil.regexGetStr(payVO.getBuyMsg(), "从(.*)开始", true).replace("&quot;", "");
                                } else {
                                    msg = payVO.getChapterName();
                                }
                                Logger.e("payVO.getChapterName():" + msg);
                                break;
                        }
                        break;
                    case 1://全本
                        msg = "全本购买";
                        // For a whole book the order is the VIP price, then the market price, then
                        // the book price captured from getBuyMsg.
                        if (!TextUtils.isEmpty(payVO.getMarketVipPrice())) {
                            money = IntUtil.parseDouble(payVO.getMarketVipPrice());
                        } else if (!TextUtils.isEmpty(payVO.getMarketPrice())) {
                            money = IntUtil.parseDouble(payVO.getMarketPrice());
                        } else {
                            money = IntUtil.parseDouble(IntUtil.regexGetStr(payVO.getBuyMsg(), "本书价格([\\d\\.]+)元", true));
                        }
                        break;
                }
                // The book title comes from the launching entity, not from payVO.
                initPaymentView(msg, intent.getBookName(), money, payVO);
            }

        }
    }

    public void initPaymentView(String msg, String bookName, double money, CMPayEntity payVO) {

        // Stored before the views are filled so that the pay buttons in onClick can use it.
        this.payEntity = payVO;

        this.bookMsg.setText(msg);

        this.bookName.setText("《" + bookName + "》");

        // The format follows the default locale and is capped at two decimals, so 3.456 shows as
        // 3.46 and 0.6 stays 0.6 without padding.
        NumberFormat df = NumberFormat.getInstance();
        df.setMaximumFractionDigits(2);
        this.txtManey.setText(df.format(money));

        String reg = "您有书券([\\d\\.]+)元";
        String orderMsg = payVO.getOrderMsg();
        // The balance is searched for in getOrderMsg, or in getBuyMsg when the order message is
        // empty.
        ticketBalance = IntUtil.regexGetStr(TextUtils.isEmpty(orderMsg) ? payVO.getBuyMsg() : orderMsg, reg, true);

        if (TextUtils.isEmpty(ticketBalance)) {
            ticketBalance = "0";
        }

        this.payBalance.setText("¥" + ticketBalance);


        // A mode that neither the entity nor the order URL gives matches neither case, so the quiz
        // and batch views keep their layout defaults.
        switch (chargeMode) {
            case 1://全本
                hintColl.setVisibility(View.GONE);
                // The quiz needs at least four answers. Entry i supplies its picture through the
                // getter numbered i+1, and each image is Base64 text decoded into a bitmap. All
                // highlights are cleared, yet selectedAnswer starts at 1, so the first answer is
                // submitted unless another is tapped.
                if (payVO.getAnswerList() != null && payVO.getAnswerList().size() > 3) {
                    quesAns.setVisibility(View.VISIBLE);
                    question.setImageBitmap(BitmapUtil.Bytes2Bimap(Base64Util.decode(payVO.getVerifyCodePicUrl())));
                    answerOne.setImageBitmap(BitmapUtil.Bytes2Bimap(Base64Util.decode(payVO.getAnswerList().get(0).getPicUrl1())));
                    answerTwo.setImageBitmap(BitmapUtil.Bytes2Bimap(Base64Util.decode(payVO.getAnswerList().get(1).getPicUrl2())));
                    answerThree.setImageBitmap(BitmapUtil.Bytes2Bimap(Base64Util.decode(payVO.getAnswerList().get(2).getPicUrl3())));
                    answerFour.setImageBitmap(BitmapUtil.Bytes2Bimap(Base64Util.decode(payVO.getAnswerList().get(3).getPicUrl4())));
                    askRel3.setBackgroundResource(android.R.color.transparent);
                    askRel2.setBackgroundResource(android.R.color.transparent);
                    askRel1.setBackgroundResource(android.R.color.transparent);
                    askRel4.setBackgroundResource(android.R.color.transparent);
                    selectedAnswer = 1;
                } else {
                    // With no quiz, selectedAnswer keeps whatever value it had, which is 0 on
                    // first display.
                    quesAns.setVisibility(View.GONE);
                }
                break;
            case 2://按章节
                hintColl.setVisibility(View.VISIBLE);

                // The batch button is hidden when both batch messages are empty. Otherwise it is
                // shown only for channel 2, and for other channels it keeps its layout visibility.
                if (TextUtils.isEmpty(payVO.getBuyTwentyMsg()) && TextUtils.isEmpty(payVO.getBuyTenMsg())) {
                    ltBtnToPayTw.setVisibility(View.GONE);
                } else {
                    if (channel == 2) {
                        ltBtnToPayTw.setVisibility(View.VISIBLE);
                        String buyMsg = "";
                        if (!TextUtils.isEmpty(payVO.getBuyTwentyMsg())) {
                            // The twenty-chapter message is preferred as the label, with commas
                            // and the 批量购买后 phrase stripped.
                            buyMsg = payVO.getBuyTwentyMsg().replace(",", "").replace("批量购买后", "");
                            payVO.getTwentyPrice();

                        } else {
                            buyMsg = payVO.getBuyTenMsg().replace(",", "").replace("批量购买后", "");
                            payVO.getTenPrice();

                        }
                        btnToPayTw.setText(buyMsg);
                    }

                }
                break;
        }

        // IS_NOWIFI lets the background thread start once per stretch on mobile data. The first
        // render on data sets the flag and starts it, and later renders skip it. A render on wifi
        // or with no network clears the flag, so the next render on data starts it again.
        if (NetworkStatus.isNetworkAvailable(IMReadApplication.getInstance().getContext())
                && !NetworkStatus.isWifiConnected(IMReadApplication.getInstance().getContext())) {
            if (!Prefs.getBoolean("IS_NOWIFI", false)) {
                Logger.e("数据网络状态下绑定一次");
                Prefs.putBoolean("IS_NOWIFI", true);
                new Thread(new NoWifiBindRunnable(this)).start();
            }
        } else {
            Prefs.putBoolean("IS_NOWIFI", false);
        }

    }


    @OnClick({R.id.pay_zfb, R.id.pay_phone_bg,
            R.id.pay_phone_other_bg,
            R.id.btn_to_pay, R.id.btn_to_pay_tw,
            R.id.question,
            R.id.answer_one, R.id.answer_two,
            R.id.answer_three, R.id.answer_four})
    public void onClick(View v) {

        // Of the annotated ids, question has no case below, so a tap on it does nothing in this
        // method.
        switch (v.getId()) {

            case R.id.pay_zfb://支付宝
                ContentNavigator.readyGo(this, CMPayReChargeActivity.class);
                break;

            case R.id.pay_phone_bg://跳转选择绑定
                // With an unbind URL, the unbind screen opens with request code 1011 and the bound
                // phone. Otherwise the binding screen opens with 1010, prefilled only when the
                // shown number passes isMobileCMCC, so the no-binding text becomes an empty
                // string.
                if (null != bindEntity && !TextUtils.isEmpty(bindEntity.getUnbinderUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bundphone", bindEntity.getBinderPhone());
                    bundle.putString("sourceid", intent.getSourceid());
                    bundle.putString("unbunderUrl", bindEntity.getUnbinderUrl());
                    ContentNavigator.readyGoForResult(this, CMTelUnwrapActivty.class, 1011, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("sourceid", intent.getSourceid());
                    if (AppUtil.isMobileCMCC(payPhone.getText().toString())) {
                        bundle.putString("bundphone", payPhone.getText().toString());
                    } else {
                        bundle.putString("bundphone", "");
                    }

                    ContentNavigator.readyGoForResult(this, CMToTelBundingActivity.class, 1010, bundle);
                }
                break;
            case R.id.pay_phone_other_bg://跳转选择绑定
                // This row always opens the binding screen, with the same prefill rule as the
                // branch above.
                Bundle bundle1 = new Bundle();
                bundle1.putString("sourceid", intent.getSourceid());
                if (AppUtil.isMobileCMCC(payPhone.getText().toString())) {
                    bundle1.putString("bundphone", payPhone.getText().toString());
                } else {
                    bundle1.putString("bundphone", "");
                }
                ContentNavigator.readyGoForResult(this, CMToTelBundingActivity.class, 1010, bundle1);
                break;
            // Each answer tap highlights its own row, clears the other three and records its
            // number, 1 to 4.
            case R.id.answer_one:
                askRel1.setBackgroundResource(R.color.base_dark_blue);
                askRel2.setBackgroundResource(android.R.color.transparent);
                askRel3.setBackgroundResource(android.R.color.transparent);
                askRel4.setBackgroundResource(android.R.color.transparent);
                selectedAnswer = 1;
                break;
            case R.id.answer_two:
                askRel2.setBackgroundResource(R.color.base_dark_blue);
                askRel1.setBackgroundResource(android.R.color.transparent);
                askRel3.setBackgroundResource(android.R.color.transparent);
                askRel4.setBackgroundResource(android.R.color.transparent);
                selectedAnswer = 2;
                break;
            case R.id.answer_three:
                askRel3.setBackgroundResource(R.color.base_dark_blue);
                askRel2.setBackgroundResource(android.R.color.transparent);
                askRel1.setBackgroundResource(android.R.color.transparent);
                askRel4.setBackgroundResource(android.R.color.transparent);
                selectedAnswer = 3;
                break;
            case R.id.answer_four:
                askRel4.setBackgroundResource(R.color.base_dark_blue);
                askRel3.setBackgroundResource(android.R.color.transparent);
                askRel2.setBackgroundResource(android.R.color.transparent);
                askRel1.setBackgroundResource(android.R.color.transparent);
                selectedAnswer = 4;
                break;
            case R.id.btn_to_pay:
                // Payment is blocked only when there is no binding and the shown text fails
                // isMobileCMCC; a non-null binding lets payment through even without a phone.
                if (bindEntity == null && !AppUtil.isMobileCMCC(payPhone.getText().toString())) {
                    ToastUtil.showToast(R.string.please_bundle_CMCC);
                    Bundle bundle = new Bundle();
                    bundle.putString("sourceid", intent.getSourceid());
                    bundle.putString("bundphone", "");
                    ContentNavigator.readyGoForResult(this, CMToTelBundingActivity.class, 1010, bundle);
                } else {
                    // Whole-book payments pass the quiz answer as the third argument, and
                    // by-chapter ones pass ApiUrls.NO_FIRM_NUMBER. Channel 1 pays for
                    // getDownloadchapters chapters and channel 2 for "1". Any other mode or
                    // channel sends nothing.
                    switch (chargeMode) {
                        case 1:
                            switch (channel) {
                                case 1:
                                    presenter.payChapter(payEntity, intent.getDownloadchapters(), selectedAnswer);
                                    break;
                                case 2:
                                    presenter.payChapter(payEntity, "1", selectedAnswer);
                                    break;
                            }
                            break;
                        case 2://按章节
                            switch (channel) {
                                case 1:
                                    presenter.payChapter(payEntity, intent.getDownloadchapters(), ApiUrls.NO_FIRM_NUMBER);
                                    break;

                                case 2:
                                    presenter.payChapter(payEntity, "1", ApiUrls.NO_FIRM_NUMBER);
                                    break;
                            }
                            break;
                    }

                }
                break;
            case R.id.btn_to_pay_tw://有批量购买命令，才生效
                // If both batch messages exist, this buys 20 chapters, matching the label. Only
                // when the twenty-chapter message is empty does it buy 10.
                if (!TextUtils.isEmpty(payEntity.getBuyTwentyMsg())) {
                    presenter.payChapter(payEntity, "20", ApiUrls.NO_FIRM_NUMBER);
                } else {
                    presenter.payChapter(payEntity, "10", ApiUrls.NO_FIRM_NUMBER);
                }
                break;
        }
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
    protected Toolbar setFullTitleBar() {
        return toolbar;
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
    public int swipeBackType() {
        return SwipeBackConstants.SWIP_LEFT;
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
    protected LoadingViewCallback getLoadingViewCallBack() {
        return null;
    }

    @Override
    protected AppBarLayout setAppBarLayout() {
        return appBarLayout;
    }


    @Override
    public void OnEditorActionEnter(TextView v, int actionId, KeyEvent event) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the menu key keeps it from reaching the base class.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Toolbar home cancels and finishes, then still passes the item on to super.
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finshActivity();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void OkFinish() {

        // The chapter id comes from the launching entity and is returned under intent_chapter_id
        // with RESULT_OK.
        Intent backIntent = new Intent();
        backIntent.putExtra("intent_chapter_id", intent.getChapterid());
        setResult(RESULT_OK, backIntent);
        finshActivity();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of the 1010 and 1011 requests are only logged here; the screen refreshes through
        // onResume instead.
        Logger.e("CMPayMentActivity:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is treated like toolbar home: RESULT_CANCELED is set, then the activity finishes.
        setResult(RESULT_CANCELED);
        finshActivity();
    }

    /**
     * 退出登录提示
     */
    final void showExitAccountDialog() {
        // The cancel button gets no listener, while confirm runs an ExitAccountListener built on
        // this activity; setCancelable is passed true.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("要退出咪咕账号吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new ExitAccountListener(this))
                .setCancelable(true)
                .create()
                .show();

    }



}
