package cn.ixlara.com.util;

import android.app.Activity;
import android.view.View;

import cn.ixlara.com.bean.PollingADEntity;

/**
 * A tap on the top ad: it goes away, the click is reported, and the ad's content opens.
 */
final class AdClickListener implements View.OnClickListener {
    final BaseTopADUtils utils;
    final PollingADEntity entity;

    AdClickListener(BaseTopADUtils utils, PollingADEntity entity) {
        this.utils = utils;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        utils.dismissView();
        if (entity != null && utils.context instanceof Activity) {
            ReaderHelper.statisticalAD("2", entity);
            ContentNavigator.navigatorForContentView((Activity) utils.context, 0, 0, 0, entity, null);
        }
    }
}
