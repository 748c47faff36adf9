/*
 * Wraps one PeerConnection for an audio-only call. The constructor creates the connection with the
 * local audio track and fixed SDP constraints, and this object receives the SDP results of
 * createOffer or createAnswer. A created description is edited to request Opus stereo, set locally
 * on the shared executor, and reported to the listener through onSDPSuccess once until reset or
 * close clears the flag. Remote candidates that arrive before a remote description exists are
 * queued in pendingCandidates and applied when a later set completes with a local description in
 * place. After close, the unguarded methods such as createOffer, restartIce, addIceCandidate and
 * changeBitrate must not be called.
 */
package com.privirix.audiocalltot.webrtc;

import android.util.Log;

import com.privirix.audiocalltot.track.LocalAudioTrack;
import com.privirix.audiocalltot.webrtc.stats.RTCStatsReportImp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class PeerConnectionClient implements SdpObserver {
    private static final String TAG = "PeerConnection";

    /**
     * Guarded by its own monitor because addIceCandidate can run on the caller's thread while
     * onSetSuccess flushes the queue on the executor.
     */
    private final List<IceCandidate> pendingCandidates = new ArrayList<>();

    private final PeerConnectionListener listener;
    private final Executor executor;
    private final MediaConstraints sdpMediaConstraints;
    private SessionDescription localSdp;
    /**
     * True once onSDPSuccess has fired for the current local SDP; it blocks repeated reports.
     */
    private boolean init = false;
    private PeerConnection peerConnection;

    // Constructor
    public PeerConnectionClient(PeerConnection.RTCConfiguration rtcConfiguration,
                                PeerConnection.Observer observer,
                                PeerConnectionFactory peerConnectionFactory,
                                LocalAudioTrack localAudioTrack,
                                Executor executor,
                                PeerConnectionListener listener) {

        PeerConnection mPeerConnection = peerConnectionFactory.createPeerConnection(rtcConfiguration, observer);
        this.peerConnection = mPeerConnection;
        peerConnection.addTrack(localAudioTrack.getAudioTrack());

        // Requests a single stats report into RTCStatsReportImp at construction; nothing here
        // requests further reports.
        peerConnection.getStats(new RTCStatsReportImp());

        sdpMediaConstraints = new MediaConstraints();
        // OfferToReceiveAudio=true with OfferToReceiveVideo=false keeps the session audio-only,
        // and IceRestart=true asks for fresh ICE credentials on every offer or answer created with
        // these constraints.
        sdpMediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        sdpMediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "false"));
        sdpMediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("IceRestart", "true"));


        this.executor = executor;
        this.listener = listener;
    }


    // SdpObserver methods
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // Only the first description created since the last reset is used and later ones are
        // dropped, so reset must be called before creating a new offer.
        if (localSdp != null) {
            Log.e(TAG, "Multiple SDP create.");
            return;
        }
        Log.d(TAG, "onCreateSuccess");

        localSdp = sessionDescription;

        String sdp = localSdp.description;

        String sOpus = "useinbandfec=1; stereo=1; maxaveragebitrate=510000";

        // Replaces every "useinbandfec=1;" occurrence; for example, "minptime=10;useinbandfec=1;"
        // becomes "minptime=10;useinbandfec=1; stereo=1; maxaveragebitrate=510000". A line ending
        // in "useinbandfec=1" without a semicolon is left unchanged.
        if (!sdp.contains(sOpus)) {
            localSdp = new SessionDescription(localSdp.type, sdp.replace("useinbandfec=1;", sOpus));
        }

        // setLocalDescription runs on the executor, and the null check covers a close that
        // happened in between.
        executor.execute(() -> {
            if (peerConnection != null) {
                peerConnection.setLocalDescription(PeerConnectionClient.this, localSdp);
            }
        });
    }

    public void onSetSuccess() {

        // A set that completes before any local SDP exists, such as applying a received offer
        // before createAnswer, is ignored here, so queued candidates wait for the local set.
        if (localSdp == null) return;

        Log.d(TAG, "onSetSuccess");
        executor.execute(() -> {
            if (peerConnection == null) return;
            // Pending candidates are added once the local description is set
            if (peerConnection.getLocalDescription() != null) {
                Log.d(TAG, "Local SDP set succesfully");
                // The queue is emptied under the same lock that addIceCandidate takes, so no
                // candidate is appended to it during the flush.
                synchronized (pendingCandidates) {
                    for (IceCandidate candidate : pendingCandidates) {
                        peerConnection.addIceCandidate(candidate);
                    }
                    pendingCandidates.clear();
                }
            }

            // Only the first successful set since reset or close reports the edited local SDP.
            if (!init) {
                init = true;
                listener.onSDPSuccess(localSdp);
            }
        });
    }

    @Override
    public void onCreateFailure(String s) {
        Log.e(TAG, "createSDP error: " + s);
        // A failed SDP creation is reported as an ICE disconnect, which the manager turns into
        // call-disconnect handling.
        listener.onIceDisconnected();
    }

    @Override
    public void onSetFailure(String s) {
        Log.e(TAG, "setSDP error: " + s);
    }


    public void createOffer() {
        Log.d(TAG, "createOffer");
        // A receive-only audio transceiver is added before each offer or answer, and this call has
        // no null check.
        addTransceivers();
        peerConnection.createOffer(this, sdpMediaConstraints);

    }

    public void restartIce() {
        peerConnection.restartIce();
    }

    public void createAnswer() {
        if (peerConnection != null) {
            Log.d(TAG, "createAnswer");
            addTransceivers();
            peerConnection.createAnswer(this, sdpMediaConstraints);
        }
    }

    public void addIceCandidate(IceCandidate... iceCandidate) {
        for (IceCandidate candidate : iceCandidate) {
            synchronized (pendingCandidates) {
                // A candidate is applied immediately when a remote description exists; otherwise
                // it waits in pendingCandidates.
                if (peerConnection.getRemoteDescription() != null) {
                    peerConnection.addIceCandidate(candidate);
                } else {
                    pendingCandidates.add(candidate);
                }
            }
        }
    }

    public void remoteIceCandidates(IceCandidate[] candidate) {

        if (peerConnection == null) return;

        peerConnection.removeIceCandidates(candidate);
    }

    public void setRemoteDescription(SessionDescription sessionDescription) {

        if (peerConnection == null) return;

        // The queue is flushed in onSetSuccess, once the set has completed.
        peerConnection.setRemoteDescription(PeerConnectionClient.this, sessionDescription);
    }


    /**
     * Returns null both when the client is closed and when no remote description has been set.
     */
    public SessionDescription getRemoteSdp() {
        return this.peerConnection != null ? this.peerConnection.getRemoteDescription() : null;
    }

    public void close() {
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
        init = false;
    }

    private void addTransceivers() {
        // The transceiver is RECV_ONLY; sending comes from the track added in the constructor.
        RtpTransceiver.RtpTransceiverInit init = new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY);
        peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, init);
    }

    public void changeBitrate(int bitrate) {
        // The minimum of 100000 and maximum of 1000000 bits per second are fixed, and only the
        // starting bitrate varies.
        peerConnection.setBitrate(100000, bitrate, 1000000);
    }


    public boolean isInit() {
        return init;
    }

    public void reset() {
        // Clearing localSdp lets the next onCreateSuccess be accepted, and clearing init lets the
        // next set report onSDPSuccess again.
        this.localSdp = null;
        init = false;
    }

}
