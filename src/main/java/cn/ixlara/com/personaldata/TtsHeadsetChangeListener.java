/*
 * Saves the headset switch's new checked state through ReaderHelper.setHeadset on every change;
 * the activity field is not consulted.
 */
package cn.ixlara.com.personaldata;

import android.widget.CompoundButton;

import cn.ixlara.com.util.ReaderHelper;

final class TtsHeadsetChangeListener implements CompoundButton.OnCheckedChangeListener {
    final TtsSetActivity activity;

    TtsHeadsetChangeListener(TtsSetActivity activity) {this.activity = activity;}

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean b) {
        ReaderHelper.setHeadset(b);
    }
}
