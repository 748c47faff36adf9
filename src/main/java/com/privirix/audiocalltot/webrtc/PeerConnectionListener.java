/*
 * Callbacks from the peer-connection layer for ICE state changes, locally produced SDP, gathered
 * and removed candidates, and renegotiation requests.
 */
package com.privirix.audiocalltot.webrtc;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public interface PeerConnectionListener {

    void onRenegotiationNeeded();

    void onIceConnected();

    void onIceDisconnected();

    void onIceConnectFail();

    void onSDPSuccess(SessionDescription sessionDescription);

    void onIceCandidate(IceCandidate iceCandidate);

    void onIceCandidatesRemoved(IceCandidate[] iceCandidates);

}
