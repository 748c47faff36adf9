/*
 * Keeps one process-wide Socket.IO connection for the driver app, turns inbound server events into
 * listener callbacks, EventBus posts, services and cache updates, and sends acknowledgements and
 * driver actions back. `init` builds the socket from cached credentials and the stored socket URL
 * and registers every event handler before connecting. `off` tears it down and clears the listener
 * and data manager. The `send*` methods read from the same cached data. Handlers run on the socket
 * library's threads and share the static `socket` field and the cache model with the callers of
 * the public methods.
 */
package vn.vallatec.taxi.driver.utils.socket;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.bluetooth.v2.BluetoothServiceFactory;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.TaxiRequest;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxSmartTaxiMetParsing;
import vn.vallatec.taxi.driver.data.models.events.ChatEvent;
import vn.vallatec.taxi.driver.data.models.events.ChatNotifyEvent;
import vn.vallatec.taxi.driver.data.models.events.HeatMapEvent;
import vn.vallatec.taxi.driver.data.models.events.PaymentInvoiceEvent;
import vn.vallatec.taxi.driver.data.models.events.TaxiEvent;
import vn.vallatec.taxi.driver.data.models.trip.TaxiAcceptModel;
import vn.vallatec.taxi.driver.data.models.trip.TripHomeEvent;
import vn.vallatec.taxi.driver.data.models.trip.TripServingEvent;
import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;
import vn.vallatec.taxi.driver.ui.chat.ChatActivity;
import vn.vallatec.taxi.driver.ui.services.ChatHeadService;
import vn.vallatec.taxi.driver.ui.services.ChatPopupService;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.trip.accept.TaxiAcceptActivity;
import vn.vallatec.taxi.driver.ui.trip.invoice.InvoiceActivity;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.MapUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VibratorUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.audioplayer.ExoPlayerManager;
import vn.vallatec.taxi.driver.utils.beep.BeepManager;
import vn.vallatec.taxi.driver.utils.fcm.NotificationProcessActivity;

/**
 * Used as a singleton through `getInstance()`. Connection state lives in the static `socket`
 * field, while the listener, data manager and throttle time are instance fields guarded by `lock`
 * in `init` and `off`.
 */
public class SocketManager {

    private static final String TAG = "SocketManager";

    /**
     * Created eagerly in the static block, so `getInstance()` never returns null.
     */
    private static final SocketManager instance;
    /**
     * Static and shared by every handler. Handlers re-check it for null and `connected()` before
     * emitting because `off()` may null it on another thread.
     */
    private static Socket socket = null;
    /**
     * Time of the last completed `init` pass, in milliseconds. Zero means no throttle, which is
     * the state at start and after `off()`.
     */
    private long startTime = 0;

    /**
     * Set by `init` and cleared by `off()`. The `send*` and `emit*` methods dereference it
     * directly, so they expect `init` to have run first.
     */
    private DataManager dataManager;
    /**
     * Receives connection and trip callbacks. It may be null, and every handler checks it before
     * calling.
     */
    private SocketManagerListener listener;

    static {
        instance = new SocketManager();
    }

    /**
     * Tells the current listener about a non-error disconnect (argument false) before dropping it.
     * It then closes the socket and removes all handlers. Clearing the fields and resetting
     * `startTime` to 0 means the next `init` call is not throttled.
     */
    public void off() {
        synchronized (lock) {

            if (listener != null) {
                listener.onSocketDisconnect(false);
            }

            // The socket is closed first and its handlers are removed afterwards, so no further
            // inbound event reaches the old listener once the reference is cleared.
            if (socket != null) {
                socket.close();
                socket.off();
            }

            listener = null;
            dataManager = null;
            socket = null;
            startTime = 0;
        }
    }

    /**
     * False both when no socket exists and when one exists but is still connecting or
     * reconnecting.
     */
    public boolean isConnected() {
        return socket != null && socket.connected();
    }

