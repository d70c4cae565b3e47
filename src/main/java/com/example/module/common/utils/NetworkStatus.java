/*
 * Reports the active network as a small code so callers can choose behaviour by connection type.
 */
package com.example.module.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {

    /**
     * @return 1 WiFi，2 其他网络，-1 无网络
     */
    public static int getNetWorkStatus(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is handled the same way as no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Any connected type other than WiFi, such as mobile or ethernet, counts as 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
