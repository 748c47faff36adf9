// Part of the stand-in for the taxi company's backend (not served): TripApi of the in-memory server that StubServer runs.
package vn.vallatec.taxi.driver.server;

import static vn.vallatec.taxi.driver.server.State.i;
import static vn.vallatec.taxi.driver.server.State.num;
import static vn.vallatec.taxi.driver.server.State.o;
import static vn.vallatec.taxi.driver.server.State.pick;
import static vn.vallatec.taxi.driver.server.State.str;
import static vn.vallatec.taxi.driver.server.StubServer.fail;
import static vn.vallatec.taxi.driver.server.StubServer.list;
import static vn.vallatec.taxi.driver.server.StubServer.ok;
import static vn.vallatec.taxi.driver.server.StubServer.okMsg;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/** Trip in progress, invoice and payment, chained trips, feedback, trip history and driver stats. */
final class TripApi {

    private TripApi() {
    }

    /** A handler for a ride of the signed-in driver, looked up by the "request_id" field. */
    interface RideHandler {
        Object handle(StubServer.Req r, JsonObject ride) throws Exception;
    }

    static void ride(StubServer s, String path, RideHandler h) {
        s.on(path, r -> {
            JsonObject ride = s.state.rideOf(r.driver, r.l("request_id"));
            return ride == null ? fail("Cuốc xe không tồn tại hoặc không thuộc tài xế") : h.handle(r, ride);
        });
    }

