/*
 * Stops text-to-speech when a call starts ringing and, if the reader setting allows, speaks again
 * once the phone is idle. The resumeAfterCall flag carries the ringing state over to the idle
 * case.
 */
package cn.ixlara.com.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import cn.ixlara.com.util.ReaderHelper;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.tts.TTSUtils;

public class BroadcastReceiverPhone extends BroadcastReceiver {
    /**
     * 电话接听之前tts是否正在讲话
     */
    private boolean resumeAfterCall = false;

    public void doReceivePhone(Context context, Intent intent) {
        String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
        // The switch uses the current state from TelephonyManager, not from the broadcast; the
        // incoming number extra is only logged.
        int state = telephonyManager.getCallState();
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                Logger.i("tom电话挂断=" + phoneNumber);
                boolean autoPlayAfterCall = ReaderHelper.getCall();
                // Speaking again needs both the getCall setting and the flag set while ringing;
                // getTempRead supplies the text that is spoken.
                if (autoPlayAfterCall) {
                    Logger.e("tom电话挂断 true");
                    if (resumeAfterCall) {
                        Logger.e("tom电话挂断  isSpeaking :" + TTSUtils.getInstance().getTempRead());
                        TTSUtils.getInstance().speak(TTSUtils.getInstance().getTempRead());
                    }
                }

                // The flag is cleared on idle whether or not speech resumed, so one ring leads to
                // at most one resume.
                resumeAfterCall = false;
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Logger.i("tom通话中=" + phoneNumber);
                // Answering clears the flag, so only a call that rings and ends unanswered brings
                // speech back.
                resumeAfterCall = false;
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                //电话等待接听
                Logger.i("tom等待接电话=" + phoneNumber);
                // Speech is stopped only if it is actually playing, so a ring during silence
                // leaves the flag false.
                if (TTSUtils.getInstance().isSpeaking()) {
                    resumeAfterCall = true;
                    TTSUtils.getInstance().stop();
                }
                Logger.e("tom等待接电话:" + resumeAfterCall);
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.i("tom=action" + action);
        // Broadcasts with any other action are ignored.
        if (action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            doReceivePhone(context, intent);
        }

    }
}
