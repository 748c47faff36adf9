/*
 * Runs a single WebRTC audio call as an Android service. A start intent carries the call data;
 * from it the service sets up the shared socket and a PeerConnectionManager. It then reacts to
 * socket signalling (offer, answer, candidates, leave, network reset) and to peer callbacks
 * (connected, disconnected, stats). Status, elapsed time, stats and finish events go out as local
 * broadcasts. The service also drives the notification, an optional floating head, ringtone and
 * disconnect tones, a proximity wake lock and stream volumes. onCreate registers the socket
 * listener and raises volumes, INIT_DATA must arrive before the other actions, and onDestroy
 * undoes all of it through destroyAll and restoreVolume.
 */
package com.privirix.audiocalltot.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.privirix.audiocalltot.R;
import com.privirix.audiocalltot.TOTAudioCallManager;
import com.privirix.audiocalltot.objects.CallDataObject;
import com.privirix.audiocalltot.stats.NetworkStatus;
import com.privirix.audiocalltot.ui.CallActivity;
import com.privirix.audiocalltot.ui.CallListener;
import com.privirix.audiocalltot.ui.CallStatusEnum;
import com.privirix.audiocalltot.webrtc.PeerConnectionManager;
import com.privirix.audiocalltot.webrtc.PlayAudio;
import com.privirix.audiocalltot.webrtc.SocketListener;
import com.privirix.audiocalltot.webrtc.SocketManager;
import com.twilio.audioswitch.AudioDevice;

