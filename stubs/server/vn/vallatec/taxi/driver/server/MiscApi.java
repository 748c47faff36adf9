// Part of the stand-in for the taxi company's backend (not served): MiscApi of the in-memory server that StubServer runs.
package vn.vallatec.taxi.driver.server;

import static vn.vallatec.taxi.driver.server.State.i;
import static vn.vallatec.taxi.driver.server.State.num;
import static vn.vallatec.taxi.driver.server.State.o;
import static vn.vallatec.taxi.driver.server.State.str;
import static vn.vallatec.taxi.driver.server.StubServer.fail;
import static vn.vallatec.taxi.driver.server.StubServer.list;
import static vn.vallatec.taxi.driver.server.StubServer.ok;
import static vn.vallatec.taxi.driver.server.StubServer.okMsg;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shift-off (close the shift, print on the box, SOS when the box cannot print, history), form 33
 * and the company news audio. A shift runs from the driver's previous shift-off (the first one from
 * the driver's first ride) to the print's creation; its totals come from the finished rides in that span.
 */
public final class MiscApi {

    private MiscApi() {
    }

    static final String[] TOTALS = {"distance_start", "distance_end", "money_begin", "money_end", "total_distance_van_doanh",
            "total_distance_passenger", "total_request", "total_request_mcc", "total_request_mkp", "total_print_for_bill",
            "total_money_estimate", "total_money_bonus", "total_money_surcharge", "total_money_promotion", "total_money_voucher",
            "total_money", "total_box_no_gps", "total_box_disconnect"};

    static void register(StubServer s) {
        State st = s.state;
        List<JsonObject> prints = new ArrayList<>(), sos = new ArrayList<>();
        SOS.put(s, sos);
        s.on("smartbox/shiftoff/sos/check", r -> ok(openSOS(sos, r.driverId())));
        s.on("smartbox/shiftoff/sos/create", r -> {
            if (openSOS(sos, r.driverId()).size() > 0) return fail("Bạn đã gửi SOS, vui lòng chờ tổng đài xử lý");
            JsonObject x = o("sos_id", String.valueOf(st.nextId()), "driver_id", r.driverId(), "status", 0, "created_at", State.fmt(System.currentTimeMillis()));
            sos.add(x);
            return okMsg("Đã gửi SOS chốt ca", list(sosItem(x)));
        });
        s.on("smartbox/shiftoff/sos/close", r -> {
            JsonArray open = openSOS(sos, r.driverId());
            if (open.size() == 0) return fail("Không có SOS đang mở");
            for (JsonObject x : sos) if (str(x, "driver_id").equals(r.driverId())) x.addProperty("status", 2);
            return ok(list(o("sos_id", str(open.get(0).getAsJsonObject(), "sos_id"), "status", 2)));
        });
        s.on("smartbox/shiftoff/print/create", r -> {
            if (st.currentRide(r.driver) != null) return fail("Bạn đang có cuốc xe, không thể chốt ca");
            if (r.i("from_sos") == 1 && !sosApproved(sos, r.driverId())) return fail("SOS chốt ca chưa được duyệt");
            prints.removeIf(p -> str(p, "driver_id").equals(r.driverId()) && !p.has("ended"));
            JsonObject last = null;
            for (JsonObject p : prints) if (str(p, "driver_id").equals(r.driverId())) last = p;
            long now = System.currentTimeMillis(), from = last != null ? State.parse(str(last, "shift_off_at")) : 0;
            JsonObject p = shift(st, r.driver, from, now, last);
            p.addProperty("print_id", String.valueOf(st.nextId()));
            p.addProperty("shift_id", "CA" + r.driverId() + "-" + p.get("print_id").getAsString());
            p.addProperty("driver_id", r.driverId());
            p.addProperty("box_id", r.s("box_id", ""));
            p.addProperty("from_sos", r.i("from_sos"));
            prints.add(p);
            return ok(list(item(p)));
        });
        s.on("smartbox/shiftoff/print/update", r -> {
            JsonObject p = open(prints, r);
            if (p == null) return fail("Phiên in chốt ca không tồn tại");
            p.addProperty("data", r.s("data", ""));
            p.addProperty("taxi_code", r.s("taxi_code", ""));
            p.addProperty("transport_unit_name", r.s("transport_unit_name", ""));
            p.add("box_totals", StubServer.GSON.toJsonTree(r.params));
            return ok(list(item(p)));
        });
        s.on("smartbox/shiftoff/print/end", r -> {
            JsonObject p = open(prints, r);
            if (p == null) return fail("Phiên in chốt ca không tồn tại");
            boolean printed = "1".equals(r.s("status"));
            p.addProperty("status", printed ? 1 : 0);
            p.addProperty("error_code", r.s("error_code", ""));
            p.addProperty("print_at", printed ? State.fmt(System.currentTimeMillis()) : "");
            p.addProperty("ended", 1);
            return okMsg("Chốt ca thành công", list(item(p)));
        });
        s.on("smartbox/shiftoff/history/list", r -> {
            JsonArray a = new JsonArray();
            for (int k = prints.size() - 1; k >= 0; k--) {
                JsonObject p = prints.get(k);
                if (p.has("ended") && str(p, "driver_id").equals(r.driverId()) && str(p, "shift_off_at").startsWith(r.s("date", "-"))) a.add(item(p));
            }
            return ok(a);
        });
        s.on("smartbox/shiftoff/history/detail", r -> {
            for (JsonObject p : prints)
                if (p.has("ended") && str(p, "driver_id").equals(r.driverId()) && str(p, "print_id").equals(r.s("history_id"))) return ok(list(item(p)));
            return fail("Không tìm thấy bill chốt ca");
        });
        s.on("driver/get-url-report33", r -> {
            if (str(r.driver, "taxi_code").isEmpty()) return fail("Chưa đăng ký xe");
            return ok(list(o("url", st.apiUrl + "report33?driver_code=" + str(r.driver, "driver_code") + "&taxi_code=" + str(r.driver, "taxi_code"))));
        });
        s.on("driver/get-lastest-news-audio", r -> {
            JsonObject latest = null;
            for (JsonElement e : st.seedList("news_audio"))
                if (i(e.getAsJsonObject(), "company_id") == i(r.driver, "company_id")) latest = e.getAsJsonObject();
            return latest == null ? fail("Chưa có bản tin") : ok(o("title", str(latest, "title"), "url", st.apiUrl + str(latest, "file")));
        });
    }

