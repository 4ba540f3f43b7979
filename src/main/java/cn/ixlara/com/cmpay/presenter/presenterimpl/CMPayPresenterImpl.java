/*
 * Drives the pay screen with three requests sent through HttpFactory, each answered by a nested
 * callback that holds the presenter. initCMPayMent stores the bind answer in bindEntity (null on
 * any failure) before telling the view. getPayVo hands that stored value to the view together with
 * the parsed pay info, so it needs to run after the bind answer has arrived, or the view gets a
 * null or older bind. payChapter wraps the order in the view's loading dialog. Order refusals
 * reuse PayPresenterImpl.refusal, so both pay screens map a server refusal to the same two
 * messages.
 */
package cn.ixlara.com.cmpay.presenter.presenterimpl;

import android.content.Context;

import cn.ixlara.com.R;
import cn.ixlara.com.bean.cm.CMBindEntity;
import cn.ixlara.com.bean.cm.CMIntentInfoEntity;
import cn.ixlara.com.bean.cm.CMPayEntity;
import cn.ixlara.com.cmpay.presenter.CMPayPresenter;
import cn.ixlara.com.cmpay.view.CMPayView;
import cn.ixlara.com.util.ApiUrls;
import cn.ixlara.com.util.AppConfig;

import com.ixlara.corelibrary.http.HttpFactory;
import com.ixlara.corelibrary.http.JsonResultListener;
import com.ixlara.corelibrary.utils.IntUtil;
import com.ixlara.corelibrary.utils.JsonUtils;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.vo.ErrorVo;

import org.json.JSONObject;

/**
 * Pays through China Mobile (Migu): MiguInitBind reads the bound phone, MiguPayBookInfo the pay
 * info, MiguOrder orders with the channel code of source 1 (AppConfig CM_CODE). A refused order
 * ends in the screen's payment-failed message.
 */
public class CMPayPresenterImpl implements CMPayPresenter {
    /**
     * Tag passed to HttpFactory with every request from this presenter.
     */
    private static final String TAG = "CMPayPresenterImpl";

    /**
     * Every callback delivers its result to this screen.
     */
    final CMPayView view;
    /**
     * Supplies the book, chapter and source ids for the pay info and the order; initCMPayMent
     * reads its ids from the entity it is given instead.
     */
    final CMIntentInfoEntity intent;
    /** 1 batch, 2 single chapter; sent with the pay info request. */
    final int channel;
    /** The bind info last read, handed back with the pay info. */
    CMBindEntity bindEntity;

    /** context, the pay screen, is what the requests are made for; they need nothing of it. */
    public CMPayPresenterImpl(Context context, CMPayView view, CMIntentInfoEntity intent, int channel) {
        this.view = view;
        this.intent = intent;
        this.channel = channel;
    }

    @Override
    public void initCMPayMent(CMIntentInfoEntity info) {
        HttpFactory.getInstance().get(TAG, ApiUrls.MiguInitBind(), 0, PayParams.of("source_id", info.getSourceid()),
                ApiUrls.getMapHeaders(null), new BindCallback(this));
    }

    @Override
    public void getPayVo() {
        // channel goes out as decimal text, e.g. 2 becomes "2"; any id that intent returns as null
        // is left out of the fields by PayParams.
        HttpFactory.getInstance().get(TAG, ApiUrls.MiguPayBookInfo(), 0,
                PayParams.of("book_id", intent.getBookid(), "chapter_id", intent.getChapterid(),
                        "source_id", intent.getSourceid(), "channel", String.valueOf(channel)),
                ApiUrls.getMapHeaders(null), new PayInfoCallback(this));
    }

