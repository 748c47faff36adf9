// Part of the stand-in for the taxi company's backend (not served): State of the in-memory server that StubServer runs.
package vn.vallatec.taxi.driver.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The backend's in-memory state: companies, drivers, taxis, fare tables, rides, wallet entries, inbox,
 * pending top-ups and payments. Entities are JSON objects whose keys are the app's wire names. Callers
 * synchronize on this object.
 */
public class State {

    public static final int OFFERED = 0, ACCEPTED = 1, SERVING = 2, ENDED = 3, FINISHED = 4, CANCELLED = 5;

    final JsonObject seed;
    public final List<JsonObject> companies, drivers, registrations, taxis, inbox;
    public final List<JsonObject> entries = new ArrayList<>();
    public final Map<Long, JsonObject> rides = new LinkedHashMap<>();
    final Map<String, JsonObject> topups = new HashMap<>(), payments = new HashMap<>();
    final Map<String, String> otps = new HashMap<>(), authKeys = new HashMap<>();
    final Map<Integer, List<String>> queues = new HashMap<>();
    final Set<String> revoked = new HashSet<>();
    /** Every HTTP call ("path {params}") and socket event received, for tests to inspect. */
    public final List<String> requests = new ArrayList<>();
    public final List<JsonObject> events = new ArrayList<>();
    String apiUrl = "", socketUrl = "";
    /** Contract-vehicle entities by seed key (XhdApi), and uploaded photos by path. */
    public final Map<String, List<JsonObject>> xhd = new HashMap<>();
    final Map<String, JsonObject> xhdImages = new HashMap<>();
    private long seq = 5000;
    private final Random random = new Random();

    State(JsonObject seedJson) {
        seed = seedJson.deepCopy();
        companies = objs("companies");
        drivers = objs("drivers");
        registrations = objs("registrations");
        taxis = objs("taxis");
        inbox = objs("inbox");
        for (JsonObject i : inbox) i.addProperty("created_at", fmt(seedTime(i)));
        for (JsonObject r : objs("rides")) {
            long t = i(r, "status") == OFFERED ? System.currentTimeMillis() : seedTime(r);
            r.addProperty("time_create", fmt(t));
            if (i(r, "status") >= FINISHED && r.has("driver_id")) {
                r.addProperty("time_up", fmt(t + 60_000));
                r.addProperty("time_out", fmt(t + 60_000 + (long) num(r, "duration_min") * 60_000));
            }
            rides.put(r.get("messageid").getAsLong(), r);
        }
        for (JsonObject r : rides.values()) if (i(r, "status") == FINISHED && !r.has("revenue")) settle(r, seedTime(r));
        for (JsonObject e : objs("wallet_entries"))
            addEntry(str(e, "driver_id"), str(e, "kind"), num(e, "amount"), str(e, "note"), str(e, "charge_name"), str(e, "charge_type_name"), seedTime(e));
        entries.sort((a, b) -> str(a, "wallet_time").compareTo(str(b, "wallet_time")));
        Map<String, Double> sum = new HashMap<>();
        for (JsonObject e : entries) {
            double b = sum.merge(str(e, "driver_id") + "/" + str(e, "kind"), num(e, "amount"), Double::sum);
            e.addProperty("balance", b);
        }
    }

    private List<JsonObject> objs(String key) {
        List<JsonObject> l = new ArrayList<>();
        if (seed.has(key)) for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    public JsonArray seedList(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key).deepCopy() : new JsonArray();
    }

    synchronized long nextId() {
        return ++seq;
    }

    // ---- JSON helpers ----

