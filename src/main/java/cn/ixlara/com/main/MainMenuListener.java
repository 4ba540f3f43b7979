/*
 * Handles the floating menu on the main screen: the store and purchase buttons, plus the detail,
 * download and delete actions for books checked on the shelf. The actions read the shelf list and
 * presenter straight from the activity. They run only when the static AppConstants.SELECTED_COUNT
 * is non-zero. Download resets the activity to its shelf state at once, and delete resets it half
 * a second later.
 */
package cn.ixlara.com.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import cn.ixlara.com.R;
import cn.ixlara.com.app.AppConstants;
import cn.ixlara.com.bean.BookShelfEntity;
import cn.ixlara.com.bean.ContentEntity;
import cn.ixlara.com.personaldata.BoughtActivity;
import cn.ixlara.com.util.logininterceptor.LoginInterceptor;
import cn.ixlara.com.widget.FabMenuCallback;

import com.ixlara.corelibrary.log.Logger;
import com.ixlara.corelibrary.utils.ToastUtil;
import com.ixlara.corelibrary.utils.netstatus.NetworkStatus;

final class MainMenuListener implements FabMenuCallback {
    final MainActivity activity;

    MainMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes position 1 to the activity's own onItemClick handler.
     */
    @Override
    public void onStoreClick() {
        activity.onItemClick(1);
    }

    @Override
    public void onBuyClick() {
        // Request code 434 is sent twice: inside the bundle under LOGIN_BUNDLE_KEY and as the
        // interceptor's own argument.
        Bundle bundle = new Bundle();
        bundle.putInt(AppConstants.LOGIN_BUNDLE_KEY, 434);
        LoginInterceptor.interceptor(activity, BoughtActivity.class.getName(), bundle, 434);
    }


    @Override
    public void onMenuItemClick(MenuItem item) {
        // SELECTED_COUNT is a shared static count of checked books; when it is zero, every menu
        // item is ignored.
        if (AppConstants.SELECTED_COUNT != 0) {
            switch (item.getItemId()) {
                case R.id.action_detail:
                    // details can only be shown for a single selected book
                    if (AppConstants.SELECTED_COUNT == 1) {
                        // Scans the shelf for the checked entry, builds a ContentEntity from its
                        // type, id and name, and opens it with its list index.
                        for (int i = 0; i < activity.shelfEntities.size(); i++) {
                            Logger.i("dev" + activity.shelfEntities.get(i).isCheck());
                            if (activity.shelfEntities.get(i).isCheck()) {
                                ContentEntity contentEntity = new ContentEntity();
                                contentEntity.setType(activity.shelfEntities.get(i).getType());
                                contentEntity.setContent_id(activity.shelfEntities.get(i).getContent_id());
                                contentEntity.setName(activity.shelfEntities.get(i).getName());
                                activity.onStyleItemClick(0, 0, i, contentEntity, null);
                                activity.resetToShelf();
                            }
                        }
                    }
                    break;
                case R.id.action_download:
                    // Without a network, a retry toast is shown instead; the shelf is reset in
                    // both cases.
                    if (NetworkStatus.isNetworkAvailable(activity)) {
                        activity.mainPresenter.downloadBookShelf(activity.shelfEntities);
                    } else {
                        ToastUtil.showToast(R.string.expert_retry_network_connection);
                    }
                    activity.resetToShelf();
                    break;
                case R.id.action_delete:
                    // The presenter deletes only the checked entries from the list it is given.
                    activity.mainPresenter.deleteBookShelf(activity.shelfEntities);
                    // The reset is posted 500 ms later on a Handler bound to the calling thread's
                    // looper, instead of running right after the delete.
                    Handler handler = new Handler();
                    handler.postDelayed(new RefreshShelfTask(this), 500);
                    break;

            }


        }
    }

    /**
     * Long clicks are ignored.
     */
    @Override
    public void onMenuItemLongClick(MenuItem item) {

    }
}