import java.util.Locale;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public class AudioCallService extends Service implements SocketListener, CallListener {
    private static final String TAG = "AudioCallService";

    /**
     * Builds the start intent from plain strings. isHotline becomes offer_type "offer2" (otherwise
     * "offer"), and onStartCommand reads that back. No partner_id or partner_key extras are added
     * here, so they read back as null.
     */
    public static Intent newIntent(Context context, boolean isOutGoing,
                                   String myPhone, String myAvatar, String myName,
                                   String toPhone, String toAvatar, String toName, boolean isHotline, String typeSdpRemote,
                                   String descriptionSdpRemote, boolean autoShowNotification, boolean autoAccept) {
        Intent intent = new Intent(context, AudioCallService.class);
        intent.setAction("CALL_SERVICE_ACTION_INIT_DATA");
        intent.putExtra("is_out_going", isOutGoing);
        intent.putExtra("from_phone", myPhone);
        intent.putExtra("from_name", myName);
        intent.putExtra("from_avatar", myAvatar);
        intent.putExtra("to_name", toName);
        intent.putExtra("to_phone", toPhone);
        intent.putExtra("to_avatar", toAvatar);
        intent.putExtra("sdp_type", typeSdpRemote);
        intent.putExtra("sdp_description", descriptionSdpRemote);
        intent.putExtra("show_notification", autoShowNotification);
        intent.putExtra("auto_accept", autoAccept);
        intent.putExtra("offer_type", isHotline ? "offer2" : "offer");
        return intent;
    }

    /**
     * Same start intent built from a CallDataObject: caller fields go to the from_* extras and
     * callee fields to the to_* extras. Unlike the string overload, it also carries partner_id and
     * partner_key.
     */
    public static Intent newIntent(Context context, boolean isOutGoing,
                                   CallDataObject callData, String typeSdpRemote,
                                   String descriptionSdpRemote, boolean autoShowNotification, boolean autoAccept) {
        Intent intent = new Intent(context, AudioCallService.class);
        intent.setAction("CALL_SERVICE_ACTION_INIT_DATA");
        intent.putExtra("is_out_going", isOutGoing);
        intent.putExtra("from_phone", callData.getCallerId());
        intent.putExtra("from_avatar", callData.getCallerAvatar());
        intent.putExtra("from_name", callData.getCallerName());
        intent.putExtra("to_phone", callData.getCalleeId());
        intent.putExtra("to_name", callData.getCalleeName());
        intent.putExtra("to_avatar", callData.getCalleeAvatar());
        intent.putExtra("sdp_type", typeSdpRemote);
        intent.putExtra("sdp_description", descriptionSdpRemote);
        intent.putExtra("show_notification", autoShowNotification);
        intent.putExtra("auto_accept", autoAccept);
        intent.putExtra("offer_type", callData.isHotline() ? "offer2" : "offer");
        intent.putExtra("partner_id", callData.getPartnerId());
        intent.putExtra("partner_key", callData.getPartnerKey());
        return intent;
    }

    /**
     * Carries only an action. It is used for the control actions (accept, mic, speaker, update
     * notification, end call) that onStartCommand dispatches.
     */
    public static Intent newIntent(Context context, String action) {
        Intent intent = new Intent(context, AudioCallService.class);
        intent.setAction(action);
        return intent;
    }

    /**
     * A LocalBinder handing back this instance, so clients bound in the same process can call the
     * public getters and showHead/hideHead directly.
     */
    private final IBinder mBinder = new LocalBinder();

    public class LocalBinder extends Binder {
        public AudioCallService getService() {
            return AudioCallService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Remote party of the call. The agency_info message can later replace toPhone with its sender,
     * which redirects later leave and reset messages.
     */
    private String toPhone;
    private String toName;
    private String toAvatar;
    private String fromPhone;
    private String fromName;
    private String fromAvatar;
    private boolean autoAccept;
    private String offerType;

    /**
     * Remote session description. It comes from the start intent for incoming calls, is replaced
     * by an offer3 message, and is set to null by callResetNetwork. acceptCall and
     * startActivityCall read it.
     */
    private SessionDescription sdpRemote;

    private boolean isOutGoing = false;
    private boolean isEnableSpeaker = false;

    private CallDataObject mCallData;
    /**
     * Set to OUTGOING or INCOMING at init and to ACCEPTED after an answer or accept. It is the
     * value sent in the finish broadcast.
     */
    private CallStatusEnum callStatus = CallStatusEnum.OUTGOING;
    private NotificationManager notificationManager;
    private PeerConnectionManager peerManager;
    private NetworkStatus networkStatus;

    /**
     * Wall-clock milliseconds of the first connection. 0 means not yet connected, which silences
     * the tick broadcast and makes getTimeCalling return an empty string.
     */
    private long startTimeCall = 0;

    private PlayAudio ringtoneAudio;
    private PlayAudio disconnectedAudio;

    private PowerManager.WakeLock mProximityWakeLock;
    /**
     * Once true, later onSocketConnected calls do nothing. Only the outgoing branch sets it;
     * destroyAll clears it.
     */
    private boolean initSocketSuccess = false;
    private final Handler mHandler = new Handler();
    /**
     * One-second ticker that broadcasts the elapsed time (type 4) once the call has started.
     * Removing itself before reposting keeps at most one pending tick. It runs until destroyAll
     * cancels it.
     */
    private final Runnable mTickExecutor = new Runnable() {
        @Override
        public void run() {
            if (startTimeCall > 0) {
                String time = getTimeCalling();
                sendDataToActivity(4, time);
            }
            mHandler.removeCallbacks(mTickExecutor);
            mHandler.postDelayed(mTickExecutor, 1000);
        }
    };

    /**
     * Call timeout. If the peer is still not connected when it fires, outside agency mode, it
     * sends leave and finishes the call. It is armed for 120 s after the socket connects and for
     * 30 s after a disconnect. A later connection does not cancel it but turns it into a no-op.
     */
    private final Runnable mCheckTimeOut = new Runnable() {
        @Override
        public void run() {
            if (peerManager == null || !peerManager.isCallConnected()) {
                if (!TOTAudioCallManager.getInstance().isAgency()) {
                    SocketManager.getInstance().sendLeave(fromPhone, toPhone);
                    Log.d(TAG, "call finish - onCallDisconnect");
                    sendFinish();
                }
            }
        }
    };

    /**
     * Network-reset retry loop. While the socket is down it reschedules itself every 3 s. Once the
     * socket is up, it starts a locally initiated reset only if the peer is still disconnected.
     */
    private final Runnable runnableCallRetNetwork = new Runnable() {
        @Override
        public void run() {
            mHandler.removeCallbacks(runnableCallRetNetwork);
            if (SocketManager.getInstance().isConnected()) {
                if (peerManager != null && !peerManager.isCallConnected()) {
                    callResetNetwork(false);
                }
            } else {
                mHandler.postDelayed(runnableCallRetNetwork, 3000);
            }
        }
    };

    /**
     * Plays the disconnected tone unless the call reconnected before this ran. The PlayAudio is
     * created lazily and kept until stopDisconnectedAudio nulls it.
     */
    private final Runnable playRunnable = () -> {
        if (peerManager != null && peerManager.isCallConnected())
            return;
        if (disconnectedAudio == null) {
            disconnectedAudio = new PlayAudio(AudioCallService.this, R.raw.ott_disconnected, false);
        }
        disconnectedAudio.start();
    };

    /**
     * Reports false when no call is set up.
     */
    public boolean isMicEnable() {
        if (peerManager != null) {
            return peerManager.isMicEnable();
        }
        return false;
    }

    /**
     * Example: a call that started 3 725 000 ms ago gives "1:02:05".
     */
    public String getTimeCalling() {
        if (startTimeCall > 0) {
            return formatElapsedTime(System.currentTimeMillis() - startTimeCall);
        }
        return "";
    }

    /**
     * Teardown run from onDestroy. It stops the notification, head and both sounds, detaches from
     * the socket and closes the peer connection. It then resets the per-call flags and cancels
     * every pending handler task before notifying TOTAudioCallManager.
     */
    private void destroyAll() {
        if (notificationManager != null) {
            notificationManager.stop();
        }
        hideHead();

        stopRingtone();
        stopDisconnectedAudio();
        SocketManager.getInstance().removeListener(this);
        SocketManager.getInstance().offDelay();
        if (peerManager != null) {
            peerManager.close();
        }
        peerManager = null;
        releaseProximityWakeLock();
        autoAccept = false;
        startTimeCall = 0;
        initSocketSuccess = false;
        isEnableSpeaker = false;
        isOutGoing = false;
        mHandler.removeCallbacks(runnableCallRetNetwork);
        mHandler.removeCallbacks(mCheckTimeOut);
        mHandler.removeCallbacks(mTickExecutor);
        // This also drops the unnamed delayed lambdas (ringtone start, mic re-enable, offer
        // re-creation) that cannot be removed by reference.
        mHandler.removeCallbacksAndMessages(null);
        TOTAudioCallManager.getInstance().sendAlert(null, null, 2);
        TOTAudioCallManager.getInstance().off();
    }

    /**
     * Registers for socket events before any intent arrives and creates the head view. It also
     * raises the volumes, saving the old levels for restoreVolume in onDestroy.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        SocketManager.getInstance().addListener(this);
        callHead = new CallHeadView(this);
        incrementAudio();
    }

    /**
     * Dispatches on the intent action. START_NOT_STICKY keeps the system from recreating the
     * service with a null intent after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        if (action != null) {
            switch (action) {
                case "CALL_SERVICE_ACTION_INIT_DATA": {
                    // A second INIT_DATA while a call exists is ignored, so one service instance
                    // carries one call.
                    if (peerManager != null) {
                        return START_NOT_STICKY;
                    }
                    isOutGoing = intent.getBooleanExtra("is_out_going", false);

                    fromPhone = intent.getStringExtra("from_phone");
                    fromAvatar = intent.getStringExtra("from_avatar");
                    fromName = intent.getStringExtra("from_name");

                    toName = intent.getStringExtra("to_name");
                    toPhone = intent.getStringExtra("to_phone");
                    toAvatar = intent.getStringExtra("to_avatar");

                    autoAccept = intent.getBooleanExtra("auto_accept", false);
                    offerType = intent.getStringExtra("offer_type");
                    String partnerId = intent.getStringExtra("partner_id");
                    String partnerKey = intent.getStringExtra("partner_key");
                    boolean isHotline = "offer2".equals(offerType);

                    // The CallDataObject is built from the same extras that were read above.
                    mCallData = new CallDataObject.Builder(intent).build();

                    if (isOutGoing) {
                        callStatus = CallStatusEnum.OUTGOING;
                    } else {
                        callStatus = CallStatusEnum.INCOMING;
                    }
                    // Only incoming calls carry the remote offer. The type string goes through
                    // SessionDescription.Type.fromCanonicalForm (for example "offer").
                    if (!isOutGoing) {
                        String typeSdpRemote = intent.getStringExtra("sdp_type");
                        String descriptionSdpRemote = intent.getStringExtra("sdp_description");
                        SessionDescription.Type type = SessionDescription.Type.fromCanonicalForm(typeSdpRemote);
                        sdpRemote = new SessionDescription(type, descriptionSdpRemote);
                    }

                    // The socket is initialised before the peer manager starts. The outgoing offer
                    // itself waits for onSocketConnected.
                    String baseUrl = getString(R.string.url_server_ws);
                    SocketManager.getInstance().init(baseUrl, mCallData);

                    peerManager = new PeerConnectionManager(this, mCallData, isOutGoing, this);
                    peerManager.start();
                    // The ringtone starts after 1 s and never in agency mode. startRingtone
                    // rechecks the status, so a call accepted within that second stays silent.
                    if (!TOTAudioCallManager.getInstance().isAgency())
                        mHandler.postDelayed(this::startRingtone, 1000);
                    notificationManager = new NotificationManager(this, fromPhone, fromAvatar, toPhone, toAvatar, toName, sdpRemote, isOutGoing);
                    notificationManager.showNotification(callStatus, isOutGoing, !isOutGoing, autoAccept);

                    // The floating head is shown at start only when isOnlyHead is set.
                    if (TOTAudioCallManager.getInstance().isOnlyHead()) {
                        showHead();
                    }
                    break;
                }
                case "CALL_SERVICE_ACTION_ACCEPTED": {
                    acceptCall();
                    break;
                }
                // Flips the microphone relative to its current state.
                case "CALL_SERVICE_ACTION_SWITCH_MIC": {
                    if (peerManager != null) {
                        boolean isEnable = !peerManager.isMicEnable();
                        peerManager.setEnableMic(isEnable);
                    }
                    break;
                }
                // Toggles the output route. Choosing the speaker releases the proximity wake lock;
                // going back to the earpiece takes it again.
                case "CALL_SERVICE_ACTION_SPEAKER": {
                    if (peerManager != null) {
                        isEnableSpeaker = !isEnableSpeaker;
                        if (isEnableSpeaker) {
                            peerManager.getAudioHandler().selectDevice(new AudioDevice.Speakerphone());
                            releaseProximityWakeLock();
                        } else {
                            peerManager.getAudioHandler().selectDevice(new AudioDevice.Earpiece());
                            acquireProximityWakeLock();
                        }
                    }
                    break;
                }
                // Redraws the notification with its third flag false. It also mutes the microphone
                // for one second and then unmutes it if the call still exists.
                case "CALL_SERVICE_ACTION_UPDATE_NOTIFICATION": {
                    if (notificationManager != null) {
                        notificationManager.showNotification(callStatus, isOutGoing, false, autoAccept);
                    }
                    peerManager.setEnableMic(false);
                    mHandler.postDelayed(() -> {
                        if (peerManager != null)
                            peerManager.setEnableMic(true);
                    }, 1000);

                    break;
                }
                // Tells the other side first. stopSelf then leads to onDestroy, which does the
                // teardown.
                case "CALL_SERVICE_ACTION_ENDCALL": {
                    Log.d(TAG, "call finish - btEndCall");
                    SocketManager.getInstance().sendLeave(fromPhone, toPhone);
                    stopSelf();
                    break;
                }
            }
        }

        return START_NOT_STICKY;
    }

    /**
     * Answers with the stored remote SDP. The remote description must be set before createAnswer.
     * It is reached from the ACCEPTED action, from auto-accept on socket connect, and from an
     * offer3 message. It then broadcasts ACCEPTED (type 1) and refreshes the notification.
     */
    private void acceptCall() {
        if (peerManager != null) {
            peerManager.setRemoteSDP(sdpRemote);
            peerManager.createAnswer();
            callStatus = CallStatusEnum.ACCEPTED;
            sendDataToActivity(1, callStatus);
            notificationManager.showNotification(callStatus, isOutGoing, false, autoAccept);
        }
    }

    @Override
    public void onErrorCall() {
        sendFinish();
    }

    /**
     * On a peer disconnect it restarts the timeout at 30 s, schedules the tone after 1 s unless
     * reconnected, and starts the reset retry loop after 3 s.
     */
    @Override
    public void onCallDisconnect() {
        mHandler.removeCallbacks(mCheckTimeOut);
        mHandler.postDelayed(mCheckTimeOut, 30_000);
        startDisconnectedAudio();
        mHandler.postDelayed(runnableCallRetNetwork, 3000);
    }

    /**
     * Clears the reset flag so a later reset can run. Only the first connection records the start
     * time, starts the ticker, takes the wake lock and selects the earpiece, so after a reconnect
     * the elapsed time keeps counting from the original start. Both sounds stop every time.
     */
    @Override
    public void onCallConnected() {
        peerManager.setResetNetwork(false);
        if (startTimeCall == 0) {
            startTimeCall = System.currentTimeMillis();
            mHandler.post(mTickExecutor);
            acquireProximityWakeLock();
            if (peerManager != null)
                peerManager.getAudioHandler().selectDevice(new AudioDevice.Earpiece());
        }
        stopRingtone();
        stopDisconnectedAudio();
    }

    @Override
    public void onCallStats(NetworkStatus networkStatus) {
        sendDataToActivity(3, networkStatus);
    }

    /**
     * Outgoing calls send the offer and arm the 120 s timeout. Incoming calls only arm the timeout
     * and wait for the local accept. Pending candidates are then flushed, and an incoming
     * auto-accept call is answered here if not already accepted.
     */
    @Override
    public void onSocketConnected() {
        if (!initSocketSuccess) {
            if (isOutGoing) {
                initSocketSuccess = true;
                if (peerManager != null) {
                    peerManager.createOffer();
                    mHandler.removeCallbacks(mCheckTimeOut);
                    mHandler.postDelayed(mCheckTimeOut, 120_000);
                }
            } else {
                mHandler.removeCallbacks(mCheckTimeOut);
                mHandler.postDelayed(mCheckTimeOut, 120_000);
            }
            if (peerManager != null)
                peerManager.senderCandidates();
            if (!isOutGoing && isAutoAccept() && callStatus != CallStatusEnum.ACCEPTED) {
                acceptCall();
            }
        }
    }

    /**
     * Only code 401 ends the call, after raising an alert with the reason. Other close codes are
     * ignored here.
     */
    @Override
    public void onSocketDisconnect(int code, String reason) {
        if (code == 401) {
            TOTAudioCallManager.getInstance().sendAlert(null, reason, 2);
            sendFinish();
        }
    }

    /**
     * Signalling messages are dropped when there is no type or no active call. For offer3 and
     * answer, the SDP is read from args[1].
     */
    @Override
    public void onSocketData(String type, String to_phone, String from_phone, Object... args) {
        if (type == null) return;

        if (peerManager == null) return;
        switch (type) {
            case "add-candidate": {
                peerManager.addIceCandidate((IceCandidate[]) args);
                break;
            }
            // The sender becomes the remote party for both this service and the peer manager.
            case "agency_info": {
                this.toPhone = from_phone;
                peerManager.setToPhone(from_phone);
                break;
            }
            case "offer3": {
                sdpRemote = (SessionDescription) args[1];
                acceptCall();
                break;
            }
            case "answer": {
                peerManager.setRemoteSDP((SessionDescription) args[1]);
                callStatus = CallStatusEnum.ACCEPTED;
                sendDataToActivity(1, callStatus);
                notificationManager.showNotification(callStatus, isOutGoing, false, autoAccept);
                break;
            }
            case "delete-candidate": {
                peerManager.remoteIceCandidates((IceCandidate[]) args);
                break;
            }
            // The reset came from the other side, so fromRemote is true and it is not echoed back.
            case "reset_network": {
                callResetNetwork(true);
                break;
            }
            case "leave": {
                sendFinish();
                Log.d(TAG, "call finish - onSocketData - CALL_TYPE_LEAVE");
                break;
            }
        }
    }

    /**
     * The isResetNetwork flag lets one reset run at a time, even when both sides trigger it;
     * onCallConnected clears it. A local reset notifies the other side. The outgoing side
     * re-offers after 200 ms. The incoming side waits for an offer3 message, which is answered
     * through acceptCall.
     */
    private void callResetNetwork(boolean fromRemote) {
        if (peerManager != null && !peerManager.isResetNetwork()) {
            peerManager.setResetNetwork(true);
            if (!fromRemote) {
                SocketManager.getInstance().sendResetNetwork(fromPhone, toPhone);
            }
            peerManager.resetNetwork();
            sdpRemote = null;
            if (isOutGoing) {
                Log.e("SocketManager", "callResetNetwork - createOffer");
                mHandler.postDelayed(() -> {
                    if (peerManager != null)
                        peerManager.createOffer();
                }, 200);
            }
        }
    }

    @Override
    public void onSocketAlertReceiver(String title, String message) {
        TOTAudioCallManager.getInstance().sendAlert(title, message, 1);
    }

    /**
     * The saved volumes are restored after the call teardown.
     */
    @Override
    public void onDestroy() {
        destroyAll();
        restoreVolume();
        super.onDestroy();
    }

    /**
     * Example: 125 000 ms gives hours 0, mins 2, secs 5, so "02:05". 3 725 000 ms gives "1:02:05".
     * Locale.ENGLISH keeps the digits ASCII.
     */
    private static String formatElapsedTime(long time) {
        String result;
        int hours = (int) (time / 3600000);
        int mins = (int) (time / 60000) % 60;
        int secs = (int) (time / 1000) % 60;

        if (hours > 0) {
            result = String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, mins, secs);
        } else {
            result = String.format(Locale.ENGLISH, "%02d:%02d", mins, secs);
        }

        return result;
    }

    /**
     * Does nothing below API 21 or without a PowerManager. The lock is created once and acquired
     * only if it is not held, so repeated calls do not stack holds.
     */
    private void acquireProximityWakeLock() {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager == null) {
            return;
        }
        if (mProximityWakeLock == null) {
            mProximityWakeLock = powerManager.newWakeLock(32, "call:webrtc-lock");
        }
        if (!mProximityWakeLock.isHeld()) {
            mProximityWakeLock.acquire();
        }
    }


    /**
     * Releases with RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY and drops the reference, so the next
     * acquire creates a new lock.
     */
    private void releaseProximityWakeLock() {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }

        if (mProximityWakeLock != null && mProximityWakeLock.isHeld()) {
            mProximityWakeLock.release(PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY);
            mProximityWakeLock = null;
        }
    }

    /**
     * stopDisconnectedAudio cancels this pending play if the call reconnects within the second.
     */
    private void startDisconnectedAudio() {
        mHandler.postDelayed(playRunnable, 1000);
    }

    private void stopDisconnectedAudio() {
        mHandler.removeCallbacks(playRunnable);
        if (disconnectedAudio != null)
            disconnectedAudio.stop();
        disconnectedAudio = null;
    }

    /**
     * Skipped if the call is gone or already accepted. It routes audio to the speaker and loops
     * the outgoing or incoming sound until stopRingtone.
     */
    private void startRingtone() {
        if (peerManager == null) return;
        if (callStatus != CallStatusEnum.ACCEPTED) {
            peerManager.getAudioHandler().selectDevice(new AudioDevice.Speakerphone());
            ringtoneAudio = new PlayAudio(this, isOutGoing ? R.raw.outgoing_call : R.raw.incoming_call, !isOutGoing);
            ringtoneAudio.enableLooping();
            ringtoneAudio.start();
        }
    }

    /**
     * Saved stream volumes. -1 means nothing was saved, so restoreVolume leaves that stream
     * untouched.
     */
    private int curVolume = -1, curVolume2 = -1;

    /**
     * Leaves volumes alone when the global zen_mode setting is nonzero. If the setting is missing,
     * it goes on. The music and ring streams are each raised to maximum in separate try blocks, so
     * a failure on one still lets the other change.
     */
    private void incrementAudio() {
        try {
            if (Settings.Global.getInt(
                    getContentResolver(), "zen_mode") != 0) {
                return;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        try {
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            curVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        } catch (Exception e) {
            e.printStackTrace();
            curVolume = -1;
        }
        try {
            int max2 = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
            curVolume2 = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
            mAudioManager.setStreamVolume(AudioManager.STREAM_RING, max2, 0);
        } catch (Exception e) {
            e.printStackTrace();
            curVolume2 = -1;
        }

    }

    /**
     * Puts back only the volumes that were saved.
     */
    private void restoreVolume() {
        try {
            AudioManager mAudioManager1 = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (curVolume >= 0)
                mAudioManager1.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume, 0);
            if (curVolume2 >= 0)
                mAudioManager1.setStreamVolume(AudioManager.STREAM_RING, curVolume2, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopRingtone() {
        if (ringtoneAudio != null) {
            ringtoneAudio.stop();
            ringtoneAudio = null;
        }
    }

    /**
     * Broadcasts finished (type 2) and stops. onDestroy then does the teardown.
     */
    private void sendFinish() {
        sendDataToActivity(2, callStatus);
        stopSelf();
    }

    // type: 1 status changed, 2 finished, 3 network stats, 4 elapsed time
    private void sendDataToActivity(int type, Object... values) {
        // LocalBroadcastManager delivers this only to receivers in the same process. Type 1 also
        // redraws the head, type 4 refreshes the head with the last stored stats, and type 3
        // stores the stats for that use.
        Intent intent = new Intent("ACTION_AUDIO_CALL_FROM_SERVICE");
        intent.putExtra("type", type);

        switch (type) {
            case 1: {
                intent.putExtra("data", (CallStatusEnum) values[0]);
                updateHead();
                break;
            }
            case 4: {
                intent.putExtra("data", (String) values[0]);
                updateTimeHead();
                break;
            }
            case 2: {
                break;
            }
            case 3: {
                intent.putExtra("data", (NetworkStatus) values[0]);
                networkStatus = (NetworkStatus) values[0];
                break;
            }
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Floating call view, created in onCreate.
     */
    private CallHeadView callHead;

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        if (callHead != null) {
            callHead.onConfigurationChanged(configuration);
        }
    }

    /**
     * Shows the callee name, falling back to the phone when the name is null or empty.
     */
    public void showHead() {
        if (callHead != null) {
            callHead.start((toName != null && !toName.isEmpty()) ? toName : toPhone, toAvatar);
        }
    }

    private void updateHead() {
        if (callHead != null) {
            callHead.updateView();
        }
    }

    private void updateTimeHead() {
        if (callHead != null) {
            callHead.updateStatHead(networkStatus);
        }
    }

    public void hideHead() {
        if (callHead != null) {
            callHead.stop();
        }
    }

    /**
     * Reopens CallActivity from the current call state. The SDP is split into type and description
     * strings, both null when none is stored (for example after a reset). FLAG_ACTIVITY_NEW_TASK
     * is required to start an activity from a service context.
     */
    protected void startActivityCall() {
        String fromPhone = this.fromPhone;
        String fromAvatar = this.fromAvatar;
        String toPhone = this.toPhone;
        String toAvatar = this.toAvatar;
        String toName = this.toName;
        String typeSdpRemote = sdpRemote != null ? sdpRemote.type.canonicalForm() : null;
        String sdpDescription = sdpRemote != null ? sdpRemote.description : null;
        Intent callIntent = CallActivity.newIntentIncoming(this, fromPhone, fromAvatar, toPhone, toAvatar, toName, typeSdpRemote, sdpDescription, false);
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(callIntent);
    }

    public CallStatusEnum getCallStatus() {
        return callStatus;
    }

    public boolean isAutoAccept() {
        return autoAccept;
    }

    public boolean isEnableSpeaker() {
        return isEnableSpeaker;
    }
}
