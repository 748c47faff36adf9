/*
 * Robolectric tests that drive the call library end to end against a local StubServer, plus a
 * CallSignalling socket server on fixed port 18083. The real AudioCallService runs under a
 * ServiceController, and the Far class is a socket.io client that plays the remote party. Nothing
 * runs by itself: pump() hands queued service intents to the one controller and destroys the
 * service once it has stopped itself. pumpUntil and idle advance the main looper in 50 ms steps
 * and sleep 20 ms of real time so the socket and server threads can work. setUp must register the
 * service binder before any call starts. connectedOutgoingCall is the shared path to a running
 * call that several tests build on.
 */
package com.privirix.audiocalltot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.privirix.audiocalltot.objects.CallDataObject;
import com.privirix.audiocalltot.ui.CallActivity;
import com.privirix.audiocalltot.ui.CallStatusEnum;
import com.privirix.audiocalltot.ui.service.AudioCallService;
import com.privirix.audiocalltot.webrtc.SocketManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.server.CallSignalling;
import vn.vallatec.taxi.driver.server.StubServer;

/** The call library's jobs against the signalling server of the backend replacement; the far side is a plain socket.io client. */
@RunWith(RobolectricTestRunner.class)
public class TOTAudioCallManagerTest {
    /**
     * ME is the id the library uses for itself, as caller of outgoing calls and target of incoming
     * ones. FAR is the phone the Far client connects with and the callee of outgoing calls.
     */
    private static final String ME = "0901000001", FAR = "0912000011";
    /**
     * Session description the far side sends as the description of both its offers and its
     * answers.
     */
    private static final String FAR_SDP = "v=0\r\no=- 7 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n"
            + "a=ice-ufrag:far0\r\na=ice-pwd:farpassword00000000000\r\na=mid:0\r\na=sendrecv\r\na=rtpmap:111 opus/48000/2\r\n";
    private StubServer server;
    private CallSignalling calls;
    private Application app;
    private ServiceController<AudioCallService> svc;
    private Far far;
    /**
     * Start id for each startCommand; pump increments it before every delivery, so ids run 1, 2, 3
     * and so on.
     */
    private int startId;
    /**
     * Becomes true once pump has destroyed the stopped service. After that, pump drops further
     * service intents and tearDown skips destroy, so the controller is destroyed once at most.
     */
    private boolean destroyed;
    /**
     * Last call status pump printed, so the log shows a status only when it changes.
     */
    private CallStatusEnum shown;
    /**
     * Alert types the library reports through the listener lambdas; agencyAutoAnswer looks for
     * type 3 here.
     */
    private final List<Integer> alerts = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = Host.prepare();
        // Every media source reports a 1000 ms clip, so ringtones can be prepared and played under
        // the shadow MediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        server = new StubServer(0, 0, StubServer.loadSeed(null)).start();
        calls = new CallSignalling(server, 18083);
        // CallSignalling must own port 18083 because Far connects there. This retries every 500
        // ms, and after 240 tries, about 120 s, it fails the test, covering another run that still
        // holds the port.
        for (int i = 0; !calls.start(); i++) {
            if (i == 240) throw new AssertionError("port 18083 (R.string.url_server_ws) stays busy");
            Thread.sleep(500);
        }
        // The manager is a singleton that outlives each test, so every flag is reset here. Tests
        // that need agency mode or the floating head change the flag after setUp.
        TOTAudioCallManager.getInstance().setIsAgency(false);
        TOTAudioCallManager.getInstance().setResume(true);
        TOTAudioCallManager.getInstance().setOnlyHead(false);
        // Only create() runs here; each later startCommand comes from pump when the library starts
        // the service.
        svc = Robolectric.buildService(AudioCallService.class).create();
        // Registers this instance's binder, so a bindService from the library to AudioCallService
        // connects to the same service object that pump feeds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioCallService.class), svc.get().onBind(null));
    }

    @After
    public void tearDown() {
        // Closes the far socket first so no more messages arrive, and destroys the service unless
        // pump already did. Then 1500 ms of pumping (30 steps) lets queued work finish before both
        // servers stop.
        if (far != null) far.s.close();
        if (svc != null && !destroyed) svc.destroy();
        idle(1500);
        calls.stop();
        server.stop();
    }

    /** Place a call; the far side answers; media connects; the screen shows the call's time. */
    @Test
    public void outgoingCall() throws Exception {
        CallActivity screen = connectedOutgoingCall();
        assertEquals(CallStatusEnum.ACCEPTED, svc.get().getCallStatus());
        // On an outgoing call the accept row stays hidden while groupActionAudio, the in-call
        // buttons, is shown.
        assertEquals(View.GONE, screen.findViewById(R.id.llAccept).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.groupActionAudio).getVisibility());
    }

    /**
     * Walks an outgoing call to the connected state. The library starts CallActivity, and its
     * offer reaches the server as FAR's pending call. Far joins that offer's room and answers with
     * candidates. The method returns once the library has sent its own candidates and tvLoading
     * shows an mm:ss timer.
     */
    private CallActivity connectedOutgoingCall() throws Exception {
        TOTAudioCallManager.getInstance().startOutGoingCall(app, new CallDataObject.Builder().callerId(ME).callerName("Tài xế An")
                .calleeId(FAR).calleeName("Hoàng Thị Lan").build(), (t, m, type) -> alerts.add(type));
        CallActivity screen = open();
        assertEquals("Hoàng Thị Lan", ((TextView) screen.findViewById(R.id.tvName)).getText().toString());
        // pendingCall gives null until the library's offer is on the server, then the offer as a
        // map.
        Map<String, Object> offer = pumpUntil(() -> calls.pendingCall(FAR));
        assertEquals("offer", offer.get("type"));
        // Far connects with the room_id taken from the library's offer, so both sides use the same
        // room.
        far = new Far(String.valueOf(offer.get("room_id")));
        far.answer(ME);
        // Waits for the library's own candidates to arrive at the far side before looking for the
        // timer.
        pumpUntil(() -> far.got("add-candidate") != null);
        // The loading text must become two digits, a colon and two digits, e.g. 00:03, which is
        // the call time.
        pumpUntil(() -> String.valueOf(((TextView) screen.findViewById(R.id.tvLoading)).getText()).matches("\\d\\d:\\d\\d"));
        return screen;
    }

    /** After a push, /check gives the pending call; the screen rings; Accept answers it over the socket. */
    @Test
    public void incomingCallAfterPush() throws Exception {
        // Far must send its offer first, so the server already holds a pending call for ME when
        // the library checks after the push.
        far = new Far("room-a1");
        far.offer("offer", ME);
        pumpUntil(() -> calls.pendingCall(ME));
        // Push as the app would forward it. The service must reach INCOMING with the library's
        // socket connected before the screen is opened.
        TOTAudioCallManager.getInstance().notifyOnReceiveFCM(app, ME, "Cuộc gọi đến", "Khách", false, (t, m, type) -> alerts.add(type));
        pumpUntil(() -> svc.get().getCallStatus() == CallStatusEnum.INCOMING && SocketManager.getInstance().isConnected());
        CallActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llAccept).getVisibility());
        // The name on the screen is the from_name carried in Far's offer.
        assertEquals("Hoàng Thị Lan", ((TextView) screen.findViewById(R.id.tvName)).getText().toString());
        screen.findViewById(R.id.btAccept).performClick();
        // far.got is null until the library's answer arrives, so pumpUntil waits for it and
        // returns the message.
        JSONObject answer = pumpUntil(() -> far.got("answer"));
        assertEquals("answer", answer.getJSONObject("data").getString("type"));
        // Far sends its candidates only after it has the answer, so the media can connect and the
        // timer can appear.
        far.candidates(ME);
        pumpUntil(() -> String.valueOf(((TextView) screen.findViewById(R.id.tvLoading)).getText()).matches("\\d\\d:\\d\\d"));
        assertEquals(View.GONE, screen.findViewById(R.id.llAccept).getVisibility());
    }

    /** Agency mode: the hotline call is answered by the service alone; the caller learns the agent (agency_info); the listener gets 3. */
    @Test
    public void agencyAutoAnswer() throws Exception {
        TOTAudioCallManager.getInstance().setIsAgency(true);
        far = new Far("room-a3");
        // The offer type offer2 and the hotline_ prefix on the target make this the hotline case.
        // The server still files the call under ME, as the next wait shows.
        far.offer("offer2", "hotline_" + ME);
        pumpUntil(() -> calls.pendingCall(ME));
        // No screen is opened here. The service must answer by itself, and the assert on
        // getNextStartedActivity proves that no activity was started.
        TOTAudioCallManager.getInstance().notifyOnReceiveAgency(app, ME, "Hotline", "Khách", (t, m, type) -> alerts.add(type));
        JSONObject answer = pumpUntil(() -> far.got("answer"));
        // Both the answer and the agency_info message come from the prefixed id, not from ME.
        assertEquals("hotline_" + ME, answer.getString("from"));
        assertEquals("hotline_" + ME, far.got("agency_info").getString("from"));
        assertTrue(alerts.contains(3));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(CallStatusEnum.ACCEPTED, svc.get().getCallStatus());
    }

    /** In a connected call: the call notification, mute and speaker from the screen, mute and end from the floating head. */
    @Test
    public void inCallControls() throws Exception {
        // Overlay permission lets the service add the floating head window. setOnlyHead(true) must
        // be set before the call starts.
        ShadowSettings.setCanDrawOverlays(true);
        TOTAudioCallManager.getInstance().setOnlyHead(true);
        CallActivity screen = connectedOutgoingCall();
        // 100 is the notification id of the service's foreground call notification.
        assertEquals(100, shadowOf(svc.get()).getLastForegroundNotificationId());
        // The mic starts enabled. The screen's btMic turns it off, and the head's btMic turns it
        // back on, so both controls toggle the same service state.
        assertTrue(svc.get().isMicEnable());
        screen.findViewById(R.id.btMic).performClick();
        pumpUntil(() -> !svc.get().isMicEnable());
        screen.findViewById(R.id.btSpeaker).performClick();
        pumpUntil(() -> svc.get().isEnableSpeaker());
        View head = head();
        head.findViewById(R.id.btMic).performClick();
        pumpUntil(() -> svc.get().isMicEnable());
        // Ending from the head must send leave to the far side, make the service stop itself and
        // clear FAR's pending call on the server.
        head.findViewById(R.id.btEndCall).performClick();
        pumpUntil(() -> far.got("leave"));
        assertTrue(shadowOf(svc.get()).isStoppedBySelf());
        assertNull(calls.pendingCall(FAR));
    }

    /** The head dragged, then its face tapped while it still slides to the edge: the head goes and the call screen comes back. */
    @Test
    public void headTappedWhileItSlides() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        TOTAudioCallManager.getInstance().setOnlyHead(true);
        connectedOutgoingCall();
        View head = head();
        // The down, move and up events share down time t with event times t, t+700 and t+750. The
        // looper idles 700 ms between down and move, matching the event clock, so the gesture
        // reads as a drag, not a tap.
        long t = SystemClock.uptimeMillis();
        head.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 300, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        head.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_MOVE, 60, 400, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(t, t + 750, MotionEvent.ACTION_UP, 60, 400, 0));
        // The avatar click comes straight after the up, before any idling. The following 600 ms of
        // looper time then let the head's pending work run.
        head.findViewById(R.id.ivAvatar).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // head() returns null once no window other than a DecorView is left, i.e. the head was
        // removed.
        assertNull(head());
        assertEquals(CallActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The far side hangs up: its leave ends the call and closes the screen. */
    @Test
    public void farSideLeaves() throws Exception {
        CallActivity screen = connectedOutgoingCall();
        // Leave from FAR to ME with no data field.
        far.send("leave", FAR, ME, null);
        // pump destroys the service once it has stopped itself; only after that is the screen
        // expected to finish.
        pumpUntil(() -> shadowOf(svc.get()).isStoppedBySelf());
        pumpUntil(screen::isFinishing);
    }

    /** The floating head: the window the service added (the call screen's is a DecorView). */
    private View head() {
        // Returns the first window the shadow window manager holds whose class is not DecorView,
        // or null when only activity windows remain.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews())
            if (!v.getClass().getSimpleName().equals("DecorView")) return v;
        return null;
    }

    // ---- host and far side ----

    private CallActivity open() {
        // Waits for the library to start an activity, checks that it is CallActivity, and builds
        // the screen from that intent through setup, which creates, starts and resumes it.
        Intent i = pumpUntil(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(CallActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(CallActivity.class, i).setup().get();
    }

    /** Hands the started service intents to the one service, as the system does. */
    private void pump() {
        // Drains every queued started-service intent. Intents for AudioCallService go to the
        // single controller, while others, and any that arrive after the service was destroyed,
        // are discarded.
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null)
            if (AudioCallService.class.getName().equals(i.getComponent().getClassName()) && !destroyed)
                svc.withIntent(i).startCommand(0, ++startId);
        // Trace of status changes in the test output, e.g. INCOMING and then ACCEPTED.
        if (svc.get().getCallStatus() != shown) System.out.println("call state: " + (shown = svc.get().getCallStatus()));
        // The system would destroy a service that called stopSelf; here pump does it, once.
        if (shadowOf(svc.get()).isStoppedBySelf() && !destroyed) {
            destroyed = true;
            svc.destroy();
        }
    }

    /**
     * Pumps for ms milliseconds of looper time in 50 ms steps, each with a 20 ms real sleep;
     * idle(1500) runs 30 steps.
     */
    private void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            pump();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    /**
     * Loops pump, 50 ms of looper time and a 20 ms sleep until the supplier yields a value, and
     * returns it. The same helper therefore serves both conditions and lookups such as pendingCall
     * or far.got. After 20 s of wall time it fails with "timed out".
     */
    private <T> T pumpUntil(Supplier<T> value) {
        long end = System.currentTimeMillis() + 20000;
        for (T v; ; ) {
            pump();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // A Boolean false counts as not ready, like null; any other non-null value, including
            // Boolean true, ends the wait.
            if ((v = value.get()) != null && !Boolean.FALSE.equals(v)) return v;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            sleep();
        }
    }

    private static void sleep() {
        try {
            // A real sleep, because looper time alone does not run the socket.io and server
            // threads; an interruption fails the test.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The passenger's side: joins the room as FAR and speaks the library's messages. */
    private static class Far {
        final Socket s;
        /**
         * Every message event's first argument, in arrival order. socket.io's thread writes it
         * while the test thread reads, hence the copy-on-write list.
         */
        final List<JSONObject> got = new CopyOnWriteArrayList<>();
        /**
         * Volatile because the connect callback sets it on the socket thread while the constructor
         * polls it.
         */
        volatile boolean connected;

        /**
         * Opens a new websocket-only connection with room_id and phone=FAR in the query. It then
         * polls up to 10 s for the connect event; if none comes, the constructor still returns and
         * later waits time out.
         */
        Far(String room) throws Exception {
            IO.Options o = new IO.Options();
            o.forceNew = true;
            o.transports = new String[]{WebSocket.NAME};
            o.query = "room_id=" + room + "&phone=" + FAR;
            s = IO.socket("http://127.0.0.1:18083", o);
            s.on(Socket.EVENT_CONNECT, a -> connected = true);
            s.on("message", a -> got.add((JSONObject) a[0]));
            s.connect();
            long end = System.currentTimeMillis() + 10000;
            while (!connected && System.currentTimeMillis() < end) Thread.sleep(20);
        }

        JSONObject got(String type) {
            // Earliest received message of that type, or null when none has arrived yet.
            for (JSONObject m : got) if (type.equals(m.optString("type"))) return m;
            return null;
        }

        void send(String type, String from, String to, Object data) throws Exception {
            // Envelope shared by every far-side message: type, from, to and a millisecond time.
            // data is left out when null, as in the leave message.
            JSONObject m = new JSONObject().put("type", type).put("from", from).put("to", to).put("time", System.currentTimeMillis());
            if (data != null) m.put("data", data);
            s.emit("message", m);
        }

        void offer(String type, String to) throws Exception {
            // Unlike send, an offer carries from_name, which the call screen shows, and the
            // session description under data.description.
            JSONObject m = new JSONObject().put("type", type).put("from", FAR).put("from_name", "Hoàng Thị Lan").put("to", to)
                    .put("time", System.currentTimeMillis()).put("data", new JSONObject().put("type", "offer").put("description", FAR_SDP));
            s.emit("message", m);
        }

        /**
         * Candidates follow the answer at once, so the caller gets both in one step.
         */
        void answer(String to) throws Exception {
            send("answer", FAR, to, new JSONObject().put("type", "answer").put("description", FAR_SDP));
            candidates(to);
        }

        void candidates(String to) throws Exception {
            send("add-candidate", FAR, to, new JSONArray().put(new JSONObject().put("sdpMid", "0").put("sdpMLineIndex", 0)
                    .put("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 40000 typ host generation 0 ufrag far0")));
        }
    }
}