    @Override
    public void payChapter(CMPayEntity payEntity, String count, int firmNum) {
        // Shown before the request; OrderCallback hides it first on every one of its four
        // outcomes.
        view.showTransLoadingDialog();
        // count is turned into an int by IntUtil.parseInt, and the whole order goes into the URL
        // built by MiguOrder, which is why the GET below passes null params.
        String url = ApiUrls.MiguOrder(IntUtil.parseInt(count), intent,
                AppConfig.getInstence().getProperty("1", AppConfig.CM_CODE), firmNum);
        HttpFactory.getInstance().get(TAG, url, 0, null, ApiUrls.getMapHeaders(null), new OrderCallback(this));
    }

    /**
     * Answer to the bind lookup. A parsed bind is stored and shown; every failure stores null
     * instead, so a bind kept from an earlier lookup never outlives a failed one.
     */
    static final class BindCallback implements JsonResultListener {
        final CMPayPresenterImpl owner;

        BindCallback(CMPayPresenterImpl owner) {
            this.owner = owner;
        }

        @Override
        public void onSuccess(int reqCode, JSONObject json) {
            // Stored before the view is told, so a getPayVo started from the view's initCMPayMent
            // already sees this bind.
            owner.bindEntity = JsonUtils.getInstance().paserObjcet(json, CMBindEntity.class);
            owner.view.initCMPayMent(owner.bindEntity);
        }

        @Override
        public void onErrorMsg(int reqCode, ErrorVo error) {
            unbound();
        }

        @Override
        public void onNetError(int reqCode, String msg) {
            unbound();
        }

        @Override
        public void onJsonError(int reqCode, Object error) {
            unbound();
        }

        /**
         * Server refusal, network error and bad JSON all end here: a bind that could not be read
         * is shown as no phone bound.
         */
        private void unbound() {
            owner.bindEntity = null;
            owner.view.initCMPayMent(null);
        }
    }

    /**
     * Answer to the pay info request. On any failure the view still gets the stored bind, with a
     * null pay entity, and no toast is shown here.
     */
    static final class PayInfoCallback implements JsonResultListener {
        final CMPayPresenterImpl owner;

        PayInfoCallback(CMPayPresenterImpl owner) {
            this.owner = owner;
        }

        @Override
        public void onSuccess(int reqCode, JSONObject json) {
            // bindEntity is read when the answer arrives, not when the request was sent, so a bind
            // answer that lands in between is the one passed on.
            owner.view.initPayView(owner.bindEntity, JsonUtils.getInstance().paserObjcet(json, CMPayEntity.class));
        }

        @Override
        public void onErrorMsg(int reqCode, ErrorVo error) {
            owner.view.initPayView(owner.bindEntity, null);
        }

        @Override
        public void onNetError(int reqCode, String msg) {
            owner.view.initPayView(owner.bindEntity, null);
        }

        @Override
        public void onJsonError(int reqCode, Object error) {
            owner.view.initPayView(owner.bindEntity, null);
        }
    }

    /**
     * Answer to the order. Every branch hides the loading dialog before anything else; a success
     * lets the view close itself through OkFinish.
     */
    static final class OrderCallback implements JsonResultListener {
        final CMPayPresenterImpl owner;

        OrderCallback(CMPayPresenterImpl owner) {
            this.owner = owner;
        }

        @Override
        public void onSuccess(int reqCode, JSONObject json) {
            owner.view.hideTransLoadingDialog();
            owner.view.OkFinish();
        }

        @Override
        public void onErrorMsg(int reqCode, ErrorVo error) {
            owner.view.hideTransLoadingDialog();
            // If error_msg contains the balance-too-low text, the toast is the not-enough-balance
            // message; any other refusal, or a null error, shows payment failed.
            ToastUtil.showToast(PayPresenterImpl.refusal(error));
        }

        @Override
        public void onNetError(int reqCode, String msg) {
            owner.view.hideTransLoadingDialog();
            // A network failure shows the HTTP layer's own message text, not an app string.
            ToastUtil.showToast(msg);
        }

        @Override
        public void onJsonError(int reqCode, Object error) {
            owner.view.hideTransLoadingDialog();
            ToastUtil.showToast(R.string.pay_fail);
        }
    }
}
