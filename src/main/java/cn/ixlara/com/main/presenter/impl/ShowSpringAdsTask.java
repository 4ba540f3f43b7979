/*
 * Delayed runnable that shows the spring promotion dialog for its entity, using the presenter and
 * activity held by its SpringAdsCallback.
 */
package cn.ixlara.com.main.presenter.impl;

import cn.ixlara.com.bean.ContentEntity;

final class ShowSpringAdsTask implements Runnable {
    final SpringAdsCallback callback;
    final ContentEntity contentEntity;

    ShowSpringAdsTask(SpringAdsCallback callback, ContentEntity contentEntity) {
        this.callback = callback;
        this.contentEntity = contentEntity;
    }

    @Override
    public void run() {
        callback.presenter.showSpringAds(callback.activity, contentEntity);
    }
}