    static void register(StubServer s) {
        State st = s.state;
        ride(s, "request/detail/status", (r, ride) -> ok(list(detail(st, ride))));
        s.on("driver/request/pickup/create", r -> {
            if (st.currentRide(r.driver) != null) return fail("Bạn đang có cuốc xe khác");
            if (str(r.driver, "taxi_code").isEmpty()) return fail("Bạn chưa đăng ký xe");
            long now = System.currentTimeMillis();
            JsonObject ride = o("fullname", "Khách vãng lai", "phone", "", "address", r.s("address", ""), "lat", r.d("lat"), "lng", r.d("lng"),
                    "type_name", str(st.taxiOf(r.driver), "taxi_type_name"), "source_name", "Khách vẫy", "walk_in", 1,
                    "payment_method_id", 1, "payment_method_name", "Tiền mặt", "status", State.SERVING, "driver_id", r.driverId(),
                    "taxi_code", str(r.driver, "taxi_code"), "time_up", State.fmt(now), "km", 0, "path_last", o("lat", r.d("lat"), "lng", r.d("lng")));
            if (!r.s("parent_id", "").isEmpty()) ride.addProperty("parent_id", r.s("parent_id"));
            long id = st.addRide(ride);
            r.driver.addProperty("request_id", id);
            st.leaveQueue(r.driver);
            return ok(list(o("request_id", id, "enable_2way", 0)));
        });
        ride(s, "request/check-use-2way", (r, ride) -> i(ride, "status") == State.FINISHED ? ok() : fail("Chuyến đi chưa hoàn thành"));
        // trip money from the meter or the app (payment routes: PaymentApi)
        ride(s, "payment/money/update", (r, ride) -> meter(ride, r.d("money"), r.s("distance"), r.s("lat_end"), r.s("lng_end")));
        ride(s, "smartbox/update-money", (r, ride) -> meter(ride, r.d("taximeter_money"), r.s("taximeter_km"), null, null));
        ride(s, "newapi/request/wallet-detail", (r, ride) -> ok(revenueLines(st, ride)));
        ride(s, "message/lists", (r, ride) -> ok(ride.has("chat") ? ride.get("chat").deepCopy() : new JsonArray()));
        ride(s, "request/receipt/send", (r, ride) -> {
            if (!r.s("email", "").contains("@")) return fail("Email không hợp lệ");
            ride.addProperty("email", r.s("email"));
            ride.addProperty("receipt_name", r.s("full_name", ""));
            return okMsg("Biên lai đã được gửi tới " + r.s("email"), null);
        });
        for (String p : new String[]{"smartbox/start-time", "smartbox/end-time"})
            ride(s, p, (r, ride) -> {
                ride.addProperty("trip_id_box", r.s("trip_id", ""));
                ride.addProperty(p.endsWith("start-time") ? "start_time_box" : "end_time_box", r.s(p.endsWith("start-time") ? "start_time" : "end_time", ""));
                return ok();
            });
        s.on("smartbox/cheating", r -> {
            st.log("cheating", StubServer.GSON.toJsonTree(r.params).getAsJsonObject());
            return ok();
        });
        // chained second trips (request2)
        s.on("group2/request/detail", r -> {
            JsonObject ride = st.ride(r.l("request_id"));
            return ride == null ? fail("Cuốc xe không tồn tại") : ok(list(second(ride)));
        });
        s.on("group2/driver/accept", r -> {
            long id = r.l("request_id");
            JsonObject ride = st.ride(id);
            if (ride == null || i(ride, "status") != State.OFFERED) return fail("Cuốc xe đã có tài xế khác nhận");
            if (st.currentRide(r.driver) == null || num(r.driver, "next_request_id") > 0) return fail("Không thể nhận thêm cuốc");
            ride.addProperty("status", State.ACCEPTED);
            ride.addProperty("driver_id", r.driverId());
            ride.addProperty("taxi_code", str(r.driver, "taxi_code"));
            r.driver.addProperty("next_request_id", id);
            return okMsg("Đã nhận cuốc nối chuyến", null);
        });
        for (String p : new String[]{"group2/driver/cancel", "group2/driver/confirm-cancel"})
            s.on(p, r -> {
                if (num(r.driver, "next_request_id") != r.l("request_id")) return fail("Không có cuốc nối chuyến");
                r.driver.addProperty("next_request_id", 0);
                JsonObject ride = st.ride(r.l("request_id"));
                if (i(ride, "status") < State.FINISHED) st.cancel(ride, "Huỷ cuốc nối chuyến", p.endsWith("/cancel"));
                return ok();
            });
        s.on("group2/driver/finish", r -> {
            long next = (long) num(r.driver, "next_request_id");
            JsonObject cur = st.rideOf(r.driver, r.l("request_id"));
            if (cur == null) return fail("Cuốc xe không thuộc tài xế");
            st.finish(r.driver, r.l("request_id"), 3);
            if (next > 0 && i(st.ride(next), "status") == State.ACCEPTED) r.driver.addProperty("request_id", next);
            r.driver.addProperty("next_request_id", 0);
            return ok(o("request_id", next));
        });
        ride(s, "group2/request/update-end-address", (r, ride) -> {
            if (i(ride, "status") >= State.FINISHED) return fail("Cuốc xe đã kết thúc");
            ride.addProperty("address_end", r.s("address_end", ""));
            ride.addProperty("lat_end", r.d("lat_end"));
            ride.addProperty("lng_end", r.d("lng_end"));
            return ok();
        });
        // feedback about a trip
        s.on("feedback/type", r -> ok(st.seedList("feedback_types")));
        s.on("feedback/create", r -> {
            JsonObject ride = st.rideOf(r.driver, r.l("request_id"));
            if (ride == null) return fail("Cuốc xe không tồn tại");
            ride.add("feedback", o("feedback_id", r.s("feedback_id", ""), "feedback_type_id", r.i("feedback_type_id"), "comment", r.s("comment", "")));
            return okMsg("Gửi thành công", null);
        });
        history(s, st);
    }

    static double total(JsonObject ride) {
        double fare = num(ride, "money_taxi") > 0 ? num(ride, "money_taxi") : num(ride, "money_estimate");
        return Math.max(0, fare + num(ride, "money_surcharge") - num(ride, "promo_value") - num(ride, "money_evoucher"));
    }

