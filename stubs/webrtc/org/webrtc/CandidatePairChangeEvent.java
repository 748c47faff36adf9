package org.webrtc;

/** Stand-in for org.webrtc.CandidatePairChangeEvent (only a parameter type of PeerConnection.Observer here). */
public final class CandidatePairChangeEvent {
}
