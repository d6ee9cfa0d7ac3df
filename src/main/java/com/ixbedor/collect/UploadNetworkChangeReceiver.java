/*
 * Reacts to connectivity broadcasts: on Wi-Fi it uploads queued events, logs and reports and also
 * flushes, while on mobile data alone it uploads the same data without flushing; with neither
 * connected it does nothing.
 */
package com.ixbedor.collect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class UploadNetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Wi-Fi is checked first, so a device connected to both takes the flushing path.
        if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
            UploadTasks.uploadAndFlush(context);
        } else {
            if (networkInfo != null && networkInfo.isConnected()) {
                UploadTasks.uploadBatch(context);
            }
        }
    }
}
