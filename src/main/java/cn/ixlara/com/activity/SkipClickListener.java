/*
 * Debounced handler for the skip button. It stops the countdown, whose finish would also call
 * jumpToNext, reports the ad with code 3, then leaves the splash.
 */
package cn.ixlara.com.activity;

import android.view.View;

import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.util.ReaderHelper;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class SkipClickListener extends DebouncedClickListener {

    final SplashActivity activity;
    final ContentEntity entity;

    SkipClickListener(SplashActivity activity, ContentEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public final void onClickEffective(View v) {
        activity.cancelCountDown();
        /***广告数据统计上报**/
        ReaderHelper.statisticalAD("3", entity);
        activity.jumpToNext();
    }
}
