/*
 * Runs one audio call over WebRTC. The constructor prepares a factory with a voice-communication
 * audio module. start then creates the microphone track and a PeerConnectionClient configured for
 * the TURN/STUN host, and createOffer or createAnswer begins negotiation on the single-thread
 * executor. Local SDP and gathered candidates go out through SocketManager, with candidates
 * buffered until a remote description exists and the socket is connected. ICE state changes drive
 * the CallListener, start or stop a once-per-second network status report, and trigger an ICE
 * restart on failure. resetNetwork replaces the client but keeps the factory and track, while
 * close releases everything and detaches the listener.
 */
package com.privirix.audiocalltot.webrtc;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.Log;

import com.privirix.audiocalltot.R;
import com.privirix.audiocalltot.TOTAudioCallManager;
import com.privirix.audiocalltot.audio.AudioSwitchHandler;
import com.privirix.audiocalltot.objects.CallDataObject;
import com.privirix.audiocalltot.stats.NetworkMonitor;
import com.privirix.audiocalltot.stats.NetworkStatus;
import com.privirix.audiocalltot.track.LocalAudioTrack;
import com.privirix.audiocalltot.ui.CallListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.audio.JavaAudioDeviceModule;

public class PeerConnectionManager implements PeerConnectionListener {

    private PeerConnectionFactory peerConnectionFactory;
    private LocalPCObserver localPCObserver;
    private PeerConnectionClient peerConnectionClient;
    /**
     * A single worker thread, shared with PeerConnectionClient, so SDP steps, mic toggling and
     * stats reports run one at a time in submission order.
     */
    private ScheduledExecutorService executor;
    private LocalAudioTrack localAudioTrack;

    private CallListener listener;
    private AudioSwitchHandler audioHandler;
    private Timer statsTimer;
    /**
     * Set when ICE connects and cleared on disconnect or when a new client is built; it gates the
     * stats reports.
     */
    private boolean callConnected = false;
    /**
     * Holds locally gathered candidates that have not been sent yet; removal notices are buffered
     * separately so they go out with the false flag.
     */
    private final List<IceCandidate> senderCandidates = new ArrayList<>();
    private final List<IceCandidate> senderDeleteCandidates = new ArrayList<>();
    private CallDataObject mData;
    private Context context;
    private NetworkMonitor networkMonitor;


    private boolean isOutGoing;
    /**
     * When true, onSDPSuccess uses sendOffer3 with only the caller and callee ids instead of
     * sendOffer with the full call data.
     */
    private boolean isResetNetwork = false;

    public PeerConnectionManager(Context context, CallDataObject callData, boolean isOutGoing, CallListener listener) {
        try {
            this.context = context;
            this.mData = callData;
            this.isOutGoing = isOutGoing;
            this.listener = listener;

            executor = Executors.newSingleThreadScheduledExecutor();

            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions
                    .builder(context)
                    .setEnableInternalTracer(false)
                    .setInjectableLogger((s, severity, tag) -> {
                        Log.e("PeerConnectionFactory", s+ "    ---  "+ tag);
                    }, Logging.Severity.LS_WARNING)
                    .createInitializationOptions());

            // Hardware echo cancellation and noise suppression are requested only on Android 10
            // (API 29) and later.
            boolean isHardware = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

            JavaAudioDeviceModule mAudioModule = JavaAudioDeviceModule.builder(context)
                    .setUseStereoInput(true)
                    .setUseStereoOutput(true)
                    .setUseHardwareAcousticEchoCanceler(isHardware)
                    .setUseHardwareNoiseSuppressor(isHardware)
                    .setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION)
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
                    .createAudioDeviceModule();

            peerConnectionFactory = PeerConnectionFactory.builder()
                    .setAudioDeviceModule(mAudioModule).createPeerConnectionFactory();

