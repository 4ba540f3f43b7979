package com.ixlara.corelibrary.utils.netstatus;

/**
 * Told by {@link NetStateReceiver} when the network comes or goes.
 */
public interface NetChangeObserver {
    /** type is the ConnectivityManager type of the network now in use. */
    void onNetConnected(int type);

    void onNetDisConnect();
}
