/*
 * Answers questions about the device's currently active network by asking the system connectivity
 * service for its network info, then testing its connection state, type and subtype. Each
 * predicate fetches the info afresh on every call and returns false when no network is active, so
 * a result reflects only the moment it was asked.
 */
package com.cyroro.im.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class Connectivity {

    /**
     * Returns null when no network is active; every caller in this class checks for null before
     * reading it.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        final NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isWifiOrEthernetConnected(Context context) {
        final NetworkInfo networkInfo = getActiveNetworkInfo(context);
        // Ethernet passes here but not in isConnectedToFastNetwork, which accepts Wi-Fi as its
        // only non-mobile type.
        return networkInfo != null && networkInfo.isConnected() && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                || networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET);
    }

    public static boolean isMobileConnected(Context context) {
        final NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isConnectedToFastNetwork(Context context) {
        final NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null
                && networkInfo.isConnected()
                && isFastNetworkType(networkInfo.getType(), networkInfo.getSubtype());
    }

    // Wi-Fi counts as fast; on mobile only the listed subtypes do.
    public static boolean isFastNetworkType(int type, int subType) {
        // Any case not returned above falls through to false: for example TYPE_ETHERNET, or
        // TYPE_MOBILE with NETWORK_TYPE_EDGE.
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
                return true;
            case ConnectivityManager.TYPE_MOBILE:
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return true;
                }
        }

        return false;
    }
}
