package org.webrtc;

/** Stand-in for org.webrtc.RtpReceiver (only a parameter type of PeerConnection.Observer here). */
public class RtpReceiver {
}
