/*
 * Adapts WebRTC peer-connection callbacks to a PeerConnectionListener. The ICE connection states
 * CONNECTED, DISCONNECTED and FAILED become onIceConnected, onIceDisconnected and
 * onIceConnectFail. Gathered candidates, removed candidates and renegotiation requests are passed
 * straight through. All other events are only logged or handed to the interface's default
 * implementations. Remote data channels get an observer that logs state changes and text messages.
 * No thread switch happens here, so the listener runs on whichever thread the library uses to
 * invoke these callbacks.
 */
package com.privirix.audiocalltot.webrtc;

import android.util.Log;

import java.nio.ByteBuffer;

import org.webrtc.CandidatePairChangeEvent;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.IceCandidateErrorEvent;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;

public class LocalPCObserver implements PeerConnection.Observer {
    private static final String TAG = "LocalPCObserver";

    /**
     * Receives every forwarded event; it must be non-null because the calls on it are unguarded.
     */
    private final PeerConnectionListener listener;

    public LocalPCObserver(PeerConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        Log.d(TAG, "SignalingState: " + signalingState);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        Log.d(TAG, "IceConnectionState: " + iceConnectionState);
        // Other states such as NEW, CHECKING, COMPLETED and CLOSED are only logged, so COMPLETED
        // on its own produces no onIceConnected call.
        if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
            listener.onIceConnected();
        } else if (iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED) {
            listener.onIceDisconnected();
        } else if (iceConnectionState == PeerConnection.IceConnectionState.FAILED) {
            listener.onIceConnectFail();
            Log.d(TAG, "ICE connection failed.");
        }
    }

    @Override
    public void onIceConnectionReceivingChange(boolean b) {
        Log.d(TAG, "IceConnectionReceiving changed to " + b);
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        Log.d(TAG, "IceGatheringState: " + iceGatheringState);
    }

    /**
     * Each locally gathered candidate is forwarded unfiltered; the listener decides when to signal
     * it to the other side.
     */
    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        listener.onIceCandidate(iceCandidate);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        listener.onIceCandidatesRemoved(iceCandidates);
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        Log.d(TAG, "onAddStream changed to " + mediaStream.toString());
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        Log.d(TAG, "onRemoveStream changed to " + mediaStream.toString());
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        Log.d(TAG, "New Data channel " + dataChannel.label());
        // The anonymous observer captures dataChannel, so each of its log lines names the channel
        // the event belongs to.
        dataChannel.registerObserver(new DataChannel.Observer() {
            @Override
            public void onBufferedAmountChange(long previousAmount) {
                Log.d(TAG, "Data channel buffered amount changed: " + dataChannel.label() + ": " +
                        dataChannel.state());
            }

            @Override
            public void onStateChange() {
                Log.d(TAG,
                        "Data channel state changed: " + dataChannel.label() + ": " + dataChannel.state());
            }

            @Override
            public void onMessage(DataChannel.Buffer buffer) {
                // Binary payloads are noted in the log but never decoded.
                if (buffer.binary) {
                    Log.d(TAG, "Received binary msg over " + dataChannel);
                    return;
                }
                ByteBuffer data = buffer.data;
                // Copies capacity() bytes starting at the buffer's current position; for example,
                // a 5-byte text frame yields a 5-byte array, decoded with the platform default
                // charset.
                byte[] bytes = new byte[data.capacity()];
                data.get(bytes);
                String strData = new String(bytes);
                Log.d(TAG, "Got msg: " + strData + " over " + dataChannel);
            }
        });
    }

    @Override
    public void onRenegotiationNeeded() {
        Log.d(TAG, "onRenegotiationNeeded");
        listener.onRenegotiationNeeded();
    }

    @Override
    public void onStandardizedIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        // Delegates to the interface's default method, so this event and the ones below get the
        // library's default handling and nothing reaches the listener.
        PeerConnection.Observer.super.onStandardizedIceConnectionChange(iceConnectionState);
    }

    @Override
    public void onConnectionChange(PeerConnection.PeerConnectionState peerConnectionState) {
        PeerConnection.Observer.super.onConnectionChange(peerConnectionState);
    }

    @Override
    public void onIceCandidateError(IceCandidateErrorEvent event) {
        PeerConnection.Observer.super.onIceCandidateError(event);
    }

    @Override
    public void onSelectedCandidatePairChanged(CandidatePairChangeEvent event) {
        PeerConnection.Observer.super.onSelectedCandidatePairChanged(event);
    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
        PeerConnection.Observer.super.onAddTrack(rtpReceiver, mediaStreams);
    }

    @Override
    public void onRemoveTrack(RtpReceiver receiver) {
        PeerConnection.Observer.super.onRemoveTrack(receiver);
    }

    @Override
    public void onTrack(RtpTransceiver transceiver) {
        PeerConnection.Observer.super.onTrack(transceiver);
    }
}
