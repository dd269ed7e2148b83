/*
 * Names the active network's type in lower case, or returns null when there is no active network.
 */
package com.valsafen.android.internal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network the device is on.
 */
public class NetworkUtil {

    /**
     * "wifi", "mobile", ... for the active network; null when there is none.
     */
    public static String getConnectionType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network == null ? null : network.getTypeName().toLowerCase(java.util.Locale.ROOT);
    }
}
