// Stand-in for the WebRTC engine's CandidatePairChangeEvent (org.webrtc; its native library cannot load on the JVM): SDP/ICE as text, no media.
package org.webrtc;

/** Stand-in for org.webrtc.CandidatePairChangeEvent (only a parameter type of PeerConnection.Observer here). */
public final class CandidatePairChangeEvent {
}
