// Stand-in for the taxi company's backend (not served): its HTTP API and Socket.IO, in memory, seeded from seed.json.
package vn.vallatec.taxi.driver.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The HTTP API of the app's ApiService / ApiXHDService (answers in the DataParser envelope) and the
 * Socket.IO events of SocketManager / LocationService. Every answer is computed from the state and the request.
 * Listens on 127.0.0.1 only. Run alone with {@link #main}; tests use start(), stop(), state() and the
 * push methods (offerRide, clientCancel, ...).
 */
public class StubServer {

    /** One endpoint: returns the object written back as JSON. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Charset ISO = StandardCharsets.ISO_8859_1, UTF8 = StandardCharsets.UTF_8;

    final Map<String, Handler> routes = new HashMap<>();
    final Set<String> open = new HashSet<>();
    public final State state;
    final SocketHub hub;
    public final CallSignalling calls;
    private final int wantedPort;
    private HttpServer http;
    public volatile boolean verbose;

    /** port 0 picks any free port; the socket server gets its own free port. */
    public StubServer(int port) {
        this(port, 0, loadSeed(null));
    }

    public StubServer(int port, int socketPort, JsonObject seed) {
        wantedPort = port;
        state = new State(seed);
        hub = new SocketHub(this, socketPort);
        AccountApi.register(this);
        TripApi.register(this);
        PaymentApi.register(this);
        WalletApi.register(this);
        MiscApi.register(this);
        XhdApi.register(this);
        calls = new CallSignalling(this, socketPort == 0 ? 0 : socketPort + 1);
    }

    /** Reads the seed from the given file, else -Dstubserver.seed, else the classpath, else stubs/server/seed.json. */
    public static JsonObject loadSeed(Path file) {
        try {
            if (file == null && System.getProperty("stubserver.seed") != null) file = Paths.get(System.getProperty("stubserver.seed"));
            if (file == null) {
                InputStream in = StubServer.class.getResourceAsStream("/seed.json");
                if (in == null) in = StubServer.class.getResourceAsStream("seed.json");
                if (in != null) try (InputStream i = in) {
                    return JsonParser.parseString(new String(i.readAllBytes(), UTF8)).getAsJsonObject();
                }
                file = Paths.get("stubs/server/seed.json");
            }
            return JsonParser.parseString(new String(Files.readAllBytes(file), UTF8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed not readable: " + file, e);
        }
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** An endpoint that needs no session (log-in, OTP, public pages). */
    void pub(String path, Handler h) {
        routes.put(path, h);
        open.add(path);
    }

    public synchronized StubServer start() throws IOException {
        if (http != null) return this;
        hub.start();
        calls.start();
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantedPort), 0);
        } catch (IOException e) {
            hub.stop();
            calls.stop();
            throw e;
        }
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        synchronized (state) {
            state.apiUrl = getUrl();
            state.socketUrl = getSocketUrl();
        }
        return this;
    }

    public synchronized void stop() {
        hub.stop();
        calls.stop();
        if (http != null) http.stop(0);
        http = null;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The API url, also the one driver/authorize hands out. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public int getSocketPort() {
        return hub.port();
    }

    /** Socket.IO url (path /v1/socket.io), as given to the app in URL_DRIVER_SOCKET. */
    public String getSocketUrl() {
        return "http://127.0.0.1:" + hub.port();
    }

    public State state() {
        return state;
    }

    // ---- pushes a test (or the console) can trigger ----

    /** Offers an open ride over the socket to every ready driver without a trip (phone null) or to one driver. */
    public int offerRide(long rideId, String phone) {
        synchronized (state) {
            return hub.offer(state.ride(rideId), phone);
        }
    }

    /** The customer cancels: the ride is closed and its driver (or the drivers it was offered to) get "delete". */
    public boolean clientCancel(long rideId, String message) {
        synchronized (state) {
            return hub.clientCancel(rideId, message);
        }
    }

    /** A customer chat message to the driver of the ride ("chat:receive"). */
    public boolean customerChat(long rideId, String text) {
        synchronized (state) {
            return hub.customerChat(rideId, text);
        }
    }

    /** Offers a second (chained) trip to the serving driver ("request2"). */
    public boolean offerSecondTrip(long rideId, String phone) {
        synchronized (state) {
            return hub.offerSecond(state.ride(rideId), phone);
        }
    }

    /** The customer pays a pending QR / app payment of the ride; the driver gets a socket "message". */
    public boolean customerPays(long rideId) {
        synchronized (state) {
            JsonObject p = state.payPending(rideId);
            if (p != null) hub.emit(State.str(p, "driver_id"), "message", State.o("content", "Khách hàng đã thanh toán " + State.money(State.num(p, "amount"))));
            return p != null;
        }
    }

    /** A MoMo / ZaloPay / VNPay top-up is paid: the deposit balance grows. */
    public boolean completeTopUp(String orderId) {
        synchronized (state) {
            return state.completeTopUp(orderId);
        }
    }

    /** Any event to the driver with this phone, e.g. "logout", "notification", "updateFare". */
    public boolean emit(String phone, String event, Object payload) {
        synchronized (state) {
            JsonObject d = state.driverByPhone(phone, 0);
            return d != null && hub.emit(State.str(d, "driver_id"), event, payload);
        }
    }

    /** A new fare table for the driver's taxi: its message id goes up and the driver gets "updateFare". */
    public boolean updateFare(String phone, int heSoXung) {
        synchronized (state) {
            JsonObject d = state.driverByPhone(phone, 0), t = d == null ? null : state.taxiOf(d);
            if (t == null) return false;
            t.addProperty("mabantin", State.i(t, "mabantin") + 1);
            return hub.emit(State.str(d, "driver_id"), "updateFare", State.o("mabantin", State.i(t, "mabantin"), "hesoxung", heSoXung));
        }
    }

    /** The driver with this phone joins the queue at a waiting point (0: leaves it; the drivers behind move up); returns its number. */
    public int queue(String phone, int locationId) {
        synchronized (state) {
            JsonObject d = state.driverByPhone(phone, 0);
            int old = State.i(d, "location_id");
            if (locationId > 0) return state.joinQueue(d, locationId);
            state.leaveQueue(d);
            hub.queueChanged(old);
            return 0;
        }
    }

    public boolean isOnline(String phone) {
        synchronized (state) {
            JsonObject d = state.driverByPhone(phone, 0);
            return d != null && hub.client(State.str(d, "driver_id")) != null;
        }
    }

    // ---- HTTP core ----

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        Object out;
        Req r = null;
        try {
            r = new Req(ex);
            Handler h = routes.get(r.path);
            String route = r.path;
            int k = r.path.lastIndexOf('/');
            if (h == null && k > 0 && (h = routes.get(route = r.path.substring(0, k) + "/{}")) != null) r.add("{}", r.path.substring(k + 1));
            synchronized (state) {
                r.driver = state.driverByToken(r.token());
                if (h == null) out = fail("Chức năng chưa được hỗ trợ: " + r.path);
                else if (r.driver == null && !open.contains(route)) {
                    code = 401;
                    out = fail("Phiên đăng nhập đã hết hạn");
                } else out = h.handle(r);
                state.requests.add(r.path + " " + r.params);
            }
        } catch (Exception e) {
            code = 500;
            out = fail(String.valueOf(e));
        }
        if (out instanceof Redirect) {
            ex.getResponseHeaders().set("Location", ((Redirect) out).url);
            ex.sendResponseHeaders(302, -1);
            ex.close();
            return;
        }
        byte[] b = GSON.toJson(out).getBytes(UTF8);
        if (verbose) System.out.println("HTTP " + (r == null ? "?" : r.path + " " + r.params) + " -> " + code + " " + GSON.toJson(out));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** A handler answer that sends the client elsewhere (302). */
    static final class Redirect {
        final String url;

        Redirect(String url) {
            this.url = url;
        }
    }

    static JsonObject ok(Object data) {
        JsonObject o = State.o("error", 0, "result", 1, "message", "");
        if (data != null) o.add("data", GSON.toJsonTree(data));
        return o;
    }

    static JsonObject ok() {
        return ok(null);
    }

    static JsonObject okMsg(String message, Object data) {
        JsonObject o = ok(data);
        o.addProperty("message", message);
        return o;
    }

    /** The failure form the app checks: error != 0 and result != 1, with a message to show. */
    static JsonObject fail(String message) {
        return State.o("error", 1, "result", 0, "message", message);
    }

    /** A JSON array of the given elements (the list form of DataParser data). */
    static JsonArray list(Object... items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(i instanceof JsonElement ? (JsonElement) i : GSON.toJsonTree(i));
        return a;
    }

    /** A parsed request: query, form-urlencoded, multipart or JSON body fields. */
    public static class Req {
        public final String path;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public final Map<String, Integer> files = new LinkedHashMap<>();
        public final Headers headers;
        public JsonObject driver;

        Req(HttpExchange ex) throws IOException {
            headers = ex.getRequestHeaders();
            path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            form(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(headers.getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) multipart(new String(body, ISO), ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            else if (ct.contains("json") && body.length > 0) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, UTF8)).getAsJsonObject().entrySet())
                    add(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            } else form(new String(body, UTF8));
        }

        void add(String k, String v) {
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                add(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF8));
            }
        }

        private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

        private void multipart(String body, String boundary) {
            for (String part : body.split(Pattern.quote("--" + boundary))) {
                int he = part.indexOf("\r\n\r\n");
                if (he < 0) continue;
                String head = part.substring(0, he), val = part.substring(he + 4);
                if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
                Matcher n = NAME.matcher(head), f = FILE.matcher(head);
                if (!n.find()) continue;
                if (f.find()) {
                    files.put(n.group(1), val.length());
                    add(n.group(1), f.group(1));
                } else {
                    String v = new String(val.getBytes(ISO), UTF8);
                    // parts converted by Gson arrive as JSON strings ("\"0901\"")
                    add(n.group(1), v.length() > 1 && v.startsWith("\"") && v.endsWith("\"") ? GSON.fromJson(v, String.class) : v);
                }
            }
        }

        public String s(String k) {
            List<String> v = params.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        public String s(String k, String def) {
            String v = s(k);
            return v == null || v.isEmpty() ? def : v;
        }

        public List<String> all(String k) {
            return params.getOrDefault(k, new ArrayList<>());
        }

        public double d(String k) {
            try {
                return Double.parseDouble(s(k).trim());
            } catch (Exception e) {
                return 0;
            }
        }

        public long l(String k) {
            return (long) d(k);
        }

        public int i(String k) {
            return (int) d(k);
        }

        String token() {
            String a = headers.getFirst("Authorization");
            return a != null && a.startsWith("Bearer ") ? a.substring(7).trim() : null;
        }

        String driverId() {
            return State.str(driver, "driver_id");
        }
    }

    /**
     * Runs the server alone: java ... StubServer [httpPort [socketPort [seed.json]]]. Console commands:
     * offer ID [PHONE] | cancel ID | chat ID TEXT | pay ID | topup ORDER | emit PHONE EVENT [JSON] | ride ID |
     * driver PHONE | otp PHONE | quit.
     */
    public static void main(String[] a) throws Exception {
        StubServer s = new StubServer(a.length > 0 ? Integer.parseInt(a[0]) : 8080, a.length > 1 ? Integer.parseInt(a[1]) : 0,
                loadSeed(a.length > 2 ? Paths.get(a[2]) : null));
        s.verbose = true;
        s.start();
        System.out.println("API " + s.getUrl() + "  socket " + s.getSocketUrl() + "/v1/socket.io");
        System.out.println("Logins (phone / password): 0901000001 / 123456, 0901000002 / abc123, 0901000003 / 654321 (inactive), "
                + "0901000004 / 111111 (two companies); sign-up account 0901000009 / 123456");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 4);
            try {
                Object res;
                switch (w[0]) {
                    case "offer": res = s.offerRide(Long.parseLong(w[1]), w.length > 2 ? w[2] : null); break;
                    case "cancel": res = s.clientCancel(Long.parseLong(w[1]), "Khách hàng đã huỷ cuốc"); break;
                    case "chat": res = s.customerChat(Long.parseLong(w[1]), line.trim().split("\\s+", 3)[2]); break;
                    case "pay": res = s.customerPays(Long.parseLong(w[1])); break;
                    case "topup": res = s.completeTopUp(w[1]); break;
                    case "emit": res = s.emit(w[1], w[2], w.length > 3 ? JsonParser.parseString(w[3]) : new JsonObject()); break;
                    case "ride": synchronized (s.state) { res = s.state.ride(Long.parseLong(w[1])); } break;
                    case "driver": synchronized (s.state) { res = s.state.driverByPhone(w[1], 0); } break;
                    case "otp": synchronized (s.state) { res = s.state.otp(w[1]); } break;
                    case "quit": s.stop(); System.exit(0); return;
                    default: res = "commands: offer ID [PHONE] | cancel ID | chat ID TEXT | pay ID | topup ORDER | emit PHONE EVENT [JSON] | ride ID | driver PHONE | otp PHONE | quit";
                }
                System.out.println(res);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
        Thread.currentThread().join();
    }
}
