package cn.ixlara.com.cmpay;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import cn.ixlara.com.R;
import cn.ixlara.com.cmpay.content.ContentRequest;
import cn.ixlara.com.util.ClickUtil;

import com.ixlara.corelibrary.utils.ToastUtil;

/**
 * The confirm button of the "sign out of China Mobile" dialog: signs out on a worker thread. The
 * app's sign-in came through that account (MiguLoginUrl), so the stored user goes too, and the pay
 * screen closes (RESULT_CANCELED), since it cannot pay without the account.
 */
final class ExitAccountListener implements DialogInterface.OnClickListener, Runnable {
    final CMPayMentActivity activity;
    final Handler handler = new Handler(Looper.getMainLooper());

    ExitAccountListener(CMPayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showTransLoadingDialog();
        new Thread(this).start();
    }

    @Override
    public void run() {
        final boolean signedOut = new ContentRequest(activity).quitCMLogin();
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.hideTransLoadingDialog();
                if (signedOut) {
                    ClickUtil.clearToken(activity);
                    ToastUtil.showToast(R.string.cm_logout_success);
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finshActivity();
                } else {
                    ToastUtil.showToast(R.string.cm_logout_fail);
                }
            }
        });
    }
}
