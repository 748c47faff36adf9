/*
 * Acts as a process-wide singleton that starts audio calls and keeps the call configuration and UI
 * flags shared across the library. Outgoing calls open CallActivity directly, while incoming calls
 * always start AudioCallService and may also open CallActivity depending on the resume and
 * only-head flags. The two notify methods post the phone number to the server's /check endpoint,
 * parse the pending offer from the reply, drop it if it is older than Constants.TIMEOUT_CALL, and
 * start the incoming flow only when the phone matches the callee. The start methods store the
 * given listener, which sendAlert later uses and off clears.
 */
package com.privirix.audiocalltot;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.privirix.audiocalltot.objects.CallDataObject;
import com.privirix.audiocalltot.ui.CallActivity;
import com.privirix.audiocalltot.ui.service.AudioCallService;
import com.privirix.audiocalltot.webrtc.SocketManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.webrtc.SessionDescription;

/** @noinspection deprecation*/
public final class TOTAudioCallManager {
    /**
     * Set only through config and read back by the getters; this class never uses them itself.
     */
    private String username;
    private String password;
    private String secret;
    private boolean isAgency = false;
    /**
     * Most recent listener passed to a start method, replaced on each such call and set to null by
     * off.
     */
    private OnCallOTTListener listener;
    /**
     * Shared instance created on the first getInstance call; mutex serializes its construction.
     */
    private static TOTAudioCallManager instance;
    private static final Object mutex = new Object();

    /**
     * With isResume true and isOnlyHead false, startIncomingCall opens CallActivity in addition to
     * starting the service; every other combination starts the service only.
     */
    private boolean isOnlyHead = false;
    private boolean isResume = false;

    /**
     * Returns the shared manager, creating it inside the mutex block when no instance exists yet.
     */
    public static TOTAudioCallManager getInstance() {
        if (instance == null) {
            synchronized (mutex) {
                instance = new TOTAudioCallManager();
            }
        }
        return instance;
    }

    private TOTAudioCallManager() {
    }


    /**
     * Forwards an alert to the stored listener, or does nothing if none was stored or off has
     * cleared it.
     */
    public void sendAlert(String title, String content, int type) {
        if (listener != null) {
            listener.onCallOTTAlertReceiver(title, content, type);
        }
    }

