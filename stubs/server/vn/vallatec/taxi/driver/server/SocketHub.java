// Part of the stand-in for the taxi company's backend (not served): SocketHub of the in-memory server that StubServer runs.
package vn.vallatec.taxi.driver.server;

import static vn.vallatec.taxi.driver.server.State.i;
import static vn.vallatec.taxi.driver.server.State.num;
import static vn.vallatec.taxi.driver.server.State.o;
import static vn.vallatec.taxi.driver.server.State.str;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

/**
 * The Socket.IO side (netty-socketio, path /v1/socket.io): the events the app emits (taxi, location,
 * accept, driver:received, serving, driver:finish, cancel, driver:reset, heatmap, driver:order:location[:cancel],
 * chat:send, ...) and the pushes it listens for (request, delete, accept, request2, delete2, chat:receive,
 * heatmap, message, notification, logout, ...). A connection is the driver whose jwt is in the query.
 */
class SocketHub {

    private final StubServer srv;
    private final State st;
    private final int wantedPort;
    private int port;
    private SocketIOServer io;
    private final Map<String, SocketIOClient> clients = new ConcurrentHashMap<>();

    SocketHub(StubServer srv, int port) {
        this.srv = srv;
        this.st = srv.state;
        this.wantedPort = port;
    }

    int port() {
        return port;
    }

    void start() throws IOException {
        port = wantedPort;
        if (port == 0) try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(port);
        c.setContext("/v1/socket.io");
        c.getSocketConfig().setReuseAddress(true);
        c.setAuthorizationListener(h -> {
            synchronized (st) {
                return who(h.getSingleUrlParam("jwt"), h.getSingleUrlParam("phone")) != null;
            }
        });
        io = new SocketIOServer(c);
        io.addConnectListener(cl -> {
            synchronized (st) {
                JsonObject d = who(cl.getHandshakeData().getSingleUrlParam("jwt"), cl.getHandshakeData().getSingleUrlParam("phone"));
                if (d == null) {
                    cl.disconnect();
                    return;
                }
                cl.set("driver_id", str(d, "driver_id"));
                clients.put(str(d, "driver_id"), cl);
                d.addProperty("online", 1);
                st.log("connect", o("driver_id", str(d, "driver_id")));
            }
        });
        io.addDisconnectListener(cl -> {
            synchronized (st) {
                String id = cl.get("driver_id");
                if (id != null && clients.remove(id, cl)) {
                    JsonObject d = st.driverById(id);
                    if (d != null) d.addProperty("online", 0);
                    st.log("disconnect", o("driver_id", id));
                }
            }
        });
        on("taxi", this::taxi);
        on("location", (d, in) -> {
            st.addLocation(d, num(in, "lat"), num(in, "lng"));
            return StubServer.ok();
        });
        on("accept", this::accept);
        on("driver:received", (d, in) -> {
            JsonObject r = st.ride((long) num(in, "messageid"));
            if (r != null && !str(in, "cancel").isEmpty()) add(r, "declined", str(d, "driver_id"));
            return null;
        });
        on("serving", (d, in) -> result(st.serving(d, (long) num(in, "messageid"), i(in, "status"), num(in, "lat"), num(in, "lng"))));
        on("driver:finish", (d, in) -> result(st.finish(d, (long) num(in, "messageid"), i(in, "status"))));
        on("driver:reset", (d, in) -> result(st.finish(d, (long) num(in, "messageid"), 1)));
        on("cancel", (d, in) -> {
            JsonObject r = st.rideOf(d, (long) num(in, "messageid"));
            if (r == null || i(r, "status") >= State.FINISHED) return StubServer.fail("Cuốc xe không hợp lệ");
            st.cancel(r, str(in, "reason"), true);
            return StubServer.ok();
        });
        on("heatmap", (d, in) -> {
            JsonArray pts = st.seedList("heat_points");
            for (JsonObject r : st.rides.values()) if (i(r, "status") == State.OFFERED) pts.add(o("lat", num(r, "lat"), "lng", num(r, "lng")));
            emit(str(d, "driver_id"), "heatmap", o("error", 0, "data", pts));
            return null;
        });
        on("driver:order:location", (d, in) -> {
            int loc = i(in, "location_id");
            boolean known = false;
            for (JsonElement e : st.seedList("operators")) known |= i(e.getAsJsonObject(), "id") == loc;
            if (!known) return StubServer.fail("Điểm xếp tài không tồn tại");
            if (st.currentRide(d) != null) return StubServer.fail("Bạn đang có cuốc xe");
            return StubServer.ok(StubServer.list(o("number", st.joinQueue(d, loc), "location_id", loc)));
        });
        on("driver:order:location:cancel", (d, in) -> {
            if (i(d, "location_id") == 0) return StubServer.fail("Bạn chưa đặt lệnh");
            int loc = i(d, "location_id");
            st.leaveQueue(d);
            queueChanged(loc);
            return StubServer.ok();
        });
        on("chat:send", (d, in) -> {
            JsonObject r = st.ride((long) num(in, "request_id"));
            if (r == null) return StubServer.fail("Cuốc xe không tồn tại");
            long now = System.currentTimeMillis();
            JsonObject m = o("message_id", "m" + st.nextId(), "from", str(in, "from"), "to", str(in, "to"), "message", str(in, "message"),
                    "message_en", str(in, "message_en"), "type", i(in, "type"), "lang", str(in, "lang"), "request_id", str(r, "messageid"),
                    "user_type", 2, "time", now);
            add(r, "chat", m);
            return StubServer.ok(StubServer.list(o("message_id", str(m, "message_id"), "time_sent", now)));
        });
        for (String e : new String[]{"chat:receive:ack", "chotCa", "pong"}) on(e, (d, in) -> null);
        on("successFare", (d, in) -> {
            JsonObject t = st.taxiOf(d);
            if (t == null) return StubServer.fail("Xe không tồn tại");
            if ("3".equals(str(in, "status"))) t.addProperty("mabantin_applied", i(in, "maBanTin"));
            return StubServer.ok();
        });
        on("vietravel", (d, in) -> XhdApi.vietravel(st, d, in));
        try {
            io.startAsync().syncUninterruptibly();
        } catch (Exception e) {
            io.stop();
            io = null;
            throw new IOException("socket port " + port + " not free", e);
        }
    }