    /** The operator approves the driver's waiting shift-off SOS (what the call centre does). */
    public static boolean approveSOS(StubServer s, String phone) {
        synchronized (s.state) {
            JsonObject d = s.state.driverByPhone(phone, 0);
            JsonObject x = d == null ? null : sosOf(s, str(d, "driver_id"));
            if (x == null || i(x, "status") != 0) return false;
            x.addProperty("status", 1);
            return true;
        }
    }

    private static JsonObject sosOf(StubServer s, String driverId) {
        for (JsonObject x : SOS.getOrDefault(s, new ArrayList<>())) if (str(x, "driver_id").equals(driverId) && i(x, "status") < 2) return x;
        return null;
    }

    private static final java.util.Map<StubServer, List<JsonObject>> SOS = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private static JsonArray openSOS(List<JsonObject> sos, String driverId) {
        JsonArray a = new JsonArray();
        for (JsonObject x : sos) if (str(x, "driver_id").equals(driverId) && i(x, "status") < 2) a.add(sosItem(x));
        return a;
    }

    private static boolean sosApproved(List<JsonObject> sos, String driverId) {
        for (JsonObject x : sos) if (str(x, "driver_id").equals(driverId) && i(x, "status") == 1) return true;
        return false;
    }

    private static JsonObject sosItem(JsonObject x) {
        return State.pick(x, "sos_id", "status", "created_at");
    }

    private static JsonObject open(List<JsonObject> prints, StubServer.Req r) {
        for (JsonObject p : prints)
            if (!p.has("ended") && str(p, "driver_id").equals(r.driverId()) && str(p, "print_id").equals(r.s("print_id"))) return p;
        return null;
    }

    private static JsonObject item(JsonObject p) {
        JsonObject o = State.pick(p, TOTALS);
        for (String k : new String[]{"print_id", "shift_id", "status", "print_at", "shift_up_at", "shift_off_at"}) o.add(k, p.get(k));
        return o;
    }

    /** Totals of the driver's finished rides that ended in (from, to]; odometer and money counters go on from the last shift. */
    private static JsonObject shift(State st, JsonObject d, long from, long to, JsonObject last) {
        double km = 0, estimate = 0, bonus = 0, surcharge = 0, promo = 0, voucher = 0, money = 0;
        int n = 0, mcc = 0, mkp = 0, prints = 0;
        long up = last != null ? from : to;
        for (JsonObject ride : st.ridesOf(str(d, "driver_id"))) {
            long end = State.parse(str(ride, "time_out"));
            if (i(ride, "status") != State.FINISHED || end <= from || end > to) continue;
            n++;
            up = Math.min(up, State.parse(str(ride, "time_up")));
            if (i(ride, "walk_in") == 1) mcc++;
            if (str(ride, "source_name").contains("tiếp thị")) mkp++;
            prints += i(ride, "print_count");
            km += num(ride, "km");
            estimate += num(ride, "money_taxi");
            bonus += num(ride, "money_bonus");
            surcharge += num(ride, "money_surcharge");
            promo += num(ride, "promo_value");
            voucher += num(ride, "money_evoucher");
            money += num(ride, "money_final");
        }
        int disconnect = 0, noGps = 0;
        for (JsonObject e : st.events) {
            if (State.parse(str(e, "time")) <= from || State.parse(str(e, "time")) > to) continue;
            if (str(e, "event").equals("smartbox/disconnect")) disconnect++;
            if (str(e, "event").equals("driver/write-log") && str(e, "data").contains("Không lấy được vị trí")) noGps++; // the phone found no position
        }
        double kmStart = last == null ? 0 : num(last, "distance_end"), moneyBegin = last == null ? 0 : num(last, "money_end");
        return o("status", 0, "print_at", "", "shift_up_at", State.fmt(up), "shift_off_at", State.fmt(to),
                "distance_start", kmStart, "distance_end", kmStart + km, "money_begin", moneyBegin, "money_end", moneyBegin + money,
                "total_distance_van_doanh", km, "total_distance_passenger", km, "total_request", n, "total_request_mcc", mcc,
                "total_request_mkp", mkp, "total_print_for_bill", prints, "total_money_estimate", estimate, "total_money_bonus", bonus,
                "total_money_surcharge", surcharge, "total_money_promotion", promo, "total_money_voucher", voucher, "total_money", money,
                "total_box_no_gps", noGps, "total_box_disconnect", disconnect);
    }
}
