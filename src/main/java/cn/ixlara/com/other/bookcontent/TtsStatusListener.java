/*
 * Mirrors the TTS playing state onto the listen menu's play and pause button, and does nothing
 * when no listen menu exists.
 */
package cn.ixlara.com.other.bookcontent;

import com.ixlara.corelibrary.tts.TTSUtils;

final class TtsStatusListener implements TTSUtils.StatusCallBack {
    final BookContentActivity activity;

    TtsStatusListener(BookContentActivity bookContentActivity) {
        activity = bookContentActivity;
    }

    @Override
    public void onStatusChange(boolean bPlaying) {
        if (activity.listenMenu != null) {
            activity.listenMenu.setPalyPasueButton(bPlaying);
        }
    }
}