    private static JsonObject meter(JsonObject ride, double money, String km, String latEnd, String lngEnd) {
        if (i(ride, "status") >= State.FINISHED) return fail("Cuốc xe đã kết thúc");
        if (money > 0) ride.addProperty("money_taxi", money);
        try {
            if (km != null && Double.parseDouble(km) > 0) ride.addProperty("km", Double.parseDouble(km));
            if (latEnd != null && Double.parseDouble(latEnd) != 0) {
                ride.addProperty("lat_end", Double.parseDouble(latEnd));
                ride.addProperty("lng_end", Double.parseDouble(lngEnd));
            }
        } catch (NumberFormatException ignored) {
        }
        return okMsg("Đã cập nhật tiền cuốc", o("money_taxi", num(ride, "money_taxi")));
    }

    /** The trip as the app's TripDataDetail reads it. */
    static JsonObject detail(State st, JsonObject r) {
        JsonObject t = pick(r, "fullname", "phone", "address", "address_end", "lat", "lng", "lat_end", "lng_end", "status", "payment_status",
                "payment_method_id", "payment_method_name", "money_taxi", "money_final", "money_surcharge", "promo_code", "promo_name", "promo_value",
                "money_bonus", "money_evoucher", "km", "type_name", "source_name", "time_create", "time_up", "time_out", "email", "avatar",
                "trip_id_box", "start_time_box", "end_time_box", "notice", "app_calculate", "show_econtract");
        t.addProperty("messageid", (long) num(r, "messageid"));
        t.addProperty("client_id", str(r, "phone"));
        t.addProperty("money_estimate", i(r, "money_estimate"));
        if (num(r, "money_taxi") > 0) t.addProperty("money_trip", i(r, "money_taxi"));
        t.addProperty("distance", r.has("lat_end") ? State.meters(num(r, "lat"), num(r, "lng"), num(r, "lat_end"), num(r, "lng_end")) / 1000 : 0);
        t.addProperty("restore_km", num(r, "km"));
        t.addProperty("request_from_app", "Ứng dụng".equals(str(r, "source_name")) ? 1 : 0);
        t.addProperty("enable_2way", 0);
        t.addProperty("show_revenue_detail", 1);
        t.addProperty("get_email_receipt", i(r, "payment_status") == 1 && !r.has("receipt_name") ? 1 : 0);
        JsonObject d = st.driverById(str(r, "driver_id"));
        JsonObject next = d == null ? null : st.ride((long) num(d, "next_request_id"));
        if (next != null && num(d, "request_id") == num(r, "messageid")) t.add("request2_info", second(next));
        return t;
    }

    static JsonObject second(JsonObject r) {
        return o("request_id", (long) num(r, "messageid"), "address_start", str(r, "address"), "address_end", str(r, "address_end"),
                "lat_start", num(r, "lat"), "lng_start", num(r, "lng"), "status", i(r, "status"), "notes", str(r, "notice"));
    }

    /** The fare, fee and revenue lines of a trip (booked if finished, projected otherwise). */
    static JsonArray revenueLines(State st, JsonObject r) {
        double total = r.has("revenue") ? num(r, "money_final") : total(r);
        double fee = r.has("commission") ? num(r, "commission") : Math.round(total * num(st.companyOf(st.driverById(str(r, "driver_id"))), "commission_percent") / 100);
        return list(o("name", "Tổng tiền cuốc", "value", total), o("name", "Phí dịch vụ", "value", -fee), o("name", "Doanh thu tài xế", "value", total - fee));
    }

    static int historyStatus(JsonObject r) {
        int s = i(r, "status");
        return s == State.CANCELLED ? (r.has("cancel_status") ? i(r, "cancel_status") : 4) : s >= State.ENDED ? 3 : s;
    }

    static String historyName(int s) {
        return s == 1 || s == 2 ? "Đang phục vụ" : s == 3 ? "Hoàn thành" : s == 6 ? "Tài xế huỷ" : "Khách huỷ";
    }

