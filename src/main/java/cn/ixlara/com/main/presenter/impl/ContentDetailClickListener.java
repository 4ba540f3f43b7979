/*
 * Click handler for the info text of the spring dialog: it closes the dialog and, only for
 * show_class 3, renames the entity to its button name and opens it through ContentNavigator.
 */
package cn.ixlara.com.main.presenter.impl;

import android.app.Activity;
import android.view.View;

import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.util.ContentNavigator;

final class ContentDetailClickListener implements View.OnClickListener {
    final MainPresenterImpl presenter;
    final ContentEntity contentEntity;

    ContentDetailClickListener(MainPresenterImpl presenter, ContentEntity contentEntity) {
        this.presenter = presenter;
        this.contentEntity = contentEntity;
    }

    @Override
    public void onClick(View view) {
        MainPresenterImpl.springDialog.dismiss();
        presenter.view.dismissAdsSpringDialog();
        // Other show classes only close the dialog.
        if (contentEntity.getShow_class() == 3) {
            contentEntity.setName(contentEntity.getButton_name());
            ContentNavigator.navigatorForContentView((Activity) presenter.context, 0, 0, 0, contentEntity, null);
        }
    }
}
