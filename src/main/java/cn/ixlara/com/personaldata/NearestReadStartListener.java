/*
 * Starts reading the BookReadEntity fixed at construction for NearestReadActivity. It shows the
 * translucent loading dialog before handing the entity and the activity's cover view to the
 * presenter.
 */
package cn.ixlara.com.personaldata;

import cn.ixlara.com.bean.BookReadEntity;
import cn.ixlara.com.widget.ReadStartListener;

final class NearestReadStartListener implements ReadStartListener {
    final NearestReadActivity activity;
    final BookReadEntity      entity;

    NearestReadStartListener(NearestReadActivity activity, BookReadEntity entity) {this.activity = activity;
        this.entity = entity;}

    @Override
    public final void startRead() {
        activity.showTransLoadingDialog();
        activity.presenter.startRead(entity, activity.bookCoverView);
    }
}
