/*
 * Runs the local half of logout when it receives a message, in any message, because msg.what is
 * never checked. It dismisses the dialog and clears auto-pay info and the token. It sets the login
 * flag, creates a Tencent instance and removes the bitmap preference. Then it wipes cookies and
 * the BookAutoPayEntity table before finishing the activity.
 */
package cn.ixlara.com.personaldata;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.webkit.CookieManager;

import cn.ixlara.com.bean.BookAutoPayEntity;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.util.ClickUtil;
import cn.ixlara.com.util.ReaderHelper;

import com.ixlara.corelibrary.db.Database;
import com.ixlara.corelibrary.utils.Prefs;
import com.tencent.tauth.Tencent;

final class LogoutHandler extends Handler {
    final ClearCacheDialogListener owner;
    final DialogInterface           dialog;

    LogoutHandler(ClearCacheDialogListener owner, DialogInterface dialog) {this.owner = owner;
        this.dialog = dialog;}

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The dialog is dismissed first, so it closes even if a later cleanup step throws.
        dialog.dismiss();
        ReaderHelper.delAutoPayInfo(owner.activity, "1");
        ClickUtil.clearToken(owner.activity);
        Prefs.putBoolean("USER_LOGIN_FLAG", true);
        Tencent.createInstance(AppConstants.TENCENT_APP_ID, owner.activity);
        Prefs.remove("bitmap_over");
        //清除cookies
        CookieManager.getInstance().removeAllCookie();
        // Finishing the activity is left as the final step, so every stored login trace is removed
        // before the screen goes away.
        Database.create(owner.activity, "imread.db").deleteAll(BookAutoPayEntity.class);
        owner.activity.finshActivity();
    }
}
