/*
 * Reacts to the outcome of chapter loading for a book being opened. The success, login and pay
 * paths first hide the base view's loading dialog when one is given; errors go through the
 * opener's showLoadError, which hides it itself. Success opens the reading screen with the book
 * detail, and the login and pay outcomes open the matching screen through openPayOrLogin.
 */
package cn.ixlara.com.util;

import android.os.Bundle;

import cn.ixlara.com.base.BaseView;
import cn.ixlara.com.bean.BookDetailEntity;
import cn.ixlara.com.bean.cm.CMLoginEntity;
import cn.ixlara.com.bean.cm.CMPayEntity;
import cn.ixlara.com.other.bookcontent.BookContentActivity;
import cn.ixlara.com.widget.BookCoverView;

import com.ixlara.corelibrary.vo.ErrorVo;

/**
 * 章节信息加载完成后的操作
 */
final class BookOpenHandler implements BookOpenListener {

    /**
     * base and coverView may be null; every use here checks them or passes them to showLoadError,
     * which checks them too.
     */
    private BaseView base;
    private final BookOpener owner;
    private BookCoverView coverView;

    public BookOpenHandler(BookOpener owner, BaseView base, BookCoverView coverView) {
        this.owner = owner;
        this.base = base;
        this.coverView = coverView;
    }

    @Override
    public void onSuccess(BookDetailEntity bookDetail) {
        if (base != null) {
            base.hideTransLoadingDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("intent_entity", bookDetail);
        // The reader is started for a result with request code 1024 from the opener's activity and
        // receives the detail under the intent_entity key.
        ContentNavigator.readyGoForResult(owner.activity, BookContentActivity.class,
                1024, bundle, null);
    }

    @Override
    public void onError(ErrorVo errorVo) {
        // The described error is passed on, so its message can be shown and can trigger the
        // payment screen inside showLoadError.
        owner.showLoadError(base, coverView, errorVo);
    }

    @Override
    public void unKnowError() {
        owner.showLoadError(base, coverView, null);
    }

    @Override
    public void onLogin(CMLoginEntity login) {
        if (base != null) {
            base.hideTransLoadingDialog();
        }
        // 登录模式
        owner.openPayOrLogin(owner.bookDetail, 1, null);
    }

    @Override
    public void onNeedPay(CMPayEntity pay) {
        if (base != null) {
            base.hideTransLoadingDialog();
        }
        // url stays null unless the pay entity's new type is 1, and a null url makes
        // openPayOrLogin choose the native payment screen instead of the web one.
        String url = null;
        if (pay.getCmccNewType() == 1) {
            url = AppConfig.getInstence().getProperty("1", AppConfig.CMCC_NEW_URL) + AppConfig
                    .getInstence().getProperty("1",
                            AppConfig.CMCC_NEW_ACTION_URL);
            // The configured base plus action template has its $bid, $cid and $cm placeholders
            // filled with the book's source id, its current chapter id and a third configured
            // value.
            url = url.replace("$bid", owner.bookDetail
                    .getSource_bid());
            url = url.replace("$cid", owner.bookDetail
                    .getCurrent_chapter_id());
            url = url.replace("$cm", AppConfig
                    .getInstence().getProperty("1",
                            AppConfig.CMCC_NEW_ACTION_URL_CM));
        }
        // 充值模式
        owner.openPayOrLogin(owner.bookDetail, 0, url);
    }

}
