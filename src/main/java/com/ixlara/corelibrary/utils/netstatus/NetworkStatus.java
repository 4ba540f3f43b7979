/*
 * Each check asks ConnectivityManager again for the active network, so the answer holds only at
 * the moment of the call and nothing is cached. A missing service or no active network gives false
 * in every check.
 */
package com.ixlara.corelibrary.utils.netstatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * What kind of network the device is on, from ConnectivityManager.
 */
public final class NetworkStatus {
    private NetworkStatus() {
    }

    /**
     * Null when the service is missing or no network is active.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** True when the active network is China Mobile's 4G (LTE). */
    public static boolean getCMCCLTENetClass(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only a connected mobile network of LTE subtype goes on to the operator check, so wifi or
        // an older mobile subtype returns false at once.
        if (info == null || !info.isConnected() || info.getType() != ConnectivityManager.TYPE_MOBILE
                || info.getSubtype() != TelephonyManager.NETWORK_TYPE_LTE) {
            return false;
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing TelephonyManager or operator code gives false; otherwise the code must start
        // with one of the four listed prefixes.
        String operator = telephony == null ? null : telephony.getNetworkOperator();
        return operator != null && (operator.startsWith("46000") || operator.startsWith("46002")
                || operator.startsWith("46007") || operator.startsWith("46008"));
    }
}
