/*
 * Logs every change of a compound button and stores the new checked state in Prefs under the
 * "AUTO_DOWNLOAD" key. Both branches write the same value as isChecked.
 */
package cn.ixlara.com.personaldata;

import android.widget.CompoundButton;

import com.ixlara.corelibrary.log.Logger;

final class AutoDownloadCheckedListener implements CompoundButton.OnCheckedChangeListener {
  final SetActivity activity;

  AutoDownloadCheckedListener(SetActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    Logger.i("dev-isChecked" + isChecked);
    if (isChecked){
      com.ixlara.corelibrary.utils.Prefs
          .putBoolean("AUTO_DOWNLOAD",true);
    }else{
      com.ixlara.corelibrary.utils.Prefs
          .putBoolean("AUTO_DOWNLOAD",false);
    }
  }
}
