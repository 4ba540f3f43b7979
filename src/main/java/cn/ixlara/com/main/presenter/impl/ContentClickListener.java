/*
 * Click handler for the second spring-dialog button: it closes the dialog and, for show_class 1 or
 * 2, opens the promoted content through ContentNavigator.
 */
package cn.ixlara.com.main.presenter.impl;

import android.app.Activity;
import android.view.View;

import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.util.ContentNavigator;

final class ContentClickListener implements View.OnClickListener {
    final MainPresenterImpl presenter;
    final ContentEntity contentEntity;

    ContentClickListener(MainPresenterImpl presenter, ContentEntity contentEntity) {
        this.presenter = presenter;
        this.contentEntity = contentEntity;
    }

    @Override
    public void onClick(View view) {
        MainPresenterImpl.springDialog.dismiss();
        presenter.view.dismissAdsSpringDialog();
        // For show_class 3 this button reads main_iknow and only closes the dialog.
        if (contentEntity.getShow_class() == 1 || contentEntity.getShow_class() == 2) {
            // The entity's name is overwritten with its button name before it goes to the
            // navigator.
            contentEntity.setName(contentEntity.getButton_name());
            ContentNavigator.navigatorForContentView((Activity) presenter.context, 0, 0, 0, contentEntity, null);
        } else if (contentEntity.getShow_class() == 3) {

        }
    }
}
