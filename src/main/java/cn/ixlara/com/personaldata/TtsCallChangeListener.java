/*
 * Saves the call switch's new checked state through ReaderHelper.setCall whenever it changes; the
 * activity field is not consulted.
 */
package cn.ixlara.com.personaldata;

import android.widget.CompoundButton;

import cn.ixlara.com.util.ReaderHelper;

final class TtsCallChangeListener implements CompoundButton.OnCheckedChangeListener {
    final TtsSetActivity activity;

    TtsCallChangeListener(TtsSetActivity activity) {this.activity = activity;}

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean b) {
        ReaderHelper.setCall(b);
    }
}