    void stop() {
        if (io != null) io.stop();
        io = null;
        clients.clear();
    }

    private JsonObject who(String jwt, String phone) {
        JsonObject d = st.driverByToken(jwt);
        return d != null || (jwt != null && !jwt.isEmpty()) ? d : st.driverByPhone(phone, 0);
    }

    /** Registers an event; the handler's answer (if any) goes back as the ack. */
    private void on(String event, BiFunction<JsonObject, JsonObject, Object> f) {
        io.addEventListener(event, Object.class, (cl, data, ack) -> {
            Object res;
            synchronized (st) {
                JsonObject d = st.driverById(cl.get("driver_id"));
                JsonElement el = data == null ? null : StubServer.GSON.toJsonTree(data);
                JsonObject in = el != null && el.isJsonObject() ? el.getAsJsonObject() : new JsonObject();
                st.log(event, in);
                st.requests.add("socket " + event + " " + in);
                try {
                    res = d == null ? StubServer.fail("Chưa đăng nhập") : f.apply(d, in);
                } catch (RuntimeException e) {
                    res = StubServer.fail(String.valueOf(e));
                }
                if (srv.verbose) System.out.println("SOCKET " + event + " " + in + " -> " + res);
            }
            if (ack.isAckRequested()) ack.sendAckData(res == null ? plain(StubServer.ok()) : plain((JsonElement) res));
        });
    }

    private static JsonObject result(String error) {
        return error == null ? StubServer.ok() : StubServer.fail(error);
    }

    private static void add(JsonObject r, String key, Object v) {
        if (!r.has(key)) r.add(key, new JsonArray());
        r.getAsJsonArray(key).add(StubServer.GSON.toJsonTree(v));
    }

    private JsonObject taxi(JsonObject d, JsonObject in) {
        boolean ready = "1".equals(str(in, "ready"));
        if (ready && i(d, "status") != 1) return StubServer.fail(str(st.companyOf(d), "register_inform"));
        if (ready && str(d, "taxi_code").isEmpty()) return StubServer.fail("Bạn chưa đăng ký xe");
        d.addProperty("ready", ready ? 1 : 0);
        if (!str(in, "bth_mac").isEmpty()) d.addProperty("bth_mac", str(in, "bth_mac"));
        JsonObject res = StubServer.okMsg("taxi connected", null);
        res.addProperty("ready", ready ? 1 : 0);
        return res;
    }

    private JsonObject accept(JsonObject d, JsonObject in) {
        long id = (long) num(in, "messageid");
        JsonObject r = st.ride(id);
        String error = st.accept(d, id);
        if (error != null) return StubServer.fail(error);
        emit(str(d, "driver_id"), "accept", o("messageid", id, "fullname", str(r, "fullname"), "avatar", str(r, "avatar"), "phone", str(r, "phone"),
                "address", str(r, "address"), "type_name", str(r, "type_name"), "lat", num(r, "lat"), "lng", num(r, "lng"),
                "app_calculate", i(r, "app_calculate"), "alarm", 0, "fcm_client_token", ""));
        if (r.has("offered")) for (JsonElement o : r.getAsJsonArray("offered"))
            if (!o.getAsString().equals(str(d, "driver_id"))) emit(o.getAsString(), "delete", o("messageid", id, "status", "1", "message", ""));
        return StubServer.ok();
    }

