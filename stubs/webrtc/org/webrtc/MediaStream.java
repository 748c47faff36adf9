// Stand-in for the WebRTC engine's MediaStream (org.webrtc; its native library cannot load on the JVM): SDP/ICE as text, no media.
package org.webrtc;

/** Stand-in for org.webrtc.MediaStream (only a parameter type of PeerConnection.Observer here). */
public class MediaStream {
    public final String id;

    MediaStream(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "[" + id + "]";
    }
}
