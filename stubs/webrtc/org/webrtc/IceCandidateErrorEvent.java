// Stand-in for the WebRTC engine's IceCandidateErrorEvent (org.webrtc; its native library cannot load on the JVM): SDP/ICE as text, no media.
package org.webrtc;

/** Stand-in for org.webrtc.IceCandidateErrorEvent (only a parameter type of PeerConnection.Observer here). */
public final class IceCandidateErrorEvent {
}
