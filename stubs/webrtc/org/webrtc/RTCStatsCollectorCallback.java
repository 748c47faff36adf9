package org.webrtc;

/** Stand-in for org.webrtc.RTCStatsCollectorCallback. */
public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