    /** Builds an object from key, value pairs. */
    public static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], StubServer.GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    public static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString();
    }

    public static double num(JsonObject o, String k) {
        try {
            return o == null || !o.has(k) || o.get(k).isJsonNull() ? 0 : o.get(k).getAsDouble();
        } catch (Exception e) {
            return 0;
        }
    }

    public static int i(JsonObject o, String k) {
        return (int) num(o, k);
    }

    /** Copies the named keys of src (when present) into a new object. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src != null && src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    public static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StubServer.UTF8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String fmt(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(t));
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(t));
    }

    static long parse(String s) {
        try {
            return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.US).parse(s).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(Locale.US, "%,.0fđ", v).replace(',', '.');
    }

    private static long seedTime(JsonObject o) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -i(o, "days_ago"));
        String[] hm = (o.has("time") ? str(o, "time") : "08:00").split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        c.set(Calendar.SECOND, 0);
        return Math.min(c.getTimeInMillis(), System.currentTimeMillis());
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    void log(String kind, JsonObject data) {
        events.add(o("event", kind, "data", data, "time", fmt(System.currentTimeMillis())));
    }

    // ---- companies, drivers, sessions ----

    public JsonObject company(int id) {
        for (JsonObject c : companies) if (i(c, "id") == id) return c;
        return companies.isEmpty() ? new JsonObject() : companies.get(0);
    }

    public JsonObject companyOf(JsonObject d) {
        return company(i(d, "company_id"));
    }

    /** companyId 0 matches the first driver with this phone. */
    public JsonObject driverByPhone(String phone, int companyId) {
        for (JsonObject d : drivers)
            if (str(d, "phone").equals(phone) && (companyId <= 0 || i(d, "company_id") == companyId)) return d;
        return null;
    }

    public JsonObject driverById(String id) {
        for (JsonObject d : drivers) if (str(d, "driver_id").equals(id)) return d;
        return null;
    }

    /** The session token of a driver, stable across restarts of the server (sign_out revokes it until the next log-in). */
    String token(JsonObject d) {
        return "jwt." + str(d, "driver_id") + "." + md5(str(d, "driver_id") + ":" + str(d, "phone") + ":session").substring(0, 20);
    }

    JsonObject driverByToken(String token) {
        if (token == null || !token.startsWith("jwt.") || revoked.contains(token)) return null;
        String[] p = token.split("\\.");
        JsonObject d = p.length == 3 ? driverById(p[1]) : null;
        return d != null && token(d).equals(token) ? d : null;
    }

    static boolean samePassword(String sentMd5, String storedMd5) {
        return sentMd5 != null && !storedMd5.isEmpty() && sentMd5.trim().equalsIgnoreCase(storedMd5);
    }

    public JsonObject taxi(String code) {
        for (JsonObject t : taxis) if (!code.isEmpty() && str(t, "taxi_code").equalsIgnoreCase(code)) return t;
        return null;
    }

    JsonObject taxiOf(JsonObject d) {
        return taxi(str(d, "taxi_code"));
    }

    JsonObject fareOf(JsonObject d) {
        JsonObject t = taxiOf(d), fares = seed.getAsJsonObject("fares");
        String name = t == null ? "" : str(t, "fare");
        return fares != null && fares.has(name) ? fares.getAsJsonObject(name) : new JsonObject();
    }

    String newOtp(String phone) {
        String otp = String.format("%04d", random.nextInt(10_000));
        otps.put(phone, otp);
        return otp;
    }

    /** The OTP last sent to this phone (what the SMS would carry). */
    public String otp(String phone) {
        return otps.get(phone);
    }

    // ---- rides ----

    public JsonObject ride(long id) {
        return rides.get(id);
    }

    /** Adds a ride (an offer unless it says otherwise) and returns its id. */
    public long addRide(JsonObject ride) {
        long id = ride.has("messageid") ? ride.get("messageid").getAsLong() : nextId();
        ride.addProperty("messageid", id);
        if (!ride.has("status")) ride.addProperty("status", OFFERED);
        ride.addProperty("time_create", fmt(System.currentTimeMillis()));
        rides.put(id, ride);
        return id;
    }

    /** The driver's ride in progress (accepted, serving or ended but not closed), or null. */
    public JsonObject currentRide(JsonObject d) {
        JsonObject r = rides.get((long) num(d, "request_id"));
        return r != null && i(r, "status") >= ACCEPTED && i(r, "status") <= ENDED && str(r, "driver_id").equals(str(d, "driver_id")) ? r : null;
    }

    /** The driver's ride with this id (any status), or null. */
    JsonObject rideOf(JsonObject d, long id) {
        JsonObject r = rides.get(id);
        return r != null && str(r, "driver_id").equals(str(d, "driver_id")) ? r : null;
    }

    List<JsonObject> ridesOf(String driverId) {
        return rides.values().stream().filter(r -> str(r, "driver_id").equals(driverId)).collect(Collectors.toList());
    }

    /** Returns null on success, else the reason the ride cannot be taken. */
    String accept(JsonObject d, long id) {
        JsonObject r = rides.get(id);
        if (r == null) return "Cuốc xe không tồn tại";
        if (i(r, "status") != OFFERED) return str(r, "driver_id").equals(str(d, "driver_id")) ? null : "Cuốc xe đã có tài xế khác nhận";
        if (currentRide(d) != null) return "Bạn đang có cuốc xe khác";
        if (str(d, "taxi_code").isEmpty()) return "Bạn chưa đăng ký xe";
        r.addProperty("status", ACCEPTED);
        r.addProperty("driver_id", str(d, "driver_id"));
        r.addProperty("taxi_code", str(d, "taxi_code"));
        r.addProperty("time_accept", fmt(System.currentTimeMillis()));
        d.addProperty("request_id", id);
        leaveQueue(d);
        return null;
    }

    /** Status 2: passenger picked up; status 3: trip ended (the fare is fixed from the meter, the app or the fare table). */
    String serving(JsonObject d, long id, int status, double lat, double lng) {
        JsonObject r = rideOf(d, id);
        if (r == null) return "Cuốc xe không thuộc tài xế";
        int st = i(r, "status");
        if (st >= FINISHED || status < SERVING || status > ENDED || status < st) return "Trạng thái cuốc xe không hợp lệ";
        long now = System.currentTimeMillis();
        if (status == SERVING && st < SERVING) {
            r.addProperty("time_up", fmt(now));
            r.addProperty("km", 0);
            if (lat != 0) r.add("path_last", o("lat", lat, "lng", lng));
        }
        if (status == ENDED && st < ENDED) {
            if (!r.has("time_up")) r.addProperty("time_up", fmt(now));
            r.addProperty("time_out", fmt(now));
            if (lat != 0) addLocation(d, lat, lng);
            if (lat != 0 && !r.has("lat_end")) {
                r.addProperty("lat_end", lat);
                r.addProperty("lng_end", lng);
            }
            if (num(r, "money_taxi") <= 0) r.addProperty("money_taxi", fare(fareOf(d), num(r, "km") * 1000));
        }
        r.addProperty("status", status);
        return null;
    }

    /** Closes the trip (status 3 from the app) or drops it (status 1: cancel / restore clean-up). */
    String finish(JsonObject d, long id, int how) {
        JsonObject r = rideOf(d, id);
        if (num(d, "request_id") == id) d.addProperty("request_id", 0);
        if (r == null) return id <= 0 ? null : "Cuốc xe không thuộc tài xế";
        int st = i(r, "status");
        if (st >= FINISHED) return null;
        if (how == 3 && st >= ACCEPTED) {
            if (st < ENDED) serving(d, id, ENDED, 0, 0);
            r.addProperty("status", FINISHED);
            settle(r, System.currentTimeMillis());
        } else cancel(r, "Tài xế huỷ cuốc", true);
        return null;
    }

    /** Cancels a ride; its history status becomes 6 (by the driver) or 4 (by the customer). */
    void cancel(JsonObject r, String reason, boolean byDriver) {
        r.addProperty("status", CANCELLED);
        r.addProperty("cancel_status", byDriver ? 6 : 4);
        r.addProperty("cancel_reason", reason);
        r.addProperty("time_out", fmt(System.currentTimeMillis()));
        JsonObject d = driverById(str(r, "driver_id"));
        if (d != null && num(d, "request_id") == num(r, "messageid")) d.addProperty("request_id", 0);
    }

    /** Adds the GPS step to the distance of the driver's trip while the passenger is on board. */
    void addLocation(JsonObject d, double lat, double lng) {
        d.addProperty("lat", lat);
        d.addProperty("lng", lng);
        JsonObject r = currentRide(d);
        if (r == null || i(r, "status") != SERVING) return;
        JsonObject last = r.getAsJsonObject("path_last");
        if (last != null) r.addProperty("km", num(r, "km") + meters(num(last, "lat"), num(last, "lng"), lat, lng) / 1000);
        r.add("path_last", o("lat", lat, "lng", lng));
    }

    /** The metered fare (VND) of a distance by the taxi's fare table (money fields are in hundreds). */
    static double fare(JsonObject f, double meters) {
        if (!f.has("giamocua")) return Math.round(Math.max(meters, 0) * 15) / 1000 * 1000.0;
        double open = num(f, "giamocua") * 100, openM = num(f, "sometmocua"), t2 = num(f, "nguongbuocnhaynoibo1");
        double step2 = Math.max(num(f, "buocnhaynoido"), 1), p2 = num(f, "giabuocnhaynoido") * 100;
        double step3 = Math.max(num(f, "buocnhayngoaido1"), 1), p3 = num(f, "giabuocnhayngoaido1") * 100;
        double v = open;
        if (meters > openM) v += Math.ceil((Math.min(meters, t2) - openM) / step2) * p2;
        if (meters > t2) v += Math.ceil((meters - t2) / step3) * p3;
        return Math.round(v / 1000) * 1000.0;
    }

    /** Books a finished ride: its final amount, the company's commission and the driver's revenue. */
    void settle(JsonObject r, long when) {
        if (r.has("revenue")) return;
        if (num(r, "money_taxi") <= 0) r.addProperty("money_taxi", Math.max(num(r, "money_estimate"), 0));
        if (num(r, "money_final") <= 0)
            r.addProperty("money_final", Math.max(0, num(r, "money_taxi") + num(r, "money_surcharge") - num(r, "promo_value") - num(r, "money_evoucher")));
        JsonObject d = driverById(str(r, "driver_id"));
        double total = num(r, "money_final"), commission = Math.round(total * num(companyOf(d), "commission_percent") / 100);
        r.addProperty("commission", commission);
        r.addProperty("revenue", total - commission);
        if (!r.has("payment_method_id") || i(r, "payment_method_id") == 0) r.addProperty("payment_method_id", 1);
        r.addProperty("payment_status", 1);
        if (d == null) return;
        String id = str(r, "messageid");
        if (isCash(r)) addEntry(str(d, "driver_id"), "deposit", -commission, "Phí chuyến #" + id, "Phí chuyến đi", "Trừ tiền", when);
        else addEntry(str(d, "driver_id"), "income", total - commission, "Doanh thu chuyến #" + id, "Doanh thu", "Cộng tiền", when);
    }

    static boolean isCash(JsonObject r) {
        return i(r, "payment_method_id") <= 1;
    }

    // ---- operator queues ----

    int joinQueue(JsonObject d, int locationId) {
        leaveQueue(d);
        List<String> q = queues.computeIfAbsent(locationId, k -> new ArrayList<>());
        q.add(str(d, "driver_id"));
        d.addProperty("location_id", locationId);
        return q.size();
    }

    void leaveQueue(JsonObject d) {
        for (List<String> q : queues.values()) q.remove(str(d, "driver_id"));
        d.addProperty("location_id", 0);
    }

    String operatorName(int locationId) {
        for (JsonElement e : seedList("operators")) if (i(e.getAsJsonObject(), "id") == locationId) return str(e.getAsJsonObject(), "name");
        return "";
    }

    int queuePosition(JsonObject d) {
        List<String> q = queues.get(i(d, "location_id"));
        return q == null ? 0 : q.indexOf(str(d, "driver_id")) + 1;
    }

    // ---- wallets: kind "deposit" (escrow wallet) or "income" (revenue wallet) ----

    public double balance(String driverId, String kind) {
        double b = 0;
        for (JsonObject e : entries) if (str(e, "driver_id").equals(driverId) && str(e, "kind").equals(kind)) b = num(e, "balance");
        return b;
    }

    /** Deposit-wallet balance of the driver with this phone (first company). */
    public double deposit(String phone) {
        JsonObject d = driverByPhone(phone, 0);
        return d == null ? 0 : balance(str(d, "driver_id"), "deposit");
    }

    /** Revenue-wallet balance of the driver with this phone (first company). */
    public double income(String phone) {
        JsonObject d = driverByPhone(phone, 0);
        return d == null ? 0 : balance(str(d, "driver_id"), "income");
    }

    double pendingWithdraw(String driverId) {
        double p = 0;
        for (JsonObject e : entries)
            if (str(e, "driver_id").equals(driverId) && e.has("withdraw_id") && i(e, "status") == 0) p -= num(e, "amount");
        return p;
    }

    JsonObject addEntry(String driverId, String kind, double amount, String note, String chargeName, String typeName, long time) {
        JsonObject e = o("wallet_id", (int) nextId(), "driver_id", driverId, "kind", kind, "amount", amount,
                "balance", balance(driverId, kind) + amount, "note", note, "charge_name", chargeName,
                "charge_type_name", typeName, "wallet_time", fmt(time), "status", 1);
        entries.add(e);
        return e;
    }

    JsonObject entry(String driverId, int walletId) {
        for (JsonObject e : entries) if (str(e, "driver_id").equals(driverId) && i(e, "wallet_id") == walletId) return e;
        return null;
    }

    JsonObject newTopUp(JsonObject d, int billing, double amount) {
        String id = "TU" + nextId();
        JsonObject t = o("order_id", id, "driver_id", str(d, "driver_id"), "billing", billing, "amount", amount, "paid", 0);
        topups.put(id, t);
        return t;
    }

    public boolean completeTopUp(String orderId) {
        JsonObject t = topups.get(orderId);
        if (t == null || i(t, "paid") == 1) return false;
        t.addProperty("paid", 1);
        String name = "";
        for (JsonElement b : seedList("deposit_billings")) if (i(b.getAsJsonObject(), "id") == i(t, "billing")) name = str(b.getAsJsonObject(), "name");
        addEntry(str(t, "driver_id"), "deposit", num(t, "amount"), "Nạp tiền qua " + name + " (" + orderId + ")", "Nạp tiền", "Cộng tiền", System.currentTimeMillis());
        return true;
    }

    // ---- trip payments waiting for the customer (QR, request-pay) ----

    JsonObject newPayment(JsonObject r, double amount, int method) {
        String id = "PAY" + nextId();
        JsonObject p = o("trace_id", id, "request_id", str(r, "messageid"), "driver_id", str(r, "driver_id"), "amount", amount, "method_id", method, "paid", 0);
        payments.put(id, p);
        return p;
    }

    JsonObject payment(String rideId, String traceId) {
        JsonObject p = traceId == null ? null : payments.get(traceId);
        if (p != null) return p;
        JsonObject last = null;
        for (JsonObject q : payments.values()) if (str(q, "request_id").equals(rideId) && i(q, "cancelled") == 0) last = q;
        return last;
    }

    /** Marks the ride's open customer payment paid and records it on the ride. */
    JsonObject payPending(long rideId) {
        JsonObject p = payment(String.valueOf(rideId), null);
        JsonObject r = rides.get(rideId);
        if (p == null || r == null || i(p, "paid") == 1) return null;
        p.addProperty("paid", 1);
        paid(r, num(p, "amount"), i(p, "method_id"));
        return p;
    }

    void paid(JsonObject r, double amount, int method) {
        r.addProperty("money_final", amount);
        method(r, method);
        r.addProperty("payment_status", 1);
    }

    void method(JsonObject r, int method) {
        r.addProperty("payment_method_id", method);
        for (JsonElement b : seedList("billings"))
            if (i(b.getAsJsonObject(), "id") == method) r.addProperty("payment_method_name", str(b.getAsJsonObject(), "name"));
    }
}
