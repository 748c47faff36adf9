// Stand-in for the WebRTC engine's IceCandidate (org.webrtc; its native library cannot load on the JVM): SDP/ICE as text, no media.
package org.webrtc;

import java.util.Objects;

/** Stand-in for org.webrtc.IceCandidate (the WebRTC native engine cannot load on the JVM): one ICE candidate as text. */
public class IceCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }

    @Override
    public String toString() {
        return sdpMid + ":" + sdpMLineIndex + ":" + sdp;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IceCandidate)) return false;
        IceCandidate c = (IceCandidate) o;
        return sdpMLineIndex == c.sdpMLineIndex && Objects.equals(sdpMid, c.sdpMid) && Objects.equals(sdp, c.sdp);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sdpMid, sdpMLineIndex, sdp);
    }
}
