/*
 * Debounced click handler for the collect FAB: with an empty login token it opens the login screen
 * for request 1002, which BookListActivity.onActivityResult answers; otherwise it asks the
 * activity's presenter to update the collect status over the network.
 */
package cn.ixlara.com.discovery.activity;

import android.text.TextUtils;
import android.view.View;

import cn.ixlara.com.IMReadApplication;
import cn.ixlara.com.personaldata.IMreadLoginActivity;
import cn.ixlara.com.util.ContentNavigator;

import com.ixlara.corelibrary.click.DebouncedClickListener;

final class CollectClickListener extends DebouncedClickListener {
    final BookListActivity activity;

    CollectClickListener(BookListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClickEffective(View v) {
        if (TextUtils.isEmpty(IMReadApplication.currentUser.getToken())) {
            ContentNavigator.readyGoForResult(activity, IMreadLoginActivity.class, 1002);
        } else {
            activity.presenter.setCollStatusWithNet();
        }
    }
}
