/*
 * Countdown for the cached image ad. Its finish ends the splash through jumpToNext, and each tick
 * updates the seconds shown. In the last seconds it reveals the skip button or the no-skip label,
 * depending on the activity's skipAllowed.
 */
package cn.ixlara.com.activity;

import android.view.View;

import com.ixlara.corelibrary.utils.BaseCountDownTimer;

final class SplashCountDownTimer extends BaseCountDownTimer {

    final SplashActivity activity;

    public SplashCountDownTimer(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        //广告展示完毕之后
        activity.jumpToNext();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        if (activity.skipAllowed) {
            /**允许跳过**/
            if (millisUntilFinished / 1000 < 4) {
                if (activity.skipLl == null) return;
                if (activity.skipLl.getVisibility() == View.GONE) {
                    activity.skipLl.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (millisUntilFinished / 1000 < 4) {
                if (activity.notTiaoguoTv == null) return;
                if (activity.notTiaoguoTv.getVisibility() == View.GONE) {
                    activity.notTiaoguoTv.setVisibility(View.VISIBLE);
                }
            }
        }
        // Both labels get the same text; for example, 2500 ms shows as 2S.
        activity.time.setText(millisUntilFinished / 1000 + "S");
        activity.notTiaoguoTv.setText(millisUntilFinished / 1000 + "S");
    }
}