    /** Sends the offer to ready, free, connected drivers (or the driver with this phone); returns how many got it. */
    int offer(JsonObject r, String phone) {
        if (r == null || i(r, "status") != State.OFFERED) return 0;
        JsonObject c = st.company(r.has("company_id") ? i(r, "company_id") : 1);
        List<Object> payload = new ArrayList<>();
        payload.add(plain(o("messageid", num(r, "messageid"), "address", str(r, "address"), "address_end", str(r, "address_end"),
                "money", State.money(num(r, "money_estimate")), "way", String.format("%.1f km", State.meters(num(r, "lat"), num(r, "lng"), num(r, "lat_end"), num(r, "lng_end")) / 1000),
                "fullname", str(r, "fullname"), "phone", str(r, "phone"), "lat", num(r, "lat"), "lng", num(r, "lng"),
                "radius", num(c, "offer_radius"), "type_name", str(r, "type_name"), "source_name", str(r, "source_name"),
                "payment_method_name", str(r, "payment_method_name"), "interval", c.has("offer_interval") ? i(c, "offer_interval") : 30,
                "time_sent", System.currentTimeMillis())));
        int n = 0;
        for (JsonObject d : st.drivers) {
            String id = str(d, "driver_id");
            boolean target = phone != null ? str(d, "phone").equals(phone) : i(d, "ready") == 1 && st.currentRide(d) == null;
            if (target && clients.containsKey(id)) {
                clients.get(id).sendEvent("request", payload);
                add(r, "offered", id);
                n++;
            }
        }
        return n;
    }

    /** Tells every driver still queued at the waiting point its new number ("order:change:number"). */
    void queueChanged(int loc) {
        List<String> q = st.queues.getOrDefault(loc, new ArrayList<>());
        for (int k = 0; k < q.size(); k++) emit(q.get(k), "order:change:number", o("error", 0, "data", StubServer.list(o("number", k + 1, "location_id", loc))));
    }

    boolean clientCancel(long id, String message) {
        JsonObject r = st.ride(id);
        if (r == null || i(r, "status") >= State.FINISHED) return false;
        JsonObject del = o("messageid", id, "status", "4", "message", message);
        if (i(r, "status") == State.OFFERED && r.has("offered"))
            for (JsonElement e : r.getAsJsonArray("offered")) emit(e.getAsString(), "delete", del);
        if (r.has("driver_id")) emit(str(r, "driver_id"), "delete", del);
        for (JsonObject d : st.drivers)
            if (num(d, "next_request_id") == id) // the driver confirms it (group2/driver/confirm-cancel)
                emit(str(d, "driver_id"), "delete2", o("messageid", id, "status", 4, "message", message));
        st.cancel(r, message, false);
        return true;
    }

    boolean customerChat(long id, String text) {
        JsonObject r = st.ride(id), d = r == null ? null : st.driverById(str(r, "driver_id"));
        if (d == null) return false;
        long now = System.currentTimeMillis();
        JsonObject m = o("message_id", "c" + st.nextId(), "message", text, "message_en", text, "type", 1, "lang", "vi", "request_id", id,
                "from", str(r, "phone"), "to", str(d, "phone"), "time_sent", now, "user_type", 1, "time", now);
        add(r, "chat", m);
        return emit(str(d, "driver_id"), "chat:receive", m);
    }

    boolean offerSecond(JsonObject r, String phone) {
        JsonObject d = st.driverByPhone(phone, 0);
        if (r == null || d == null || i(r, "status") != State.OFFERED || st.currentRide(d) == null) return false;
        add(r, "offered", str(d, "driver_id"));
        long now = System.currentTimeMillis();
        List<Object> payload = new ArrayList<>();
        payload.add(plain(o("messageid", num(r, "messageid"), "address", str(r, "address"), "address_end", str(r, "address_end"),
                "lat", num(r, "lat"), "lng", num(r, "lng"), "interval", 30, "time_sent", now, "time_expire", now / 1000 + 30)));
        SocketIOClient cl = clients.get(str(d, "driver_id"));
        if (cl != null) cl.sendEvent("request2", payload);
        return cl != null;
    }

    SocketIOClient client(String driverId) {
        return clients.get(driverId);
    }

    boolean emit(String driverId, String event, Object payload) {
        SocketIOClient cl = clients.get(driverId);
        if (cl == null) return false;
        cl.sendEvent(event, payload instanceof JsonElement ? plain((JsonElement) payload) : payload);
        return true;
    }

    /** Gson tree to plain maps, lists and numbers (integral numbers as long) for the Jackson-based server. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), plain(x.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(plain(x));
            return l;
        }
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        if (e.getAsJsonPrimitive().isNumber()) {
            double v = e.getAsDouble();
            return v == Math.rint(v) && Math.abs(v) < 1e15 ? (Object) (long) v : (Object) v;
        }
        return e.getAsString();
    }
}