    private static void history(StubServer s, State st) {
        s.on("driver/request/history_by_date/v2", r -> {
            List<JsonObject> day = st.ridesOf(r.driverId()).stream().filter(x -> str(x, "time_create").startsWith(r.s("date", "?")))
                    .sorted(Comparator.comparing((JsonObject x) -> str(x, "time_create")).reversed()).collect(Collectors.toList());
            JsonArray a = new JsonArray();
            int size = r.i("number") > 0 ? r.i("number") : 20, from = (Math.max(r.i("page"), 1) - 1) * size;
            for (int k = from; k < day.size() && k < from + size; k++) {
                JsonObject x = day.get(k);
                int hs = historyStatus(x);
                a.add(o("request_id", (long) num(x, "messageid"), "address_start", str(x, "address"), "address_end", str(x, "address_end"),
                        "driver_revenue", num(x, "revenue"), "money_final", num(x, "money_final"), "income_status", State.isCash(x) ? -1 : 1,
                        "status", hs, "status_name", historyName(hs), "time_client_request", str(x, "time_create")));
            }
            return ok(a);
        });
        s.on("driver/revenue/by_day", r -> {
            long from = State.parse(r.s("date_from", "")), to = State.parse(r.s("date_to", r.s("date_from", "")));
            if (from == 0 || to < from || to - from > 92L * 86_400_000) return fail("Khoảng thời gian không hợp lệ");
            JsonArray a = new JsonArray();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(from);
            for (; c.getTimeInMillis() <= to; c.add(Calendar.DAY_OF_MONTH, 1)) a.add(daySummary(st, r.driverId(), State.day(c.getTimeInMillis())));
            return ok(a);
        });
        s.on("driver/request/history/detail/v3", r -> {
            JsonObject x = st.rideOf(r.driver, r.l("request_id"));
            if (x == null) return fail("Cuốc xe không tồn tại");
            int hs = historyStatus(x);
            JsonObject h = o("status", hs, "request_id", str(x, "messageid"), "enable_reprint", hs == 3 ? 1 : 0, "income_status", State.isCash(x) ? -1 : 1,
                    "time_client_request", str(x, "time_create"), "source_name", str(x, "source_name"), "service_name", str(x, "type_name"),
                    "payment_name", str(x, "payment_method_name"), "payment_method_id", i(x, "payment_method_id"), "payment_status", i(x, "payment_status"),
                    "enable_2way", hs == 3 && !str(r.driver, "taxi_code").isEmpty() ? 1 : 0, "address_start", str(x, "address"), "address_end", str(x, "address_end"), "lat", num(x, "lat"), "lng", num(x, "lng"),
                    "lat_end", num(x, "lat_end"), "lng_end", num(x, "lng_end"), "distance", num(x, "km"), "client_name", str(x, "fullname"),
                    "client_phone", str(x, "phone"), "money_estimate", num(x, "money_estimate"), "money_bonus", num(x, "money_bonus"),
                    "money_promote", num(x, "promo_value"), "money_final", num(x, "money_final"), "money_revenue", num(x, "revenue"),
                    "money_evoucher", num(x, "money_evoucher"), "money_discount_2way", 0, "money_surcharge", num(x, "money_surcharge"),
                    "revenue_detail", hs == 3 ? revenueLines(st, x) : new JsonArray(), "enable_mcc_refund",
                    hs == 3 && i(x, "payment_status") == 1 && i(x, "payment_method_id") == 13 && !x.has("mcc_refunded") ? 1 : 0);
            return ok(list(h));
        });
        s.on("driver/level/stats-home", r -> ok(list(stats(st, r.driver))));
        s.on("driver/level/stats", r -> ok(list(stats(st, r.driver))));
        s.on("driver/level/list", r -> ok(st.seedList("levels")));
        s.on("driver/level/meta", r -> {
            for (JsonElement e : st.seedList("levels")) if (i(e.getAsJsonObject(), "level_id") == r.i("driver_level")) return ok(list(e));
            return fail("Cấp độ không tồn tại");
        });
    }

