package cn.ixlara.com.base;

import com.ixlara.corelibrary.utils.netstatus.NetChangeObserver;

/**
 * Hands the network changes that NetStateReceiver reports to the activity's
 * onNetworkConnected / onNetworkDisConnected.
 */
final class BaseNetChangeObserver implements NetChangeObserver {
    final BaseActivity activity;

    BaseNetChangeObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNetConnected(int type) {
        activity.onNetworkConnected(type);
    }

    @Override
    public void onNetDisConnect() {
        activity.onNetworkDisConnected();
    }
}
