package org.webrtc;

/** Stand-in for org.webrtc.IceCandidateErrorEvent (only a parameter type of PeerConnection.Observer here). */
public final class IceCandidateErrorEvent {
}
