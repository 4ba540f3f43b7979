/*
 * A single receiver gets each connectivity broadcast and passes it to a static list of observers.
 * It is created on the first registerNetworkStateReceiver call and kept in a static field. The
 * class lock guards both that field and the list. Observers may be added before or after the
 * receiver is registered.
 */
package com.ixlara.corelibrary.utils.netstatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ixlara.corelibrary.log.Logger;

import java.util.ArrayList;

/**
 * Watches connectivity for the whole process, once registered, and tells each registered
 * {@link NetChangeObserver} when the network comes or goes.
 */
public class NetStateReceiver extends BroadcastReceiver {
    /**
     * Holds each observer at most once, because registerObserver skips null and duplicates.
     */
    private static final ArrayList<NetChangeObserver> observers = new ArrayList<>();
    private static NetStateReceiver receiver;

    /** Registers the receiver on the application context; later calls do nothing. */
    @SuppressWarnings("deprecation")
    public static synchronized void registerNetworkStateReceiver(Context context) {
        if (receiver == null) {
            receiver = new NetStateReceiver();
            context.getApplicationContext().registerReceiver(receiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void registerObserver(NetChangeObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /** A null or unknown observer is ignored. */
    public static synchronized void removeRegisterObserver(NetChangeObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        Logger.i("network connected: " + connected);
        // The list is copied under the lock, and observers are called outside it, so an observer
        // may register or remove observers from inside its callback without breaking the loop.
        ArrayList<NetChangeObserver> copy;
        synchronized (NetStateReceiver.class) {
            copy = new ArrayList<>(observers);
        }
        for (NetChangeObserver observer : copy) {
            if (connected) {
                // info is non-null here, because connected is true only when info was found.
                observer.onNetConnected(info.getType());
            } else {
                observer.onNetDisConnect();
            }
        }
    }
}