            this.audioHandler = new AudioSwitchHandler(context);
            this.localPCObserver = new LocalPCObserver(this);
            this.networkMonitor = new NetworkMonitor(context);

        } catch (Exception e) {
            // Failures are reported to the listener instead of thrown, so the object exists even
            // when setup did not finish.
            this.listener.onErrorCall();
        }
    }

    // PeerConnectionListener methods
    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {

        addCandidateSender(iceCandidate);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        addDeleteCandidateSender(iceCandidates);
    }


    @Override
    public void onIceConnected() {
        // After close the listener is null, so a late ICE callback does nothing.
        if (listener != null) {
            callConnected = true;
            listener.onCallConnected();
            this.enableStats(true);
        }
    }

    @Override
    public void onIceDisconnected() {
        if (listener != null) {
            // callConnected is cleared first, so a stats report already queued on the executor
            // sends nothing after the BAD status.
            callConnected = false;
            this.enableStats(false);
            listener.onCallStats(NetworkStatus.BAD);
            listener.onCallDisconnect();
        }
    }

    @Override
    public void onIceConnectFail() {
        // A failure is handled by restarting ICE on the existing connection rather than ending the
        // call.
        peerConnectionClient.restartIce();
    }

    @Override
    public void onSDPSuccess(SessionDescription sessionDescription) {
        // The outgoing side sends an offer and the incoming side an answer; both carry the SDP
        // already edited by PeerConnectionClient.
        if (isOutGoing) {
            if (isResetNetwork) {
                SocketManager.getInstance().sendOffer3(mData.getCallerId(), mData.getCalleeId(), sessionDescription);
            } else {
                SocketManager.getInstance().sendOffer(mData, sessionDescription);
            }
        } else {
            SocketManager.getInstance().sendAnswer(mData.getCallerId(), mData.getCalleeId(), sessionDescription);
        }
    }

    @Override
    public void onRenegotiationNeeded() {

    }

    public void setResetNetwork(boolean resetNetwork) {
        isResetNetwork = resetNetwork;
    }
    
    public void createOffer() {
        // Runs on the executor, the same thread on which the client later sets the local
        // description.
        executor.execute(() -> {
            peerConnectionClient.createOffer();
        });
    }

    public void createAnswer() {
        executor.execute(() -> {
            peerConnectionClient.createAnswer();
        });
    }


    public void resetNetwork( ) {
        // The order matters: the old connection is disposed before a new one is built with the
        // same factory and track.
        releasePeerConnect();
        newPeerConnect();
    }

    private void newPeerConnect() {
        List<PeerConnection.IceServer> iceServers = new ArrayList<>();
        // The same host string feeds both the TURN and the STUN entry, with the same credentials.
        String turnServer = context.getString(R.string.turn_server_ws);
        iceServers.add(PeerConnection.IceServer.builder("turn:" + turnServer)
                .setUsername(TOTAudioCallManager.getInstance().getUsername())
                .setPassword(TOTAudioCallManager.getInstance().getPassword())
                .createIceServer());
        iceServers.add(PeerConnection.IceServer.builder("stun:" + turnServer)
                .setUsername(TOTAudioCallManager.getInstance().getUsername())
                .setPassword(TOTAudioCallManager.getInstance().getPassword())
                .createIceServer());
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        rtcConfig.iceTransportsType = PeerConnection.IceTransportsType.ALL;
        // Uses the MAXCOMPAT bundle policy, continual gathering so that new networks add
        // candidates during the call, and ECDSA certificates.
        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXCOMPAT;
        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        rtcConfig.candidateNetworkPolicy = PeerConnection.CandidateNetworkPolicy.ALL;
        rtcConfig.keyType = PeerConnection.KeyType.ECDSA;
        rtcConfig.allowCodecSwitching = true;
        peerConnectionClient = new PeerConnectionClient(
                rtcConfig,
                localPCObserver,
                peerConnectionFactory,
                localAudioTrack,
                executor,
                this);
        // A fresh connection counts as disconnected until ICE reports CONNECTED.
        callConnected = false;
    }
    private void releasePeerConnect(){
        if (peerConnectionClient != null) {
            peerConnectionClient.close();
            peerConnectionClient = null;
        }
    }

    public void start() {
        try {
            //For mic input.
            this.localAudioTrack = new LocalAudioTrack(peerConnectionFactory);
            // Called after the track is created, because the client adds that track to the new
            // connection.
            newPeerConnect();
            audioHandler.start();
        } catch (Exception e) {
            listener.onErrorCall();
        }

    }

    public void close() {
        CallListener closingListener = this.listener;
        try {
            // The listener is detached first so callbacks fired during teardown are dropped; the
            // saved reference can still report a teardown error.
            this.listener = null;
            audioHandler.stop();
            releasePeerConnect();
            if (localAudioTrack != null) {
                localAudioTrack.close();
                localAudioTrack = null;
            }
            if (peerConnectionFactory != null) {
                peerConnectionFactory.dispose();
                peerConnectionFactory = null;
            }
            // Stops any periodic stats report that is still scheduled.
            if (statsTimer != null) {
                statsTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (closingListener != null) {
                closingListener.onErrorCall();
            }
        }
    }

    public boolean isMicEnable() {
        return localAudioTrack != null && localAudioTrack.isEnable();
    }

    public void setEnableMic(boolean enable) {
        // The toggle runs on the executor, so it is ordered after queued SDP work, and isMicEnable
        // can return the old value until it runs.
        executor.execute(() -> {
            if (localAudioTrack != null) {
                localAudioTrack.enable(enable);
            }
        });

    }

    public void setRemoteSDP(SessionDescription sDP) {
        Log.e("SocketManager", "setRemoteSDP  ");
        peerConnectionClient.setRemoteDescription(sDP);
        // Tries to send buffered candidates right away; if the remote description is not visible
        // yet, they stay queued until the next candidate event.
        senderCandidates();
    }


    public void addIceCandidate(IceCandidate... candidate) {
        for (IceCandidate iceCandidate : candidate) {
            Log.e("PeerConnectionManager", "addFROM  " + iceCandidate);
        }

        // These are the other side's candidates; the client queues them until a remote description
        // exists.
        peerConnectionClient.addIceCandidate(candidate);
    }

    public void remoteIceCandidates(IceCandidate... candidates) {
        peerConnectionClient.remoteIceCandidates(candidates);
    }


    public void enableStats(boolean enable) {
        if (enable) {
            try {
                if (statsTimer == null) statsTimer = new Timer();
                // Fires immediately and then every 1000 ms; each tick moves to the executor and
                // sends the status only while callConnected is true and a listener is attached.
                statsTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        executor.execute(() -> {
                            if (callConnected && listener != null) {
                                listener.onCallStats(networkMonitor.getNetworkStatus());
                            }
                        });
                    }
                }, 0, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The Timer is cancelled and dropped, so the next enable creates a new one.
            if (statsTimer != null) {
                statsTimer.cancel();
                statsTimer = null;
            }
        }
    }

    public void senderCandidates() {
        try {
            // Candidates are held back until a remote description is present and the socket is
            // connected. For example, candidates gathered while the offer is in flight accumulate
            // and go out together in one message on the first later call that passes both checks.
            if (peerConnectionClient.getRemoteSdp() == null) return;
            boolean isConnected = SocketManager.getInstance().isConnected();
            if (!isConnected) return;

            if (senderCandidates.size() > 0)
                SocketManager.getInstance().sendCandidate(mData.getCallerId(),
                        mData.getCalleeId(),
                        true, senderCandidates.toArray(new IceCandidate[0]));
            // Cleared only if the send returned without throwing; removal notices follow in a
            // second message with the false flag.
            senderCandidates.clear();

            if (senderDeleteCandidates.size() > 0) {
                SocketManager.getInstance().sendCandidate(mData.getCallerId(),
                        mData.getCalleeId(),
                        false,
                        senderDeleteCandidates.toArray(new IceCandidate[0]));
                senderDeleteCandidates.clear();
            }
        } catch (Exception e) {
            // Any failure while sending is reported as a call error.
            listener.onErrorCall();
        }
        Log.e("PeerConnectionManager", "senderCandidates  ");
    }


    private void addCandidateSender(IceCandidate iceCandidate) {
        Log.e("PeerConnectionManager", "add  " + iceCandidate.toString());
        // Every new candidate triggers a flush attempt, so earlier buffered candidates also leave
        // once the conditions are met.
        senderCandidates.add(iceCandidate);
        senderCandidates();
    }

    private void addDeleteCandidateSender(IceCandidate[] iceCandidates) {
        senderDeleteCandidates.addAll(Arrays.asList(iceCandidates));
        senderCandidates();
    }

    public void setToPhone(String phone) {
        // Rebuilds the call data with the new callee id, so later offers, answers and candidates
        // are addressed to that callee.
        mData = new CallDataObject.Builder(mData).calleeId(phone).build();
    }

    public AudioSwitchHandler getAudioHandler() {
        return audioHandler;
    }

    public boolean  isCallConnected(){
        return callConnected;
    }
    public boolean  isResetNetwork() {
        return isResetNetwork;
    }


}
