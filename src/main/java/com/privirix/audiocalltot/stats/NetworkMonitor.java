/*
 * Rates the app's upload traffic as GOOD, MEDIUM or BAD by sampling the bytes its UID has sent and
 * smoothing them. The constructor records the starting count, so the first getNetworkStatus()
 * measures traffic since construction, and the rating depends on the polling interval.
 */
package com.privirix.audiocalltot.stats;

import android.content.Context;
import android.net.TrafficStats;

public class NetworkMonitor {
    int uid;
    long prevTxBytes;
    long emaTxBytes = 0;

    public NetworkMonitor(Context context) {
        try {
            this.uid = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).uid;
            this.prevTxBytes  = TrafficStats.getUidTxBytes(uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public NetworkStatus getNetworkStatus() {
        long txBytes  = TrafficStats.getUidTxBytes(uid);
        long nowTx = txBytes - this.prevTxBytes;
        this.prevTxBytes = txBytes;

        // Smoothed average of bytes sent since the previous call
        this.emaTxBytes = this.emaTxBytes / 2 + nowTx / 2;
        return convertBytesToReadableString(this.emaTxBytes);
    }

    private NetworkStatus convertBytesToReadableString(long bytes) {
        float result = (float)bytes;
        int sizeIndex = 0;
        // Divides by 1024 at most twice; e.g. an average of 4096 becomes 4.0 at index 1 and rates
        // MEDIUM, 10240 rates GOOD, and anything under 1024, negatives included, rates BAD.
        while (result >= 1024.0f && sizeIndex < 2) {
            result = result / 1024.0f;
            sizeIndex += 1;
        }
        if (sizeIndex == 0) return NetworkStatus.BAD;
        if (sizeIndex == 1 && result < 5f) return NetworkStatus.MEDIUM;
        return NetworkStatus.GOOD;
    }
}
