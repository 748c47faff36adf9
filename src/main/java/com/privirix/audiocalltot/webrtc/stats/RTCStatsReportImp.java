package com.privirix.audiocalltot.webrtc.stats;

import android.util.Log;

import com.privirix.audiocalltot.Constants;

import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;

/**
 * Receives one stats report of a peer connection and logs it in debug builds.
 */
public class RTCStatsReportImp implements RTCStatsCollectorCallback {
    private static final String TAG = "RTCStatsReport";

    @Override
    public void onStatsDelivered(RTCStatsReport report) {
        // Release builds ignore the report and nothing is kept.
        if (Constants.DEBUG && report != null) {
            // The cast drops the fractional microseconds; only the entry count is logged.
            Log.d(TAG, "stats: " + report.getStatsMap().size() + " entries at " + (long) report.getTimestampUs());
        }
    }
}
