/*
 * Answers connectivity questions from the system ConnectivityManager, reached through the
 * application context. One check looks only at the Wi-Fi network, and the other looks at whichever
 * network is active.
 */
package com.prirator.alwaysshow.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prirator.alwaysshow.ASApplication;

public class NetworkHelper {

    public interface ActionCallback {
        void onResult();
    }

    /**
     * True only while Wi-Fi is connected.
     */
    public static boolean isWifiAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ASApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing Wi-Fi NetworkInfo counts as not connected.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }

        return false;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ASApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network passes only if it exists, is available, is not a failover connection
        // and is connected. The first check that fails returns false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (null == networkInfo){
            return false;
        }

        if (!networkInfo.isAvailable()) {
            return false;
        }

        if (networkInfo.isFailover()) {
            return false;
        }

        if (!networkInfo.isConnected()) {
            return false;
        }

        return true;
    }
}