    public void startOutGoingCall(Context context, CallDataObject callDataObject,
                                  OnCallOTTListener listener) {
        // Below API level 21 the call is ignored silently, and the listener is not stored either.
        if (Build.VERSION.SDK_INT < 21) return;

        Intent intentOutCall = CallActivity.newIntentOutGoing(context, callDataObject);
        // NEW_TASK lets a non-activity context start the activity, and SINGLE_TOP reuses the
        // screen if it is already on top.
        intentOutCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intentOutCall);
        this.listener = listener;
    }

    /**
     * Starts the incoming call flow from the offer's SDP type and text: optionally the call
     * screen, then always the call service.
     */
    public void startIncomingCall(Context context,
                                  String to,
                                  String toName,
                                  String sdpMid,
                                  String from,
                                  String avatar,
                                  String sdp_type,
                                  String sdp_data,
                                  boolean isAutoStartAfterReceivedFCM,
                                  OnCallOTTListener listener) {
        if (Build.VERSION.SDK_INT < 21) return;

        // The screen opens only when the app is marked resumed and is not in head-only mode;
        // otherwise the service alone handles the call.
        if (isResume) {
            if (!getInstance().isOnlyHead()) {
                Intent intentIncomming =
                        CallActivity.newIntentIncoming(context, to, sdpMid, from, avatar, toName,
                                sdp_type, sdp_data, isAutoStartAfterReceivedFCM);

                intentIncomming.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intentIncomming);
            }


        }

        // Passes false as the ninth argument, where startService passes true; all other arguments
        // are built the same way.
        Intent intentIncomming = AudioCallService.newIntent(context, false, to, toName, sdpMid,
                from, avatar, toName, false, sdp_type, sdp_data,
                true, isAutoStartAfterReceivedFCM);

        // From API 26, a service started while the app may be in the background has to use
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= 26)
            context.startForegroundService(intentIncomming);
        else context.startService(intentIncomming);

        this.listener = listener;
    }



    /**
     * Asks the server for a pending call addressed to phone and, if a fresh offer for this device
     * comes back, starts the incoming call flow. The call runs asynchronously; only a network
     * failure reaches the listener, with type 4, while other failures are just logged.
     */
    public void notifyOnReceiveFCM(Context context, String phone, String alert, String toName,
                                   boolean isAutoStartAfterReceivedFCM,
                                   OnCallOTTListener listener) {
        try {
            OkHttpClient httpClient = new OkHttpClient();
            FormBody formBody = new FormBody.Builder()
                    .add("phone", phone)
                    .add("alert", alert)
                    .build();


            String baseUrl = context.getString(R.string.url_server_ws);
            if (baseUrl.startsWith("ws://") || baseUrl.startsWith("wss://")) {
                baseUrl = baseUrl.replaceFirst("ws://", "http://");
                baseUrl = baseUrl.replaceFirst("wss://", "https://");
            }

            Request requestCheck = new Request.Builder()
                    .url(baseUrl + "/check")
                    .post(formBody)
                    .build();

            // enqueue runs the callbacks on an OkHttp background thread, so this method returns
            // before the check completes.
            httpClient.newCall(requestCheck).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("TOTAudioCallManager", "Cap nhat Ko thanh cong");
                    listener.onCallOTTAlertReceiver(null, null, 4);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        try {
                            // The reply's data field is itself a JSON string and is parsed a
                            // second time; its nested data object holds the SDP type and
                            // description.
                            String data = new JSONObject(response.body().string()).getString("data");
                            JSONObject jsData = new JSONObject(data);
                            String from = jsData.getString("from");
                            // from_name falls back to the toName argument, and a missing time
                            // reads as 0, which turns off the age check below.
                            String fromName = jsData.optString("from_name", toName);
                            long time = jsData.optLong("time");
                            String to = jsData.getString("to");
                            String avatar = jsData.optString("avatar", "");
                            JSONObject jsSdp = jsData.getJSONObject("data");
                            SessionDescription sdp = new SessionDescription(
                                    SessionDescription.Type.fromCanonicalForm(
                                            jsSdp.getString("type")),
                                    jsSdp.getString("description"));

                            // ignore calls older than the call timeout
                            if (time > 0 && time + (Constants.TIMEOUT_CALL) < System.currentTimeMillis()) {
                                // Example: time 1000 with a clock of 121001 gives 121000 < 121001,
                                // so the offer is dropped without any alert.
                                return;
                            }

                            // myPhone is the part after the first underscore when there is one,
                            // else the whole value, e.g. "a_0900" gives "0900"; the call proceeds
                            // if phone equals either to or myPhone.
                            String myPhone = to.split("_").length > 1 ? to.split("_")[1] : to.split("_")[0];
                            if (phone.equals(to) || phone.equals(myPhone)) {
                                // The room id is stored on the socket manager before the call
                                // starts; a missing room_id becomes an empty string through
                                // optString.
                                SocketManager.getInstance().setRoomId(jsData.optString("room_id"));
                                startIncomingCall(context, to, fromName, "", from, avatar,
                                        sdp.type.canonicalForm(), sdp.description,
                                        isAutoStartAfterReceivedFCM,
                                        listener);
                            }

                        } catch (Exception e) {
                            // A missing from, to or data key lands here with only a stack trace,
                            // and no listener is called.
                            e.printStackTrace();
                        }

                    } else {
                        Log.e("TOTAudioCallManager", "Ko thanh cong");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * Performs the same /check lookup as notifyOnReceiveFCM but reports every outcome: type 3
     * after a matching call is started, and type 4 for a network failure, a stale offer, a
     * non-matching phone, a non-success reply, a parse error, or an exception while building the
     * request.
     */
    public void notifyOnReceiveAgency(Context context, String phone, String alert, String toName,
                                      OnCallOTTListener listener) {
        try {
            OkHttpClient httpClient = new OkHttpClient();
            FormBody formBody = new FormBody.Builder()
                    .add("phone", phone)
                    .add("alert", alert)
                    .build();

            String baseUrl = context.getString(R.string.url_server_ws);
            if (baseUrl.startsWith("ws://") || baseUrl.startsWith("wss://")) {
                baseUrl = baseUrl.replaceFirst("ws://", "http://");
                baseUrl = baseUrl.replaceFirst("wss://", "https://");
            }

            Request requestCheck = new Request.Builder()
                    .url(baseUrl + "/check")
                    .post(formBody)
                    .build();
            httpClient.newCall(requestCheck).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("TOTAudioCallManager", "Cap nhat Ko thanh cong");
                    listener.onCallOTTAlertReceiver(null, null, 4);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        try {
                            String data = new JSONObject(response.body().string()).getString("data");
                            JSONObject jsData = new JSONObject(data);
                            String from = jsData.getString("from");
                            String fromName = jsData.optString("from_name", toName);
                            long time = jsData.optLong("time");
                            String to = jsData.getString("to");
                            String avatar = jsData.optString("avatar", "");
                            JSONObject jsSdp = jsData.getJSONObject("data");
                            SessionDescription sdp = new SessionDescription(
                                    SessionDescription.Type.fromCanonicalForm(
                                            jsSdp.getString("type")),
                                    jsSdp.getString("description"));

                            // ignore calls older than the call timeout
                            if (time > 0 && time + (Constants.TIMEOUT_CALL) < System.currentTimeMillis()) {
                                // Unlike the FCM path, a stale offer is reported to the listener
                                // before returning.
                                listener.onCallOTTAlertReceiver(null, null, 4);
                                return;
                            }

                            String myPhone = to.split("_").length > 1 ? to.split("_")[1] : to.split("_")[0];

                            if (phone.equals(to) || phone.equals(myPhone)) {
                                SocketManager.getInstance().setRoomId(jsData.optString("room_id"));

                                // Passes true for isAutoStartAfterReceivedFCM and opens no call
                                // screen, only the service.
                                startService(context, to, fromName, "", from, avatar,
                                        sdp.type.canonicalForm(), sdp.description, true, listener);
                                listener.onCallOTTAlertReceiver(null, null, 3);
                                // Returning here skips the type 4 report at the end of onResponse.
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.e("TOTAudioCallManager", "Ko thanh cong");
                    }
                    // Reached by every path in onResponse that did not return earlier.
                    listener.onCallOTTAlertReceiver(null, null, 4);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            listener.onCallOTTAlertReceiver(null, null, 4);
        }
    }


    /**
     * Starts only the call service, passing true as the ninth argument, unlike startIncomingCall;
     * there is no API 21 check and CallActivity is never opened.
     */
    private void startService(Context context,
                              String to,
                              String toName,
                              String sdpMid,
                              String from,
                              String avatar,
                              String sdp_type,
                              String sdp_data,
                              boolean isAutoStartAfterReceivedFCM,
                              OnCallOTTListener listener) {
        Intent intentIncomming = AudioCallService.newIntent(context, false, to, toName, sdpMid,
                from, avatar, toName, true, sdp_type, sdp_data,
                true, isAutoStartAfterReceivedFCM);

        if (Build.VERSION.SDK_INT >= 26)
            context.startForegroundService(intentIncomming);
        else context.startService(intentIncomming);

        this.listener = listener;
    }


    /**
     * Stores the three values as given, without checking them.
     */
    public void config(String username, String password, String secret) {
        this.username = username;
        this.password = password;
        this.secret = secret;
    }

    public String getPassword() {
        return password;
    }

    public String getSecret() {
        return secret;
    }

    public String getUsername() {
        return username;
    }

    public boolean isAgency() {
        return isAgency;
    }

    public boolean isOnlyHead() {
        return isOnlyHead;
    }

    public boolean isResume() {
        return isResume;
    }

    /**
     * Clears the stored listener so sendAlert does nothing; callbacks from the notify methods keep
     * the listener they were given and still call it.
     */
    public void off() {
        listener = null;
    }

    public void setIsAgency(boolean isAgency) {
        this.isAgency = isAgency;
    }

    public void setOnlyHead(boolean onlyHead) {
        isOnlyHead = onlyHead;
    }

    /**
     * Read by startIncomingCall together with isOnlyHead to decide whether CallActivity is opened.
     */
    public void setResume(boolean resume) {
        isResume = resume;
    }
}
