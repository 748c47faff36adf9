// Stand-in for the WebRTC engine's RTCStats (org.webrtc; its native library cannot load on the JVM): SDP/ICE as text, no media.
package org.webrtc;

import java.util.Map;

/** Stand-in for org.webrtc.RTCStats: one stats object (id, type, members). */
public class RTCStats {
    private final double timestampUs;
    private final String type;
    private final String id;
    private final Map<String, Object> members;

    RTCStats(double timestampUs, String type, String id, Map<String, Object> members) {
        this.timestampUs = timestampUs;
        this.type = type;
        this.id = id;
        this.members = members;
    }

    public double getTimestampUs() {
        return timestampUs;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getMembers() {
        return members;
    }

    @Override
    public String toString() {
        // Omits the timestamp, which the library's toString prints.
        return "{type: " + type + ", id: " + id + ", " + members + "}";
    }
}
