/*
 * Keeps one process-wide signalling socket for a call. init opens it for a room and a local phone.
 * The send methods wrap SDP, candidates and plain control messages in a shared envelope and emit
 * them. Incoming messages are parsed on the socket thread and then handed to every registered
 * listener through a main-looper handler. roomId and myPhone are shared state: init and setRoomId
 * set them, and every outgoing message and the sender filter read them. off or offDelay closes the
 * socket and clears the room, so the next call must go through init again.
 */
package com.privirix.audiocalltot.webrtc;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.privirix.audiocalltot.Constants;
import com.privirix.audiocalltot.objects.CallDataObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

/**
 * Signalling socket of a call (socket.io on R.string.url_server_ws). Every message goes out and
 * comes in on the Constants.SOCKET_EVENT_SENDER event as a JSON object
 * {type, from, to, room_id, data}; the server relays it to the other member of the room.
 * Listener callbacks run on the main thread.
 */
public class SocketManager {
    private static final String TAG = "SocketManager";
    private static SocketManager instance;

    /**
     * Copy-on-write, so a listener can add or remove itself inside a callback while a dispatch
     * loop is iterating, without a ConcurrentModificationException; the loop keeps the snapshot it
     * started with.
     */
    private final CopyOnWriteArrayList<SocketListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one instance so removeCallbacks can find and cancel a pending delayed off; a fresh
     * method reference each time would not match the posted one.
     */
    private final Runnable offRunnable = this::off;
    private Socket socket;
    private String roomId;
    private String myPhone;

    /**
     * Lazily creates the single shared instance; synchronized so two threads calling it first at
     * the same time still get the same object.
     */
    public static synchronized SocketManager getInstance() {
        if (instance == null) {
            instance = new SocketManager();
        }
        return instance;
    }

    private SocketManager() {
    }

    /**
     * Room of an incoming call (from the server's /check); an outgoing call makes its own.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void addListener(SocketListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SocketListener listener) {
        listeners.remove(listener);
    }

    public boolean isConnected() {
        return socket != null && socket.connected();
    }

    /**
     * Opens the socket for one call; callData's caller is the local side.
     */
    public void init(String baseUrl, CallDataObject callData) {
        // A delayed off left over from the previous call is cancelled first; otherwise it would
        // fire after this init and close the new socket.
        handler.removeCallbacks(offRunnable);
        closeSocket();
        myPhone = callData.getCallerId();
        // Room precedence: the room in callData wins, then a room already set by setRoomId, and
        // only if both are empty a new random UUID. Because off clears roomId, an outgoing call
        // made after a finished call gets a fresh room.
        if (!TextUtils.isEmpty(callData.getRoomId())) {
            roomId = callData.getRoomId();
        } else if (TextUtils.isEmpty(roomId)) {
            roomId = UUID.randomUUID().toString();
        }
        try {
            IO.Options options = new IO.Options();
            // forceNew makes the client build a new connection rather than reuse a cached manager
            // for the same URL; only the WebSocket transport is used, with no polling fallback.
            options.forceNew = true;
            options.reconnection = true;
            options.transports = new String[]{WebSocket.NAME};
            // Both values are URL-encoded into the handshake query, and a null phone is sent
            // empty. For example, room abc and phone null give room_id=abc&phone=.
            options.query = "room_id=" + URLEncoder.encode(roomId, "UTF-8")
                    + "&phone=" + URLEncoder.encode(myPhone != null ? myPhone : "", "UTF-8");
            socket = IO.socket(baseUrl, options);
            // Socket.io calls these handlers on its own thread, so each listener call is posted to
            // the main looper.
            socket.on(Socket.EVENT_CONNECT, args -> post(() -> {
                for (SocketListener l : listeners) l.onSocketConnected();
            }));
            socket.on(Socket.EVENT_DISCONNECT, args -> post(() -> {
                // An ordinary disconnect is reported with code 0 and the reason text, or with a
                // null reason when none was given.
                String reason = args.length > 0 && args[0] != null ? args[0].toString() : null;
                for (SocketListener l : listeners) l.onSocketDisconnect(0, reason);
            }));
            socket.on(Socket.EVENT_ERROR, args -> {
                String error = args.length > 0 && args[0] != null ? args[0].toString() : "";
                Log.e(TAG, "error " + error);
                // The server refuses a socket it does not accept with a 401 error.
                if (error.contains("401")) {
                    // Only errors whose text contains 401 reach listeners, as a disconnect with
                    // code 401; every other error is only logged.
                    post(() -> {
                        for (SocketListener l : listeners) l.onSocketDisconnect(401, error);
                    });
                }
            });
            socket.on(Constants.SOCKET_EVENT_SENDER, args -> {
                if (args.length > 0) onMessage(args[0]);
            });
            socket.connect();
        } catch (Exception e) {
            // If building fails before the socket is created, socket stays null and emit drops
            // every later send.
            Log.e(TAG, "init", e);
        }
    }

