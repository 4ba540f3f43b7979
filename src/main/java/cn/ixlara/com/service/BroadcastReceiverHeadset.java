package cn.ixlara.com.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import cn.ixlara.com.util.ReaderHelper;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.tts.TTSUtils;

/**
 * Stops TTS when the headset is pulled out (the audio would otherwise go to the speaker), if
 * ReaderHelper.getHeadset() is on.
 */
public class BroadcastReceiverHeadset extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            Logger.i("headset unplugged, speaking:" + TTSUtils.getInstance().isSpeaking());
            if (ReaderHelper.getHeadset() && TTSUtils.getInstance().isSpeaking()) {
                TTSUtils.getInstance().stop();
            }
        }
    }
}