    /** One day of the driver's history (HistoryRevenueSummaryByDay; the date as dd/MM/yyyy). */
    static JsonObject daySummary(State st, String driverId, String day) {
        int ok = 0, failed = 0;
        double cash = 0, noCash = 0, pending = 0, cashRevenue = 0;
        for (JsonObject x : st.ridesOf(driverId)) {
            if (!str(x, "time_create").startsWith(day)) continue;
            if (i(x, "status") == State.CANCELLED) failed++;
            if (i(x, "status") != State.FINISHED) continue;
            ok++;
            if (State.isCash(x)) {
                cash += num(x, "money_final");
                cashRevenue += num(x, "revenue");
            } else if (i(x, "payment_status") == 1) noCash += num(x, "revenue");
            else pending += num(x, "revenue");
        }
        String[] p = day.split("-");
        return o("revenue_date", p[2] + "/" + p[1] + "/" + p[0], "num_success", ok, "num_fail", failed, "revenue_cash", cash,
                "revenue_nocash_approved", noCash, "revenue_nocash_pending", pending, "sum_cash", cashRevenue + noCash + pending);
    }

    /** The rating / level card (StatsDashboardModel) from the driver's trips. */
    static JsonObject stats(State st, JsonObject d) {
        List<JsonObject> rides = st.ridesOf(str(d, "driver_id"));
        long done = rides.stream().filter(x -> i(x, "status") == State.FINISHED).count();
        long selfCancel = rides.stream().filter(x -> i(x, "status") == State.CANCELLED && i(x, "cancel_status") == 6).count();
        String month = State.day(System.currentTimeMillis()).substring(0, 7);
        double monthRevenue = rides.stream().filter(x -> i(x, "status") == State.FINISHED && str(x, "time_out").startsWith(month)).mapToDouble(x -> num(x, "revenue")).sum();
        double allRevenue = rides.stream().mapToDouble(x -> num(x, "revenue")).sum();
        JsonArray levels = st.seedList("levels");
        int lv = Math.max(1, Math.min(i(d, "level"), levels.size()));
        JsonObject cur = levels.size() > 0 ? levels.get(lv - 1).getAsJsonObject() : new JsonObject();
        JsonObject next = lv < levels.size() ? levels.get(lv).getAsJsonObject() : cur;
        JsonObject card = o("driver_level", lv, "level_name", str(cur, "level_name"), "level_icon", str(cur, "icon"), "level_next_name", str(next, "level_name"),
                "level_next_icon", str(next, "icon"), "required_collected_point", i(next, "required_point"), "collected_point", (int) done * 10,
                "avatar", str(d, "avatar"), "driver_name", str(d, "fullname"), "bussiness_start_date", rides.stream().map(x -> str(x, "time_create")).min(String::compareTo).orElse(""),
                "customer_rating", num(d, "rating"), "num_of_5_star", stars(rides, 5), "num_of_4_star", stars(rides, 4), "num_of_3_star", stars(rides, 3),
                "num_of_2_star", stars(rides, 2), "num_of_1_star", stars(rides, 1), "self_cancellation_rate", rides.isEmpty() ? 0 : (int) (100 * selfCancel / rides.size()),
                "statistic_date", State.day(System.currentTimeMillis()), "completed_revenue", (int) monthRevenue, "accumulated_revenue", (int) allRevenue,
                "num_of_completed_trip", (int) done);
        for (String k : new String[]{"required_customer_rating", "required_self_cancellation_rate", "maintenance_target", "required_completed_revenue", "required_accumulated_revenue"})
            card.add(k, next.get(k));
        return card;
    }

    /** Finished rides the passenger rated with n stars. */
    private static int stars(List<JsonObject> rides, int n) {
        return (int) rides.stream().filter(x -> i(x, "status") == State.FINISHED && i(x, "rating") == n).count();
    }
}
