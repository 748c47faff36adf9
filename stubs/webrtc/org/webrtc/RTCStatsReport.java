// Stand-in for the WebRTC engine's RTCStatsReport (org.webrtc; its native library cannot load on the JVM): SDP/ICE as text, no media.
package org.webrtc;

import java.util.Map;

/** Stand-in for org.webrtc.RTCStatsReport: the stats of one connection at one time. */
public class RTCStatsReport {
    private final double timestampUs;
    private final Map<String, RTCStats> stats;

    RTCStatsReport(double timestampUs, Map<String, RTCStats> stats) {
        this.timestampUs = timestampUs;
        this.stats = stats;
    }

    public double getTimestampUs() {
        return timestampUs;
    }

    public Map<String, RTCStats> getStatsMap() {
        return stats;
    }

    @Override
    public String toString() {
        return "{timestampUs: " + timestampUs + ", stats: " + stats.values() + "}";
    }
}
