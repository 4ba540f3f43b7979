/*
 * Result listener that ShareHelper passes to Tencent.shareToQQ. It ignores completion, cancel and
 * error alike, so a QQ share never triggers shareOkAchieve.
 */
package cn.ixlara.com.util;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqListenerAdapter implements IUiListener {
    final ShareHelper shareHelper;

    QqListenerAdapter(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object arg0) {

    }

    @Override
    public void onError(UiError arg0) {

    }

}