    /**
     * Runs on the socket thread: parsing and building WebRTC objects happen here, and only the
     * listener calls are posted. The payload may arrive as a JSONObject or as text to parse. A
     * malformed message or a missing required field throws, so the whole message is logged and
     * dropped.
     */
    private void onMessage(Object raw) {
        try {
            JSONObject msg = raw instanceof JSONObject ? (JSONObject) raw : new JSONObject(String.valueOf(raw));
            String type = msg.optString("type");
            String from = msg.optString("from");
            String to = msg.optString("to");
            // Messages without a type are ignored, and so are messages whose from is the local
            // phone, so the local side never acts on what it sent itself. When myPhone is null,
            // nothing is filtered by sender.
            if (TextUtils.isEmpty(type) || (myPhone != null && myPhone.equals(from))) return;
            switch (type) {
                case "alert": {
                    // Title and message fall back to null, not to an empty string, when absent.
                    String title = msg.optString("title", null);
                    String message = msg.optString("message", null);
                    post(() -> {
                        for (SocketListener l : listeners) l.onSocketAlertReceiver(title, message);
                    });
                    return;
                }
                case Constants.CALL_TYPE_ANSWER:
                case Constants.CALL_TYPE_OFFER3: {
                    JSONObject data = msg.getJSONObject("data");
                    SessionDescription sdp = new SessionDescription(
                            SessionDescription.Type.fromCanonicalForm(data.getString("type")),
                            data.getString("description"));
                    // Listeners receive values[0] as the whole message and values[1] as the parsed
                    // SessionDescription.
                    dispatch(type, to, from, msg, sdp);
                    return;
                }
                case Constants.CALL_TYPE_ADD_CANDIDATE:
                case Constants.CALL_TYPE_DELETE_CANDIDATE: {
                    JSONArray data = msg.getJSONArray("data");
                    // Each entry needs sdpMid, sdpMLineIndex and candidate, the same keys that
                    // sendCandidate writes.
                    IceCandidate[] candidates = new IceCandidate[data.length()];
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject c = data.getJSONObject(i);
                        candidates[i] = new IceCandidate(c.getString("sdpMid"), c.getInt("sdpMLineIndex"), c.getString("candidate"));
                    }
                    // The array itself is the varargs array, so receivers cast args to IceCandidate[].
                    dispatch(type, to, from, (Object[]) candidates);
                    return;
                }
                default:
                    // Every other type reaches listeners with the raw JSON message as values[0],
                    // so each listener reads its own fields from it.
                    dispatch(type, to, from, msg);
            }
        } catch (Exception e) {
            Log.e(TAG, "message", e);
        }
    }

    /**
     * The posted task captures the values array; what each position holds depends on the type, as
     * set by the callers in onMessage.
     */
    private void dispatch(String type, String to, String from, Object... values) {
        post(() -> {
            for (SocketListener l : listeners) l.onSocketData(type, to, from, values);
        });
    }

    private void post(Runnable r) {
        handler.post(r);
    }

    /**
     * Envelope shared by all outgoing messages; room_id is whatever init settled on, and time is
     * the sender's clock in milliseconds.
     */
    private JSONObject message(String type, String from, String to) throws Exception {
        JSONObject msg = new JSONObject();
        msg.put("type", type);
        msg.put("from", from);
        msg.put("to", to);
        msg.put("room_id", roomId);
        msg.put("time", System.currentTimeMillis());
        return msg;
    }

    /**
     * Writes the type in canonical lower-case form (offer, answer), which onMessage turns back
     * with fromCanonicalForm.
     */
    private static JSONObject sdp(SessionDescription sdp) throws Exception {
        JSONObject data = new JSONObject();
        data.put("type", sdp.type.canonicalForm());
        data.put("description", sdp.description);
        return data;
    }

    /**
     * Sends are silently dropped when there is no socket, that is, before init or after off.
     */
    private void emit(JSONObject msg) {
        if (socket != null) {
            socket.emit(Constants.SOCKET_EVENT_SENDER, msg);
        }
    }

    /**
     * First offer of an outgoing call; it carries what the callee's /check returns.
     */
    public void sendOffer(CallDataObject callData, SessionDescription sessionDescription) {
        try {
            // A hotline call is sent as OFFER2 and any other call as OFFER. Both carry, next to
            // the SDP, the caller's name and avatar, the callee name, the partner id and key, and
            // the language.
            String type = callData.isHotline() ? Constants.CALL_TYPE_OFFER2 : Constants.CALL_TYPE_OFFER;
            JSONObject msg = message(type, callData.getCallerId(), callData.getCalleeId());
            msg.put("from_name", callData.getCallerName());
            msg.put("avatar", callData.getCallerAvatar());
            msg.put("to_name", callData.getCalleeName());
            msg.put("partner_id", callData.getPartnerId());
            msg.put("partner_key", callData.getPartnerKey());
            msg.put("language", callData.getLanguage());
            msg.put("data", sdp(sessionDescription));
            emit(msg);
        } catch (Exception e) {
            Log.e(TAG, "sendOffer", e);
        }
    }

    /**
     * Offer made again after a network reset.
     */
    public void sendOffer3(String from, String to, SessionDescription sessionDescription) {
        sendSdp(Constants.CALL_TYPE_OFFER3, from, to, sessionDescription);
    }

    public void sendAnswer(String from, String to, SessionDescription sessionDescription) {
        sendSdp(Constants.CALL_TYPE_ANSWER, from, to, sessionDescription);
    }

    /**
     * Answers and repeated offers share the envelope and the SDP data shape; only the type
     * differs.
     */
    private void sendSdp(String type, String from, String to, SessionDescription sessionDescription) {
        try {
            JSONObject msg = message(type, from, to);
            msg.put("data", sdp(sessionDescription));
            emit(msg);
        } catch (Exception e) {
            Log.e(TAG, type, e);
        }
    }

    /**
     * Sends local candidates to add (isAdd) or to remove.
     */
    public void sendCandidate(String from, String to, boolean isAdd, IceCandidate... candidates) {
        try {
            // The flag only picks the message type; the candidate array has the same shape either
            // way, and a call with no candidates sends an empty data array.
            JSONObject msg = message(isAdd ? Constants.CALL_TYPE_ADD_CANDIDATE : Constants.CALL_TYPE_DELETE_CANDIDATE, from, to);
            JSONArray data = new JSONArray();
            for (IceCandidate c : candidates) {
                JSONObject jc = new JSONObject();
                jc.put("sdpMid", c.sdpMid);
                jc.put("sdpMLineIndex", c.sdpMLineIndex);
                jc.put("candidate", c.sdp);
                data.put(jc);
            }
            msg.put("data", data);
            emit(msg);
        } catch (Exception e) {
            Log.e(TAG, "sendCandidate", e);
        }
    }

    public void sendLeave(String from, String to) {
        sendPlain(Constants.CALL_TYPE_LEAVE, from, to);
    }

    public void sendResetNetwork(String from, String to) {
        sendPlain(Constants.CALL_TYPE_RESET_NETWORK, from, to);
    }

    /**
     * Control messages carry only the envelope, with no data field.
     */
    private void sendPlain(String type, String from, String to) {
        try {
            emit(message(type, from, to));
        } catch (Exception e) {
            Log.e(TAG, type, e);
        }
    }

    /**
     * Closes the socket a moment later, so a leave sent just before still goes out.
     */
    public void offDelay() {
        // Removing first keeps at most one close pending: calling offDelay again restarts the 1000
        // ms wait instead of scheduling a second close.
        handler.removeCallbacks(offRunnable);
        handler.postDelayed(offRunnable, 1000);
    }

    public void off() {
        // Cancels a pending delayed close so it cannot later close a socket opened by a new init.
        // Clearing roomId makes the next init take its room from callData, from setRoomId or from
        // a new UUID.
        handler.removeCallbacks(offRunnable);
        closeSocket();
        roomId = null;
    }

    private void closeSocket() {
        if (socket != null) {
            // All handlers are removed before closing, so the disconnect that close triggers is
            // not forwarded to listeners as if the call had dropped.
            socket.off();
            socket.close();
            socket = null;
        }
    }
}
