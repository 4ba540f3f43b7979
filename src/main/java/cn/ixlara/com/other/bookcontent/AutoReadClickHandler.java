/*
 * Click action that starts automatic page turning in the activity's reading view and asks AppUtil
 * to keep the activity's screen on.
 */
package cn.ixlara.com.other.bookcontent;

import cn.ixlara.com.util.ClickListener;

import com.ixlara.corelibrary.utils.AppUtil;

final class AutoReadClickHandler implements ClickListener {
    final BookContentActivity activity;

    AutoReadClickHandler(BookContentActivity bookContentActivity) {
        activity = bookContentActivity;
    }

    @Override
    public void onClick() {
        activity.readContentView.startAutoRead();
        AppUtil.setKeepScreenOn(activity);
    }
}
