/*
 * Click handler for the first button of the spring promotion dialog. It closes the dialog and
 * tells the view it was dismissed. For show_class 3, it opens the AiDou page through the login
 * interceptor with request code 432.
 */
package cn.ixlara.com.main.presenter.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.personaldata.AiDouActivity;
import cn.ixlara.com.util.logininterceptor.LoginInterceptor;

final class AiDouClickListener implements View.OnClickListener {
    final MainPresenterImpl presenter;
    final ContentEntity contentEntity;

    AiDouClickListener(MainPresenterImpl presenter, ContentEntity contentEntity) {
        this.presenter = presenter;
        this.contentEntity = contentEntity;
    }

    @Override
    public void onClick(View view) {
        // springDialog is the static dialog set by showSpringAds; it must already exist when this
        // click arrives.
        MainPresenterImpl.springDialog.dismiss();
        presenter.view.dismissAdsSpringDialog();
        // For show classes 1 and 2 this button reads main_iknow, so it only closes the dialog.
        if (contentEntity.getShow_class() == 1 || contentEntity.getShow_class() == 2) {
        } else if (contentEntity.getShow_class() == 3) {
            Bundle bundle = new Bundle();
            bundle.putInt(AppConstants.LOGIN_BUNDLE_KEY, 432);
            LoginInterceptor.interceptor((Activity) presenter.context, AiDouActivity.class.getName(), bundle, 432);
        }
    }
}