    /**
     * Rebuilds the connection unless the last init finished under a minute ago or the socket is
     * already connected. It stores the new listener and data manager even when it returns early
     * because a connection already exists. Any failure while building the socket is routed to
     * `off()`.
     */
    public void init(SocketManagerListener listener, DataManager dataManager) {

        synchronized (lock) {

            // Throttle check. With `startTime` at 0 the difference is the whole epoch, so the
            // first call always passes. A call 30 000 ms after the previous pass returns at once
            // and keeps the old listener.
            final long currentTime = System.currentTimeMillis();
            if (currentTime - startTime < 60 * 1000) {
                return;
            }

            // Assigned before the connected check, so a later caller replaces the listener that
            // the existing handlers report to.
            this.listener = listener;
            this.dataManager = dataManager;

            // An already connected socket is reused. In that case `startTime` is not refreshed.
            if (isConnected()) return;
            // tao connect
            if (SocketManager.socket != null) {
                // Any stale, disconnected socket is closed and stripped of handlers before the new
                // one is built, so old handlers never fire alongside the new ones.
                SocketManager.socket.close();
                SocketManager.socket.off();
            }
            SocketManager.socket = null;
            try {

                final IO.Options option = new IO.Options();
                // Credentials go in the handshake query string: app id, driver phone and access
                // token, all read from the cache model at connect time.
                option.query = "token=" + dataManager.getCacheDataModel().getAppId()
                        + "&phone=" + dataManager.getCacheDataModel().getDriverPhone()
                        + "&jwt=" + dataManager.getCacheDataModel().getAccessToken();

                // `forceNew` false lets the library reuse a manager for the same URL. Reconnection
                // is enabled with an effectively unlimited number of attempts.
                option.forceNew = false;
                option.reconnectionAttempts = Integer.MAX_VALUE;
                option.reconnection = true;
                // The server is expected to serve Socket.IO under this path rather than the
                // library default.
                option.path = "/v1/socket.io";
                // WebSocket-only transport, so no long-polling fallback is attempted.
                option.transports = new String[]{WebSocket.NAME};
                // `IO.socket` can throw on a malformed URL. That is caught below and leads to
                // `off()`.
                SocketManager.socket = IO.socket(dataManager.getPreferStore().getSocketUrl(), option);

                {//region socket event
                    // These lifecycle events are subscribed with empty bodies. Only ping,
                    // disconnect and connect below have behaviour.
                    SocketManager.socket.on(Socket.EVENT_RECONNECT_ATTEMPT, args -> {
                    });
                    SocketManager.socket.on(Socket.EVENT_ERROR, args -> {
                    });
                    SocketManager.socket.on(Socket.EVENT_RECONNECT, args -> {
                    });
                    SocketManager.socket.on(Socket.EVENT_CONNECT_ERROR, args -> {
                    });
                    // Replies to each ping with a pong, but only while connected.
                    SocketManager.socket.on(Socket.EVENT_PING, args -> {
                        if (SocketManager.socket != null && SocketManager.socket.connected()) {
                            SocketManager.socket.emit(Socket.EVENT_PONG);
                        }
                    });
                    SocketManager.socket.on(Socket.EVENT_CONNECT_TIMEOUT, args -> {
                    });
                    // Reports a disconnect (argument true) only when the socket is gone or really
                    // not connected. A disconnect seen while the client already counts as
                    // connected again is ignored.
                    SocketManager.socket.on(Socket.EVENT_DISCONNECT, args -> {
                        if (SocketManager.socket == null || !SocketManager.socket.connected()) {
                            if (this.listener != null) {
                                this.listener.onSocketDisconnect(true);
                            }
                        }
                    });

                    // Fires on the first connect and on each reconnect, so the listener may see
                    // `onSocketConnect` several times for one `init`.
                    SocketManager.socket.on(Socket.EVENT_CONNECT, args -> {
                        if (this.listener != null) {
                            this.listener.onSocketConnect();
                        }
                    });
                }//endregion socket event

                // Expects an array whose first element is itself a JSON array. Only that inner
                // array's first object is passed on, flagged as not deleted. Payloads of any other
                // shape are caught and only printed.
                SocketManager.socket.on("request2", args -> {
                    if (args == null || args.length <= 0) {
                        return;
                    }
                    // set thong tin chuyen hien tai
                    try {
                        JSONArray arg0 = (JSONArray) args[0];
                        JSONObject jsonObject = arg0.getJSONObject(0);

                        if (this.listener != null) {
                            this.listener.onSocketTripContinues(jsonObject, false);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // Counterpart of "request2". Here the payload is a plain object, and it is passed
                // with the deleted flag set to true.
                SocketManager.socket.on("delete2", args -> {
                    if (args == null || args.length <= 0) {
                        return;
                    }
                    try {
                        JSONObject arg0 = (JSONObject) args[0];

                        if (this.listener != null) {
                            this.listener.onSocketTripContinues(arg0, true);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // New trip offers. The handler ignores them unless the location service reports
                // ready and no request is in progress (request status 0 or less). The payload is
                // an array of offers, each filtered by distance.
                SocketManager.socket.on("request", args -> {
                    try {
                        if (!LocationService.getImReady()) return;

                        if (this.dataManager.getCacheDataModel().getRequestStatus() > 0) {
                            return;
                        }
                        // Only JSON parse errors are logged. Other exceptions thrown in this
                        // handler are not caught here.
                        JSONArray arg0 = (JSONArray) args[0];
                        for (int i = 0; i < arg0.length(); i++) {

                            final JSONObject arg = arg0.getJSONObject(i);
                            // kiem tra obj nay co null khong
                            if (arg == null) continue;

                            // Missing fields fall back to defaults through the `StringUtils`
                            // helpers: 0 for the message id and 30 for the interval.
                            final int messageid = StringUtils.optInt(arg, "messageid", 0);
                            // Newlines in the pickup address become comma separators so it fits on
                            // one line in the offer UI.
                            final String address = StringUtils.optString(arg, "address").replaceAll("\n", ", ");
                            final String address_end = StringUtils.optString(arg, "address_end");
                            final String money = StringUtils.optString(arg, "money");
                            final String way = StringUtils.optString(arg, "way");
                            final String fullName = StringUtils.optString(arg, "fullname");
                            final String phone = StringUtils.optString(arg, "phone");
                            final double lat = StringUtils.optDouble(arg, "lat");
                            final double lng = StringUtils.optDouble(arg, "lng");
                            final double radius = StringUtils.optDouble(arg, "radius");
                            final String source_name = StringUtils.optString(arg, "type_name");
                            final String paymentMethodName = arg.optString("payment_method_name");
                            final int interval = StringUtils.optInt(arg, "interval", 30);
                            final long timeSent = arg.optLong("time_sent");

                            double dist;
                            String readableDistance;

                            // A failure while computing the distance does not drop the offer. It
                            // leaves the distance at 0 and the readable text empty.
                            try {
                                final Location lastLocation = LocationService.getLastLocation();
                                // Without a last fix the driver position defaults to 0,0. The
                                // distance then measures from that point.
                                final double myCurrLat = lastLocation != null ? lastLocation.getLatitude() : 0;
                                final double myCurrLng = lastLocation != null ? lastLocation.getLongitude() : 0;
                                dist = MapUtils.DistanceInMeter(myCurrLat, myCurrLng, lat, lng);

                                // The offer is skipped only when the driver has a positive
                                // latitude, the offer has a positive radius and the driver is
                                // outside it. For example, radius 2000 and distance 2500 skips the
                                // offer, while radius 0 never skips. Skipped offers get no
                                // receipt.
                                if ((myCurrLat > 0 && radius > 0 && dist > radius)) continue;

                                // Example: 1534.2 m becomes "1.5 km" and 850.4 m becomes "850 m".
                                // `Locale.US` keeps the decimal point a dot on every device.
                                if (dist >= 1000) {
                                    readableDistance = String.format(Locale.US, "%.1f", (dist / 1000)) + " km";
                                } else {
                                    readableDistance = String.format(Locale.US, "%.0f", dist) + " m";
                                }
                            } catch (Exception e) {
                                readableDistance = "";
                                dist = 0;
                            }

                            // The server is told the offer reached the device, with the interval
                            // and send time as notes, before the app decides whether it can show
                            // it.
                            sendReceived(messageid, "request", "interval = " + interval + ", time_sent = " + timeSent, null);

                            // If an offer is already on screen, a second receipt with cancel code
                            // "3" is sent. The whole handler returns, so later offers in the same
                            // array are not processed.
                            if (!LocationService.requestList.isEmpty()) {
                                sendReceived(messageid, null, "Đang hiện cuốc đi khác", "3");
                                return;
                            }

                            // Audio playback is paused so the offer alert can be heard.
                            ExoPlayerManager.getInstance().pause();
                            final TaxiRequest tr = new TaxiRequest(messageid, fullName, phone, address, lat, lng, readableDistance);
                            tr.address_end = address_end;
                            tr.money = money;
                            tr.way = way;
                            tr.serviceTypeName = source_name;
                            tr.interval = interval;
                            tr.request_sent = System.currentTimeMillis();
                            tr.paymentMethodName = paymentMethodName;
                            tr.sourceName = arg.optString("source_name");
                            // Persisted so the offer can be restored if the app crashes before the
                            // driver responds.
                            this.dataManager.getPreferStore().storeRequestListByCrash(tr);
                            if (this.listener != null) {
                                // The radius, interval, server send time and computed distance are
                                // passed along so the listener can time out and display the offer.
                                this.listener.onSocketReceiverRequest(tr, radius, interval, timeSent, dist);
                            }
                        }

                    } catch (JSONException e) {
                        AppLogger.e(TAG, e);
                    }
                });

                // The server withdrew an offer. Only the message id, a status string defaulting to
                // "0" and a message are read and passed to the listener.
                SocketManager.socket.on("delete", args -> {
                    final JSONObject arg = (JSONObject) args[0];
                    // kiem tra obj nay co null khong
                    if (arg == null) return;

                    final int messageid = StringUtils.optInt(arg, "messageid", 0);
                    final TaxiRequest tr = new TaxiRequest(messageid);
                    final String error = StringUtils.optString(arg, "status", "0");
                    final String message = StringUtils.optString(arg, "message");

                    //Ngắt cuốc tài xế
                    if (this.listener != null) {
                        this.listener.onSocketRequestDeleted(tr, error, message);
                    }
                });

                { //Huy cuoc
                    // Trip cancellation for a location order, posted as a TaxiEvent with status
                    // 12.
                    SocketManager.socket.on("order:location:cancel", args -> {
                        final JSONObject arg = (JSONObject) args[0];
                        // kiem tra obj nay co null khong
                        if (arg == null) return;

                        String _data = StringUtils.optString(arg, "data");
                        int error = StringUtils.optInt(arg, "error", 0);
                        String message = StringUtils.optString(arg, "message");
                        // With error 0 the event is posted only when the first data entry's
                        // location id is positive and equals the cached location order id. A parse
                        // failure drops the event. An empty data array, or any non-zero error,
                        // posts it unchecked.
                        if (error == 0) {
                            try {
                                JSONArray jsonArray = arg.getJSONArray("data");
                                if (jsonArray.length() > 0) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                                    int locationId = StringUtils.optInt(jsonObject, "location_id", -1);
                                    if (locationId <= 0 || locationId != this.dataManager.getCacheDataModel().getLocationOrderId()) {
                                        return;
                                    }
                                }
                            } catch (Exception e) {
                                return;
                            }
                        }
                        // The raw "data" value is passed as a string, leaving parsing to the
                        // subscriber.
                        TaxiEvent taxiEvent = new TaxiEvent();
                        taxiEvent.status_event = 12;
                        taxiEvent.message = message;
                        taxiEvent.setError(error);
                        taxiEvent.setData(_data);
                        EventBus.getDefault().post(taxiEvent);

                    });
                }


                { //Doi so
                    // A number-change notice posted as TaxiEvent status 11, with no filtering on
                    // the error value.
                    SocketManager.socket.on("order:change:number", args -> {
                        final JSONObject arg = (JSONObject) args[0];
                        // kiem tra obj nay co null khong
                        if (arg == null) return;

                        String _data = StringUtils.optString(arg, "data");
                        int error = StringUtils.optInt(arg, "error", 0);
                        String message = StringUtils.optString(arg, "message");

                        TaxiEvent taxiEvent = new TaxiEvent();
                        taxiEvent.status_event = 11;
                        taxiEvent.message = message;
                        taxiEvent.setError(error);
                        taxiEvent.setData(_data);
                        EventBus.getDefault().post(taxiEvent);
                    });
                }

                //update order gia lai cuoc xe
                SocketManager.socket.on("order:update", args -> {
                    // An order update (price change) posted as TaxiEvent status 22, unfiltered.
                    final JSONObject arg = (JSONObject) args[0];
                    // kiem tra obj nay co null khong
                    if (arg == null) return;

                    String _data = StringUtils.optString(arg, "data");
                    int error = StringUtils.optInt(arg, "error", 0);
                    String message = StringUtils.optString(arg, "message");

                    TaxiEvent taxiEvent = new TaxiEvent();
                    taxiEvent.status_event = 22;
                    taxiEvent.message = message;
                    taxiEvent.setError(error);
                    taxiEvent.setData(_data);
                    EventBus.getDefault().post(taxiEvent);
                });

                { //Event khi khac hang doi diem den
                    // A customer's destination change, forwarded to the serving screen as code 13
                    // carrying the raw data string.
                    SocketManager.socket.on("client:destination", args -> {
                        final JSONObject arg = (JSONObject) args[0];
                        // kiem tra obj nay co null khong
                        if (arg == null) return;

                        String _data = StringUtils.optString(arg, "data");
                        EventBus.getDefault().post(new TripServingEvent(13, _data));
                    });
                }

                // The server assigns a trip to this driver. Both the previous request and the
                // location order are cleared first, and this happens even when the payload later
                // turns out to be null.
                SocketManager.socket.on("accept", args -> {
                    if (!LocationService.getImReady()) return;

                    this.dataManager.getCacheDataModel().clearCurrentRequest();
                    this.dataManager.getCacheDataModel().clearLocationOrder();

                    final JSONObject arg = (JSONObject) args[0];
                    // kiem tra obj nay co null khong
                    if (arg == null) return;

                    // The new trip becomes current with request status 1. That status makes the
                    // "request" handler ignore further offers.
                    final int messageid = arg.optInt("messageid", 0);
                    this.dataManager.getCacheDataModel().setRequestId(messageid);
                    this.dataManager.getCacheDataModel().setRequestStatus(1);

                    // Acknowledges the assignment to the server.
                    sendReceived(messageid, "accept", null, null);

                    final String fullname = StringUtils.optString(arg, "fullname");
                    final String avatar = StringUtils.optString(arg, "avatar");
                    final String phone = StringUtils.optString(arg, "phone");
                    final String address = StringUtils.optString(arg, "address").replaceAll("\n", ", ");
                    final String notice = StringUtils.optString(arg, "type_name");
                    StringUtils.optString(arg, "notice");
                    final double latMessage = StringUtils.optDouble(arg, "lat", 0);
                    final double lngMessage = StringUtils.optDouble(arg, "lng", 0);
                    final int routingMap = StringUtils.optInt(arg, "app_calculate", 0);

                    // The `notice` field carries the value of "type_name". The bare read of
                    // "notice" above discards its result.
                    final TaxiAcceptModel tr = new TaxiAcceptModel(messageid, address, null, fullname, phone, avatar, latMessage, lngMessage, notice, routingMap);

                    // kiem tra rung
                    int alarm = StringUtils.optInt(arg, "alarm", 0);
                    // An alarm flag of 1 starts the beep and vibration. Any other value stops an
                    // alert that may still be running.
                    if (alarm == 1) {
                        alertVibrator();
                    } else {
                        stopAlertVibrator();
                    }
                    // The customer's push token is handed to the listener together with the pickup
                    // point.
                    if (this.listener != null) {
                        final String fcmClientToken = StringUtils.optString(arg, "fcm_client_token");
                        this.listener.onSocketRequestAccept(String.valueOf(messageid), latMessage, lngMessage, fcmClientToken);
                    }
                    // When the home screen is not in front, the chat-head service is started in
                    // mode 1. Otherwise the home screen receives a TripHomeEvent with code 1 and
                    // the accept model.
                    if (!MainApp.isHomeActive) {
                        //tien thong bao
                        Context context = MainApp.getInstance().getApplicationContext();
                        Intent intent = ChatHeadService.newIntent(context, 1, null, null);
                        VindotcomUtils.startService(context, intent);
                    } else {
                        EventBus.getDefault().post(new TripHomeEvent(1, tr));
                    }
                });

                // Restores or updates a trip that is already being served. It is ignored when a
                // request id is already cached, so it only applies when no trip is current.
                SocketManager.socket.on("serving", args -> {
                    // Reads the `dataManager` captured by the lambda, the same field as
                    // `this.dataManager` in the other handlers.
                    if (dataManager.getCacheDataModel().getRequestId() > 0) {
                        return;
                    }
                    // Any running alert is stopped before the readiness check, so it stops even
                    // when the rest of the handler bails out.
                    stopAlertVibrator();

                    // Readiness is checked only after the vibration is stopped.
                    if (!LocationService.getImReady()) return;

                    this.dataManager.getCacheDataModel().clearLocationOrder();

                    final JSONObject arg = (JSONObject) args[0];
                    // kiem tra obj nay co null khong
                    if (arg == null) return;

                    final int messageid = arg.optInt("messageid", 0);
                    final String status = StringUtils.optString(arg, "status", "0");
                    // The request id is stored before the receipt is sent, so later "serving"
                    // events for this trip return at the first check.
                    dataManager.getCacheDataModel().setRequestId(messageid);

                    sendReceived(messageid, "serving", null, null);

                    //Phục hồi lịch trình
                    double restoreKm = StringUtils.optDouble(arg, "restore_km", 0.0d);
                    // A positive "restore_km" overwrites the cached trip distance so the meter can
                    // resume. A value of 0 keeps the local total.
                    if (restoreKm > 0) {
                        dataManager.getCacheDataModel().setTotalKm((float) restoreKm);
                    }
                    int routingMap = StringUtils.optInt(arg, "app_calculate", 0);
                    double distance = StringUtils.optDouble(arg, "distance", 0.0d);
                    // kiem tra rung
                    int alarm = StringUtils.optInt(arg, "alarm", 0);
                    if (alarm == 1) {
                        alertVibrator();
                    }

                    // The listener receives the routing flag, server distance and raw status
                    // string.
                    if (this.listener != null) {
                        this.listener.onSocketRequestServing(routingMap, distance, status);
                    }

                    // The home event code defaults to 2. Status "3" maps to code 3. Every other
                    // status also stores "payment_status", defaulting to 0.
                    int status_head = 2;
                    if (status.equals("3")) {
                        status_head = 3;
                    } else {
                        final int paymentStatus = StringUtils.optInt(arg, "payment_status", 0);
                        dataManager.getCacheDataModel().setRequestPaymentStatus(paymentStatus);
                    }

                    //tien thong bao
                    Context context = MainApp.getInstance().getApplicationContext();
                    // The same service-or-home choice as in "accept", except the service is
                    // started through `context.startService` and not the helper used there.
                    if (!MainApp.isHomeActive) {
                        Intent intent = ChatHeadService.newIntent(context, 1, null, null);
                        context.startService(intent);
                    } else {
                        EventBus.getDefault().post(new TripHomeEvent(status_head, null));
                    }
                });

                //Thong bao tu server
                SocketManager.socket.on("notification", args -> {
                    // Server notices are dropped until the location service is ready. The "taxi
                    // connected" greeting is never forwarded.
                    if (!LocationService.getImReady()) return;

                    final JSONObject arg = (JSONObject) args[0];
                    // kiem tra obj nay co null khong
                    if (arg == null) return;
                    final String message = StringUtils.optString(arg, "message");

                    if (!message.equals("taxi connected") && this.listener != null) {
                        this.listener.onSocketData(SocketDataType.NOTIFICATION, message);
                    }
                });

                //Tin nhan tu web
                SocketManager.socket.on("message", args -> {
                    // Dispatcher text messages. A non-empty content vibrates and opens the chat
                    // head in mode 2 with the text.
                    if (!LocationService.getImReady()) return;

                    final JSONObject arg = (JSONObject) args[0];
                    // kiem tra obj nay co null khong
                    if (arg == null) return;

                    final String content = StringUtils.optString(arg, "content");
                    if (!StringUtils.isEmpty(content)) {
                        Context context = MainApp.getInstance().getApplicationContext();
                        VibratorUtils.alertVibrator();
                        VindotcomUtils.startService(context, ChatHeadService.newIntent(context, 2, null, content));
                        // When the invoice screen is in front, the message is also treated as a
                        // payment signal for that screen.
                        if (MainApp.getInstance().getCurrentActivity() instanceof InvoiceActivity){// them su kien thanh toan
                            EventBus.getDefault().post(new PaymentInvoiceEvent());
                        }
                    }
                });

                // A fare update. Its "mabantin" is echoed back in a "successFare" emit with status
                // "1", and the "hesoxung" value goes to the listener. Both default to -1 when
                // missing.
                SocketManager.socket.on("updateFare", args -> {
                    if (args == null || args.length == 0) return;

                    final JSONObject arg = (JSONObject) args[0];
                    // kiem tra obj nay co null khong
                    if (arg == null) return;

                    int mabanTin = StringUtils.optInt(arg, "mabantin", -1);
                    int hesoXung = StringUtils.optInt(arg, "hesoxung", -1);
                    try {
                        // The emit is skipped while disconnected, and its failures are swallowed,
                        // so the listener is still notified either way.
                        if (SocketManager.socket != null && SocketManager.socket.connected()) {
                            final JSONObject jsonObject = new JSONObject();
                            VindotcomUtils.buildSocketParams(jsonObject, this.dataManager.getCacheDataModel());
                            jsonObject.put("maBanTin", mabanTin);
                            jsonObject.put("status", "1");
                            SocketManager.socket.emit("successFare", jsonObject);
                        }
                    } catch (Exception ignore) {
                    }
                    if (this.listener != null) {
                        this.listener.onSocketData(SocketDataType.UPDATE_FARE, hesoXung);
                    }
                });

                //Chot ca ma server yeu cau xe khong can nhin taxi_Code.
                SocketManager.socket.on("chotCa", args -> {
                    // A shift-closing command for the meter box. Status 1 acknowledges receipt at
                    // once, and the raw payload is cached for the box.
                    if (args == null || args.length == 0) return;

                    final JSONObject arg = (JSONObject) args[0];
                    if (arg == null) return;
                    int maBanTin = StringUtils.optInt(arg, "mabantin", -1);
                    final String bluetoothName = StringUtils.optString(arg, "bluetoothName");
                    emitChotCa(maBanTin, 1);
                    this.dataManager.getCacheDataModel().setDataUpdateTaxiFareToBox(arg.toString());
                    int smartBoxId = this.dataManager.getCacheDataModel().getSmartBoxId();
                    // Only box ids 1, 2, 8 and 9 get a follow-up status. Other ids receive only
                    // the status 1 acknowledgement.
                    if (smartBoxId == 1 || smartBoxId == 8 || smartBoxId == 9 || smartBoxId == 2) {
                        // Follow-up codes: 2 means no current trip, 4 means Bluetooth not
                        // connected, 5 means the paired device name differs, and 3 means the close
                        // command was sent.
                        if (this.dataManager.getCacheDataModel().getRequestId() > 0) {
                            if (BluetoothServiceFactory.getInstance().isConnected()) {
                                // CR and LF are stripped from the paired device name before it is
                                // compared exactly with the requested name.
                                if (bluetoothName.equals(BluetoothServiceFactory.getInstance().getBluetoothName().replaceAll("(\\r|\\n)", ""))) {
                                    BluetoothServiceFactory.getInstance().sendData(BlackBoxSmartTaxiMetParsing.cmdChotCa());
                                    emitChotCa(maBanTin, 3);
                                } else {
                                    emitChotCa(maBanTin, 5);
                                }
                            } else {
                                emitChotCa(maBanTin, 4);
                            }
                        } else {
                            emitChotCa(maBanTin, 2);
                        }
                    }
                });

                // A forced logout: TaxiEvent status 21 is posted first, then the listener is told.
                SocketManager.socket.on("logout", args -> {
                    TaxiEvent taxiEvent = new TaxiEvent();
                    taxiEvent.status_event = 21;
                    EventBus.getDefault().post(taxiEvent);
                    if (this.listener != null) {
                        this.listener.onSocketData(SocketDataType.LOGOUT);
                    }
                });

                //Nhiet do online
                SocketManager.socket.on("heatmap", args -> {
                    // Always posts a heat map event. The point list stays empty when the payload
                    // is null or its error is not 0. Entries that are not objects are skipped, and
                    // missing coordinates become 0.
                    HeatMapEvent heatMapEvent = new HeatMapEvent();
                    final JSONObject arg = (JSONObject) args[0];
                    // kiem tra obj nay co null khong
                    ArrayList<LatLng> latLngList = new ArrayList<>();
                    if (arg != null) {
                        int error = StringUtils.optInt(arg, "error", -1);
                        if (error == 0) {
                            JSONArray jsonArray = arg.optJSONArray("data");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                int length = jsonArray.length();
                                for (int i = 0; i < length; i++) {
                                    final JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    if (jsonObject != null) {
                                        double lat = jsonObject.optDouble("lat", 0);
                                        double lng = jsonObject.optDouble("lng", 0);
                                        LatLng latLng = new LatLng(lat, lng);
                                        latLngList.add(latLng);
                                    }
                                }
                            }
                        }
                    }
                    heatMapEvent.heatData = latLngList;
                    EventBus.getDefault().post(heatMapEvent);
                });

                //Reset transaction
                SocketManager.socket.on("resettransaction", args -> {
                    // Clears the current request and reopens the chat-head service in mode 1 so
                    // the UI resynchronises.
                    this.dataManager.getCacheDataModel().clearCurrentRequest();
                    Context context = MainApp.getInstance().getApplicationContext();
                    Intent intent = ChatHeadService.newIntent(context, 1, null, null);
                    VindotcomUtils.startService(context, intent);
                });

                //Restart app
                SocketManager.socket.on("restart", args -> {
                    // Restarts through the notification activity with a "restart" extra. NEW_TASK
                    // is required to start an activity from the application context.
                    Context context = MainApp.getInstance().getApplicationContext();
                    Intent intent = new Intent(context, NotificationProcessActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("restart", true);
                    context.startActivity(intent);
                });

                //Tin nhan tu khach hang
                SocketManager.socket.on("chat:receive", args -> {
                    // Customer chat. The message is acknowledged by id before parsing, so the
                    // server gets the ack even if storing the message fails.
                    if (args != null && args.length > 0) {

                        AppLogger.e(TAG, " devchat:receive", args[0].toString());

                        final JSONObject arg = (JSONObject) args[0];
                        // kiem tra obj nay co null khong
                        if (arg == null) return;
                        String messageId = StringUtils.optString(arg, "message_id");
                        sendAckMessage(messageId);
                        try {
                            String message = StringUtils.optString(arg, "message");
                            String messageEn = StringUtils.optString(arg, "message_en");
                            int type = StringUtils.optInt(arg, "type");
                            String lang = StringUtils.optString(arg, "lang");
                            // The request id is read as an int and widened to long. A missing
                            // "time_sent" of 0 is replaced with the local time.
                            long requestId = StringUtils.optInt(arg, "request_id", 0);
                            String from = StringUtils.optString(arg, "from");
                            String to = StringUtils.optString(arg, "to");
                            long timeSent = StringUtils.optLong(arg, "time_sent", 0);
                            if (timeSent == 0) {
                                timeSent = System.currentTimeMillis();
                            }
                            // The message is saved to the local database before being posted on
                            // EventBus, so an open chat screen shows it even if the insert fails.
                            ChatMessageModel model = new ChatMessageModel(messageId, from, to, message, messageEn, type, lang, timeSent, String.valueOf(requestId), "", false);
                            this.dataManager.getDBStore().insert(model);
                            //vi db bi lock, la nen loi roi thi no khong vao tin nhanchat activity duoc
                            //nen em post message de len dau
                            EventBus.getDefault().post(new ChatEvent(model));

                            // Outside the chat screen, the unread count for this request is
                            // incremented and stored, for example 2 becomes 3.
                            if (!(MainApp.getInstance().getCurrentActivity() instanceof ChatActivity)) {
                                //Hiện thông báo
                                int unread = this.dataManager.getPreferStore().getChatUnreadNum(requestId);
                                this.dataManager.getPreferStore().setChatUnreadNum(requestId, ++unread);

                                // With the app language "vi" the Vietnamese text is preferred and
                                // English is the fallback. For any other language English is
                                // preferred and Vietnamese is the fallback.
                                if ("vi".equals(this.dataManager.getCacheDataModel().getLanguage())) {
                                    message = StringUtils.isEmpty(message) ? messageEn : message;
                                } else {
                                    message = StringUtils.isEmpty(messageEn) ? message : messageEn;
                                }
                                // The popup service starts only while some activity is tracked as
                                // current. Its title is a fixed prefix followed by the cached
                                // client name.
                                if (MainApp.getInstance().getCurrentActivity() != null) {
                                    Context context = MainApp.getInstance().getApplicationContext();
                                    Intent intent = new Intent(context, ChatPopupService.class);
                                    intent.putExtra("CHAT_MESSAGE_TITLE", "Tin nh\u0103\u0301n t\u01b0\u0300 kha\u0301ch ha\u0300ng " + this.dataManager.getCacheDataModel().getClientName());
                                    intent.putExtra("CHAT_MESSAGE_CONTENT", message);
                                    VindotcomUtils.startService(context, intent);
                                }

                                // The accept screen also gets a notify event so it can show the
                                // new message.
                                if (MainApp.getInstance().getCurrentActivity() instanceof TaxiAcceptActivity) {
                                    EventBus.getDefault().post(new ChatNotifyEvent());
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                //Thong bao tu server
                SocketManager.socket.on("message_popup", args -> {
                    // Only signals the listener. The payload is not read.
                    if (this.listener != null) {
                        this.listener.onSocketData(SocketDataType.MESSAGE_POPUP);
                    }
                });

                // Starts the connection asynchronously. The connect and error outcomes arrive
                // later through the handlers above.
                SocketManager.socket.connect();
            } catch (Exception e) {
                // Any build failure fully resets state through `off()`, which also notifies the
                // listener. The same thread can re-enter the held lock.
                off();
            }
            // Set even after a failure, so a retry within the next minute is throttled.
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * Sends a "driver:received" receipt. The type, notes and cancel fields are added only when
     * they are non-null. It does nothing while disconnected, and errors are only logged.
     */
    public void sendReceived(long requestId, String type, String notes, String cancel) {
        if (socket != null && socket.connected()) {
            try {
                final JSONObject jsonObject = new JSONObject();

                jsonObject.put("phone", dataManager.getCacheDataModel().getDriverPhone());
                jsonObject.put("messageid", requestId);
                if (notes != null) {
                    jsonObject.put("notes", notes);
                }
                jsonObject.put("taxicode", dataManager.getCacheDataModel().getTaxiCode());
                if (type != null) {
                    jsonObject.put("type", type);
                }
                if (cancel != null) {
                    jsonObject.put("cancel", cancel);
                }
                // them token JWT
                VindotcomUtils.buildSocketParams(jsonObject, dataManager.getCacheDataModel());
                // `buildSocketParams` adds the access-token fields to the payload before it is
                // sent.
                socket.emit("driver:received", jsonObject);

            } catch (Exception e) {
                AppLogger.d(TAG, "sendReceived " + e);
            }
        }
    }

    //Báo rung khi nhận cuốc
    private void alertVibrator() {
        // Starts the beep-and-vibrate alert for an assigned trip.
        BeepManager.getInstance().playBeepSoundAndVibrate();
    }

    //Dừng báo rung
    private void stopAlertVibrator() {
        // Stops the alert started by `alertVibrator`.
        BeepManager.getInstance().stopBeepSoundAndroidVibrate();
    }


    //Chot ca cho smartbox
    private void emitChotCa(int maBanTin, int status) {
        // Reports one shift-closing status for the given message id. It does nothing while
        // disconnected, and errors are only printed.
        try {
            if (socket != null && socket.connected()) {
                final JSONObject jsonObject = new JSONObject();
                VindotcomUtils.buildSocketParams(jsonObject, dataManager.getCacheDataModel());
                jsonObject.put("maBanTin", maBanTin);
                jsonObject.put("status", status);
                socket.emit("chotCa", jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike `sendReceived`, it throws NetworkErrorException when disconnected, so the caller must
     * handle the failure.
     */
    public void sendReset() throws Exception {
        if (!isConnected()) throw new NetworkErrorException();

        final JSONObject jsonObject = new JSONObject();

        // Identifies the trip by the cached request id and taxi code.
        jsonObject.put("messageid", dataManager.getCacheDataModel().getRequestId());
        jsonObject.put("taxicode", dataManager.getCacheDataModel().getTaxiCode());
        // them token JWT
        VindotcomUtils.buildSocketParams(jsonObject, dataManager.getCacheDataModel());
        socket.emit("driver:reset", jsonObject);
    }

    /**
     * Throws when disconnected. Otherwise it emits "driver:finish" for the current request id.
     */
    public void sendFinished() throws Exception {
        if (!isConnected()) throw new NetworkErrorException();

        final JSONObject jsonObject = new JSONObject();

        jsonObject.put("messageid", dataManager.getCacheDataModel().getRequestId());
        // them token JWT
        VindotcomUtils.buildSocketParams(jsonObject, dataManager.getCacheDataModel());
        socket.emit("driver:finish", jsonObject);

        // The current request is cleared right after the emit, without waiting for any server
        // reply.
        dataManager.getCacheDataModel().clearCurrentRequest();
    }

    //Ack Tin nhan khach hang
    private void sendAckMessage(String messageId) {
        // Reads phone and taxi code from the preference store rather than the cache model. It has
        // no connection check, so a failure is only logged.
        try {
            final JSONObject jsonObject = new JSONObject();
            // A null socket here throws inside the try and is only logged.
            jsonObject.put("phone", dataManager.getPreferStore().getPhoneNumber());
            jsonObject.put("message_id", messageId);
            jsonObject.put("taxicode", dataManager.getPreferStore().getTaxiCode());
            // them token JWT
            VindotcomUtils.buildSocketParams(jsonObject, dataManager.getCacheDataModel());
            socket.emit("chat:receive:ack", jsonObject);
        } catch (Exception e) {
            AppLogger.d(TAG, "chat:receive:ack " + e);
        }
    }

    //region SEND MESSAGE CHAT
    public void sendMessageChat(final ChatMessageModel chatMessageModel, final ChatSocketResponseListener socketResponseListener) {
        // Both the disconnected path and every failure path report an empty error message to the
        // listener.
        if (!isConnected()) {
            socketResponseListener.onErrorResponseSocket("");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_type", 2);
            jsonObject.put("from", chatMessageModel.senderId);
            jsonObject.put("to", chatMessageModel.receiveId);
            jsonObject.put("message", chatMessageModel.message);
            jsonObject.put("message_en", chatMessageModel.messageEn);
            jsonObject.put("type", chatMessageModel.type);
            jsonObject.put("lang", chatMessageModel.lang);
            jsonObject.put("request_id", chatMessageModel.requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server's ack carries the stored message. Its first "data" entry supplies the server
        // message id and, when positive, the real send time, and both update the model in place.
        socket.emit("chat:send", jsonObject, (Ack) args -> {
            if (args != null && args.length != 0) {
                try {
                    // A missing or malformed "data" array falls to the catch and is reported as an
                    // error.
                    JSONObject resultObject = (JSONObject) args[0];
                    JSONArray jsonArray = resultObject.getJSONArray("data");
                    JSONObject data = jsonArray.getJSONObject(0);
                    long timeSent = StringUtils.optLong(data, "time_sent", 0);
                    //cap nhap lai timesent thuc te
                    String messageId = data.optString("message_id");
                    // Replaces the client-side id with the server's. An absent key gives the empty
                    // string from `optString`.
                    chatMessageModel.messageId = messageId;
                    if (timeSent > 0) {
                        chatMessageModel.time = timeSent;
                    }
                    socketResponseListener.onSuccessResponseSocket(chatMessageModel, args);
                } catch (Exception e) {
                    e.printStackTrace();
                    socketResponseListener.onErrorResponseSocket("");
                }
            } else {
                socketResponseListener.onErrorResponseSocket("");
            }
        });
    }
    //endregion SEND MESSAGE CHAT

    public static SocketManager getInstance() {
        // Always returns the instance created by the static block.
        return instance;
    }

    /**
     * Guards `init` and `off`. The `send*` methods and the handlers read `socket` without it.
     */
    private static final Object lock = new Object();

    /**
     * May return null before `init` or after `off()`.
     */
    public Socket getSocket() {
        return socket;
    }

}
