// Part of the stand-in for the taxi company's backend (not served): XhdApi of the in-memory server that StubServer runs.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

/**
 * Contract vehicles (ApiXHDService): contracts (tours) offered, quoted, bought, assigned, started and finished; ticket
 * trips, their bookings and seats; expense reports; itineraries; shuttle transfers; partner notifications, inbox, fleet
 * and time-off calendar; the partner's current bookings. Entities live in State.xhd, seeded from the seed's xhd_* lists.
 */
final class XhdApi {

    private XhdApi() {
    }

    static final int PAGE = 10;
    static final long H = 3_600_000L;

    /** The area's entities by seed key (xhd_tours, xhd_bookings, ...). */
    static List<JsonObject> l(State st, String key) {
        return st.xhd.computeIfAbsent(key, k -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : st.seedList(k)) l.add(e.getAsJsonObject());
            return l;
        });
    }

    static void seed(State st) {
        long now = System.currentTimeMillis();
        for (String k : st.seed.keySet())
            if (k.startsWith("xhd_") && st.seedList(k).size() > 0 && st.seedList(k).get(0).isJsonObject()) l(st, k);
        for (JsonObject t : l(st, "xhd_tours")) {
            t.addProperty("departure_date", State.fmt(now + (long) (num(t, "start_in_h") * H)));
            t.addProperty("finished_date", State.fmt(now + (long) (num(t, "end_in_h") * H)));
        }
        for (JsonObject t : l(st, "xhd_routes")) {
            t.addProperty("pickup_at", State.fmt(now + (long) (num(t, "pickup_in_h") * H)));
            t.addProperty("drop_off_at", State.fmt(now + (long) (num(t, "drop_off_in_h") * H)));
        }
        for (String k : new String[]{"xhd_ticket_trips", "xhd_transfers"})
            for (JsonObject t : l(st, k)) t.addProperty("start_time", State.fmt(now + (long) (num(t, "start_in_h") * H)));
        for (String k : new String[]{"xhd_reports", "xhd_notifications", "xhd_inbox"})
            for (JsonObject t : l(st, k)) t.addProperty("created_at", State.fmt(ago(t)));
        for (JsonObject t : l(st, "xhd_time_off")) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, i(t, "start_in_days"));
            c.set(Calendar.HOUR_OF_DAY, 8);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            t.addProperty("start_time", State.fmt(c.getTimeInMillis()));
            c.add(Calendar.DAY_OF_MONTH, Math.max(i(t, "days"), 1) - 1);
            c.set(Calendar.HOUR_OF_DAY, 17);
            t.addProperty("end_time", State.fmt(c.getTimeInMillis()));
        }
    }

    private static long ago(JsonObject o) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -i(o, "days_ago"));
        String[] hm = (o.has("time") ? str(o, "time") : "08:00").split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        return Math.min(c.getTimeInMillis(), System.currentTimeMillis());
    }

    static void register(StubServer s) {
        State st = s.state;
        seed(st);
        tours(s, st);
        tasks(s, st);
        reports(s, st);
        tickets(s, st);
        partner(s, st);
        timeOff(s, st);
        transfers(s, st);
    }

    // ---- helpers ----

    static JsonObject find(List<JsonObject> l, String key, String v) {
        for (JsonObject o : l) if (!str(o, key).isEmpty() && str(o, key).equals(v)) return o;
        return null;
    }

    static JsonArray page(List<JsonObject> l, int page) {
        JsonArray a = new JsonArray();
        int from = (Math.max(page, 1) - 1) * PAGE;
        for (int k = from; k < l.size() && k < from + PAGE; k++) a.add(l.get(k));
        return a;
    }

    static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) if (p.test(o)) out.add(o);
        return out;
    }

    static boolean owner(JsonObject d) {
        return i(d, "partner_is_owner") == 1;
    }

    static int company(JsonObject d) {
        return i(d, "company_id");
    }

    static JsonObject taxiById(State st, String id) {
        for (JsonObject t : st.taxis) if (str(t, "taxi_id").equals(id)) return t;
        return null;
    }

    static void notify(State st, String driverId, int type, String title, String body, String bookingId, String requestId) {
        l(st, "xhd_notifications").add(0, o("id", String.valueOf(st.nextId()), "driver_id", driverId, "type", type, "title", title, "body", body,
                "booking_id", bookingId, "request_id", requestId, "created_at", State.fmt(System.currentTimeMillis())));
    }

    static void notifyOwners(State st, int companyId, int type, String title, String body, String bookingId, String requestId) {
        for (JsonObject d : st.drivers)
            if (company(d) == companyId && owner(d)) notify(st, str(d, "driver_id"), type, title, body, bookingId, requestId);
    }

    // ---- contracts (tours) ----

    static final String[] STATUS = {"", "Đang thực hiện", "Hoàn thành", "Khách huỷ", "Đã huỷ", "Hết hạn", "Chờ khởi hành", "Chờ khởi hành", "Chờ phân công", "Chờ khởi hành", "Đã đóng"};
    static final String[] PARTNER_STATUS = {"Chờ phản hồi", "Đã đồng ý", "Đã từ chối", "Đã huỷ", "Đã nhận"};

    /** A contract by its id or its request_booking_id. */
    static JsonObject tour(State st, String id) {
        JsonObject t = find(l(st, "xhd_tours"), "id", id);
        return t != null ? t : find(l(st, "xhd_tours"), "request_booking_id", id);
    }

    /** The contract as the app reads it (TourModel): names of driver, vehicle and statuses filled in. */
    static JsonObject view(State st, JsonObject t) {
        JsonObject v = t.deepCopy();
        JsonObject d = st.driverById(str(t, "driver_id_booking_car")), taxi = taxiById(st, str(t, "taxi_id_booking_car"));
        v.addProperty("driver_id_request_booking", d == null ? "" : str(d, "driver_id"));
        v.addProperty("driver_name", str(d, "fullname"));
        v.addProperty("driver_phone", str(d, "phone"));
        v.addProperty("taxi_name", taxi == null ? "" : str(taxi, "name") + " " + str(taxi, "taxi_code"));
        v.addProperty("taxi_serial", str(taxi, "taxi_serial"));
        int s = i(t, "request_booking_status"), p = i(t, "status_booking_car_for_partner");
        v.addProperty("status_booking_car_name", s < STATUS.length ? STATUS[s] : "");
        v.addProperty("status_booking_car_for_partner_name", p >= 0 && p < PARTNER_STATUS.length ? PARTNER_STATUS[p] : "");
        v.addProperty("is_popup", p == 0 ? 1 : 0);
        v.addProperty("message_title", str(v, "status_booking_car_name"));
        v.addProperty("message_color", s == 1 ? "#2E7D32" : s == 2 ? "#757575" : "#FB8C00");
        return v;
    }

    static JsonArray views(State st, List<JsonObject> l, int page) {
        JsonArray a = new JsonArray();
        for (JsonElement e : page(l, page)) a.add(view(st, e.getAsJsonObject()));
        return a;
    }

    /** True when the driver (or vehicle) already has an unfinished contract overlapping the given one. */
    static boolean busy(State st, String field, String id, JsonObject other) {
        for (JsonObject t : l(st, "xhd_tours")) {
            if (t == other || !str(t, field).equals(id) || (i(t, "request_booking_status") >= 2 && i(t, "request_booking_status") <= 5)) continue;
            if (other == null ? i(t, "request_booking_status") == 1
                    : State.parse(str(t, "departure_date")) < State.parse(str(other, "finished_date"))
                    && State.parse(str(other, "departure_date")) < State.parse(str(t, "finished_date"))) return true;
        }
        return false;
    }

    private static void tours(StubServer s, State st) {
        s.on("partner/tour-publish", r -> ok(views(st, filter(l(st, "xhd_tours"), t -> i(t, "publish") == 1), r.i("page"))));
        s.on("partner/tour-publish-driver", r -> ok(views(st, filter(l(st, "xhd_tours"), t -> i(t, "publish_driver") == 1
                && company(t) == company(r.driver)), r.i("page"))));
        s.on("partner/option-status-bookingcarforpartner", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject f : l(st, "xhd_quote_options")) a.add(pick(f, "id", "name", "selected"));
            return ok(a);
        });
        s.on("partner/tour-confirm", r -> {
            JsonObject f = find(l(st, "xhd_quote_options"), "status", r.s("status", ""));
            String statuses = f == null ? "" : str(f, "statuses");
            return ok(views(st, filter(l(st, "xhd_tours"), t -> company(t) == company(r.driver) && i(t, "publish") == 0 && i(t, "publish_driver") == 0
                    && (f == null || StubServer.GSON.fromJson(statuses, int[].class).length == 0
                    || java.util.Arrays.stream(StubServer.GSON.fromJson(statuses, int[].class)).anyMatch(x -> x == i(t, "status_booking_car_for_partner")))), r.i("page")));
        });
        s.on("partner/tour-list", r -> ok(views(st, filter(l(st, "xhd_tours"), t -> company(t) == company(r.driver)
                && (i(t, "status_booking_car_for_partner") == 4 || i(t, "status_booking_car_for_partner") == 1)
                && (owner(r.driver) || str(t, "driver_id_booking_car").equals(r.driverId()))), r.i("page"))));
        for (String p : new String[]{"partner/tour-detail", "partner/booking-car-detail"})
            s.on(p, r -> {
                JsonObject t = tour(st, r.s("id", ""));
                if (t == null) return fail("Hợp đồng không tồn tại");
                if (!owner(r.driver) && !str(t, "driver_id_booking_car").equals(r.driverId()) && i(t, "publish") == 0 && i(t, "publish_driver") == 0)
                    return fail("Bạn không có quyền xem hợp đồng này");
                return ok(list(view(st, t)));
            });
        // the owner answers a quote request (1 accept, 2 decline) or buys a published contract for the company
        s.on("partner/reply-tour", r -> {
            JsonObject t = tour(st, r.s("id", ""));
            if (t == null) return fail("Hợp đồng không tồn tại");
            if (!owner(r.driver)) return fail("Chỉ chủ xe được phản hồi");
            if (i(t, "status_booking_car_for_partner") != 0) return fail("Hợp đồng đã được phản hồi");
            boolean yes = r.i("status") == 1;
            if (yes && r.s("note", "").isEmpty()) return fail("Ghi chú không được rỗng");
            boolean bought = i(t, "publish") == 1;
            if (bought) {
                if (!yes) return okMsg("Đã bỏ qua hợp đồng", null);
                t.addProperty("publish", 0);
                t.addProperty("company_id", company(r.driver));
            } else if (company(t) != company(r.driver)) return fail("Hợp đồng không tồn tại");
            reply(t, r.driver, r.s("note", ""), !yes ? 2 : bought ? 4 : 1);
            return okMsg(yes ? "Nhận hợp đồng thành công" : "Đã từ chối hợp đồng", null);
        });
        // a driver buys (1) or declines (2) a contract published to the company's drivers: buying assigns it to him
        s.on("partner/booking-car-for-driver-reply", r -> {
            JsonObject t = tour(st, r.s("id", ""));
            if (t == null || !str(t, "request_booking_id").equals(r.s("request_booking_id"))) return fail("Hợp đồng không tồn tại");
            if (r.i("reply_status") != 1) return okMsg("Đã bỏ qua hợp đồng", null);
            if (i(t, "publish_driver") != 1 || !str(t, "driver_id_booking_car").matches("0?")) return fail("Hợp đồng đã có tài xế nhận");
            if (busy(st, "driver_id_booking_car", r.driverId(), t)) return fail("Bạn đã có lịch trùng thời gian");
            t.addProperty("publish_driver", 0);
            t.addProperty("driver_id_booking_car", Integer.parseInt(r.driverId()));
            JsonObject taxi = st.taxiOf(r.driver);
            if (taxi != null) t.addProperty("taxi_id_booking_car", i(taxi, "taxi_id"));
            reply(t, r.driver, r.s("reply_note", ""), 4);
            t.addProperty("request_booking_status", 6);
            notifyOwners(st, company(t), 22, "Tài xế đã nhận hợp đồng", str(t, "request_booking_code") + ": " + str(r.driver, "fullname"), str(t, "id"), str(t, "request_booking_id"));
            return okMsg("Nhận hợp đồng thành công", null);
        });
        s.on("partner/tour-driver", r -> {
            JsonObject t = tour(st, r.s("id", "")), d = st.driverById(r.s("driver_id_assign", ""));
            if (t == null || company(t) != company(r.driver)) return fail("Hợp đồng không tồn tại");
            if (!owner(r.driver)) return fail("Chỉ chủ xe được phân công");
            if (d == null || company(d) != company(r.driver) || i(d, "status") != 1) return fail("Tài xế không hợp lệ");
            if (!changeable(t)) return fail("Hợp đồng không thể đổi tài xế");
            if (busy(st, "driver_id_booking_car", str(d, "driver_id"), t)) return fail("Tài xế đã có lịch trùng thời gian");
            t.addProperty("driver_id_booking_car", Integer.parseInt(str(d, "driver_id")));
            if (i(t, "request_booking_status") == 8) t.addProperty("request_booking_status", 6);
            notify(st, str(d, "driver_id"), 22, "Bạn được phân công hợp đồng", str(t, "request_booking_code") + ": " + str(t, "departure_address"), str(t, "id"), str(t, "request_booking_id"));
            return okMsg("Phân công tài xế thành công", null);
        });
        s.on("partner/tour-taxi", r -> {
            JsonObject t = tour(st, r.s("id", "")), taxi = taxiById(st, r.s("taxi_id", ""));
            if (t == null || company(t) != company(r.driver)) return fail("Hợp đồng không tồn tại");
            if (!owner(r.driver)) return fail("Chỉ chủ xe được phân công");
            if (taxi == null || i(taxi, "company_id") != company(r.driver) || i(taxi, "status") != 1) return fail("Xe không hợp lệ");
            if (!changeable(t)) return fail("Hợp đồng không thể đổi xe");
            if (busy(st, "taxi_id_booking_car", str(taxi, "taxi_id"), t)) return fail("Xe đã có lịch trùng thời gian");
            t.addProperty("taxi_id_booking_car", i(taxi, "taxi_id"));
            return okMsg("Phân công xe thành công", null);
        });
        s.on("partner/booking-car-driver-start", r -> {
            JsonObject t = mine(st, r);
            if (t == null) return fail("Chuyến đi này không phải của bạn");
            int sta = i(t, "request_booking_status");
            if (sta < 6 || sta > 9) return fail("Chuyến đi không thể khởi hành");
            if (busy(st, "driver_id_booking_car", r.driverId(), null)) return fail("Bạn đang có chuyến khác chưa kết thúc");
            t.addProperty("request_booking_status", 1);
            if (!t.has("departure_time")) t.addProperty("departure_time", State.fmt(System.currentTimeMillis()));
            return okMsg("Khởi hành thành công", null);
        });
        s.on("partner/booking-car-driver-finish", r -> {
            JsonObject t = mine(st, r);
            if (t == null) return fail("Chuyến đi này không phải của bạn");
            if (i(t, "request_booking_status") != 1) return fail("Chuyến đi chưa khởi hành");
            t.addProperty("request_booking_status", 2);
            if (!t.has("final_time")) t.addProperty("final_time", State.fmt(System.currentTimeMillis()));
            t.addProperty("finished_date", str(t, "final_time"));
            return okMsg("Kết thúc chuyến thành công", null);
        });
        for (String[] k : new String[][]{{"departure", "upload-departure-km-image"}, {"final", "upload-final-km-image"}})
            s.on("partner/" + k[1], r -> {
                if (mine(st, r) == null) return fail("Chuyến đi này không phải của bạn");
                return image(st, r) == null ? fail("Chưa có ảnh") : ok(image(st, r));
            });
        s.on("partner/save-departure-km", r -> odometer(st, r, "departure", 6, 9));
        s.on("partner/save-final-km", r -> odometer(st, r, "final", 1, 1));
        s.on("partner/route-trip-xhd", r -> {
            if (tour(st, r.s("request_booking_id", "")) == null) return fail("Hợp đồng không tồn tại");
            JsonArray a = new JsonArray();
            for (JsonObject x : filter(l(st, "xhd_routes"), x -> str(x, "request_booking_id").equals(str(tour(st, r.s("request_booking_id")), "request_booking_id"))))
                a.add(pick(x, "pickup_point", "pickup_at", "drop_off_point", "drop_off_at", "note"));
            return ok(a);
        });
    }

    static boolean changeable(JsonObject t) {
        int s = i(t, "request_booking_status");
        return s != 2 && s != 3 && s != 4 && s != 5 && s != 10 && s != 1;
    }

    static void reply(JsonObject t, JsonObject d, String note, int status) {
        t.addProperty("status_booking_car_for_partner", status);
        t.addProperty("reply_note", note);
        t.addProperty("reply_at", State.fmt(System.currentTimeMillis()));
        t.addProperty("reply_by", str(d, "fullname"));
        t.addProperty("is_popup", 0);
        t.remove("note_expired");
    }

    /** The caller's own contract named by request_booking_id (its id or request_booking_id). */
    static JsonObject mine(State st, StubServer.Req r) {
        JsonObject t = tour(st, r.s("request_booking_id", ""));
        return t != null && str(t, "driver_id_booking_car").equals(r.driverId()) ? t : null;
    }

    /** An uploaded photo (multipart part "image" or the first file) as a ReportImageModel. */
    static JsonObject image(State st, StubServer.Req r) {
        if (r.files.isEmpty()) return null;
        String key = r.files.containsKey("image") ? "image" : r.files.keySet().iterator().next();
        if (r.files.get(key) <= 0) return null;
        String id = String.valueOf(st.nextId()), path = "uploads/" + id + "-" + r.s(key, "image.png");
        // id 0: not yet part of a report (the app sends only such photos as new ones)
        JsonObject img = o("id", 0, "base_url", st.apiUrl, "image_path", path, "fullpath", st.apiUrl + path);
        st.xhdImages.put(path, img);
        return img;
    }

    static JsonObject attach(State st, String path) {
        JsonObject img = st.xhdImages.get(path).deepCopy();
        img.addProperty("id", String.valueOf(st.nextId()));
        return img;
    }

    static JsonObject odometer(State st, StubServer.Req r, String k, int from, int to) {
        JsonObject t = mine(st, r);
        if (t == null) return fail("Chuyến đi này không phải của bạn");
        int sta = i(t, "request_booking_status");
        if (sta < from || sta > to) return fail("Trạng thái chuyến đi không hợp lệ");
        double km = r.d(k + "_km");
        if (km <= 0) return fail("Số km không hợp lệ");
        if (k.equals("final") && km < num(t, "departure_km")) return fail("Số km kết thúc nhỏ hơn số km khởi hành");
        if (!st.xhdImages.containsKey(r.s(k + "_km_image_path", ""))) return fail("Chưa có ảnh đồng hồ km");
        long time = State.parse(r.s(k + "_time", ""));
        if (time == 0) return fail("Thời gian không hợp lệ");
        t.addProperty(k + "_km", km);
        t.addProperty(k + "_km_image_path", r.s(k + "_km_image_path"));
        t.addProperty(k + "_time", State.fmt(time));
        if (k.equals("final")) t.addProperty("total_km", km - num(t, "departure_km"));
        return okMsg("Đã lưu số km", null);
    }

    // ---- the driver's schedule: ticket-trip bookings and contracts ----

    static JsonObject trip(State st, int id) {
        return find(l(st, "xhd_ticket_trips"), "trip_id", String.valueOf(id));
    }

    /** A booking of a ticket trip as a TaskModel row. */
    static JsonObject task(State st, JsonObject b) {
        JsonObject v = b.deepCopy(), t = trip(st, i(b, "trip_id"));
        for (String k : new String[]{"trip_name", "route_id", "route_name", "type_booking", "start_time"}) v.add(k, t.get(k));
        v.addProperty("on_trip", i(b, "status") == 1 ? 1 : 0);
        v.addProperty("status_name", statusName(st, b));
        v.addProperty("request_id", str(b, "booking_id"));
        v.addProperty("trip_status", tripStatus(st, i(b, "trip_id")));
        int passengers = 0, goods = 0;
        for (JsonObject x : l(st, "xhd_bookings"))
            if (i(x, "trip_id") == i(b, "trip_id")) if (i(x, "is_delivery") == 1) goods++; else passengers++;
        v.addProperty("total_booking", passengers);
        v.addProperty("total_delivery", goods);
        return v;
    }

    static String statusName(State st, JsonObject b) {
        if (i(b, "status") == 6) return "Chờ đón";
        JsonObject s = find(l(st, "xhd_shipping_statuses"), "id", str(b, "status"));
        return s == null ? "" : i(b, "is_delivery") == 1 && s.has("delivery_name") ? str(s, "delivery_name") : str(s, "status_name");
    }

    /** 0 not started, 1 running, 2 done (every booking delivered or cancelled). */
    static int tripStatus(State st, int tripId) {
        boolean started = false, open = false;
        for (JsonObject b : l(st, "xhd_bookings"))
            if (i(b, "trip_id") == tripId) {
                int s = i(b, "status");
                if (s != 6) started = true;
                if (s != 2 && s != 4 && s != 5) open = true;
            }
        return !open ? 2 : started ? 1 : 0;
    }

    /** A contract of the driver as a TaskModel row (type_booking 1). */
    static JsonObject tourTask(State st, JsonObject t) {
        int s = i(t, "request_booking_status");
        return o("trip_id", 0, "trip_name", str(t, "request_booking_code"), "status", s, "type_booking", 1, "booking_type_name", "Xe hợp đồng",
                "booking_id", Integer.parseInt(str(t, "id")), "request_id", str(t, "request_booking_id"), "fullname", str(t, "client_name"),
                "phone_client", str(t, "client_phone"), "address_start", str(t, "departure_address"), "address_end", str(t, "destination_address"),
                "lat_start", num(t, "latitude_start"), "lng_start", num(t, "longitude_start"), "lat_end", num(t, "latitude_end"),
                "lng_end", num(t, "longitude_end"), "start_time", str(t, "departure_date"), "fare", num(t, "price_final"),
                "status_name", s < STATUS.length ? STATUS[s] : "", "route_name", str(t, "time_trip_name"), "on_trip", s == 1 ? 1 : 0);
    }

    /** Today's schedule: what is due within the next 12 hours (or overdue). */
    static boolean soon(String start) {
        return State.parse(start) < System.currentTimeMillis() + 12 * H;
    }

    static boolean done(int typeBooking, int status, int tripStatus) {
        return typeBooking == 1 ? status >= 2 && status <= 5 || status == 10 : tripStatus == 2;
    }

    private static void tasks(StubServer s, State st) {
        s.on("driver/task/list-v2", r -> {
            String tripId = r.s("trip_id", "");
            List<JsonObject> out = new ArrayList<>();
            if (!tripId.isEmpty()) {
                JsonObject t = trip(st, (int) r.d("trip_id"));
                if (t == null || !str(t, "driver_id").equals(r.driverId())) return fail("Chuyến đi không tồn tại");
                for (JsonObject b : l(st, "xhd_bookings")) if (str(b, "trip_id").equals(str(t, "trip_id"))) out.add(task(st, b));
                return ok(StubServer.GSON.toJsonTree(out));
            }
            int view = r.i("view_type");
            for (JsonObject b : l(st, "xhd_bookings")) {
                JsonObject t = trip(st, i(b, "trip_id"));
                if (str(t, "driver_id").equals(r.driverId())) out.add(task(st, b));
            }
            for (JsonObject t : l(st, "xhd_tours")) if (str(t, "driver_id_booking_car").equals(r.driverId())) out.add(tourTask(st, t));
            out.removeIf(x -> {
                boolean done = done(i(x, "type_booking"), i(x, "status"), i(x, "trip_status"));
                return view == 3 ? !done : done || soon(str(x, "start_time")) != (view == 1);
            });
            out.sort((a, b) -> str(a, "start_time").compareTo(str(b, "start_time")));
            return ok(StubServer.GSON.toJsonTree(out));
        });
        s.on("driver/shipping-status", r -> {
            JsonObject b = booking(st, r);
            if (b == null) return fail("Vé không thuộc chuyến của bạn");
            JsonArray a = new JsonArray();
            for (JsonObject x : l(st, "xhd_shipping_statuses"))
                if (str(x, "from").matches(".*\\b" + i(b, "status") + "\\b.*"))
                    a.add(o("id", i(x, "id"), "status_name", i(b, "is_delivery") == 1 && x.has("delivery_name") ? str(x, "delivery_name") : str(x, "status_name")));
            return a.size() == 0 ? fail("Vé đã hoàn tất, không thể cập nhật") : ok(a);
        });
        s.on("driver/shipping-update", r -> {
            JsonObject b = booking(st, r);
            if (b == null) return fail("Vé không thuộc chuyến của bạn");
            JsonObject x = find(l(st, "xhd_shipping_statuses"), "id", r.s("status_id", ""));
            if (x == null || !str(x, "from").matches(".*\\b" + i(b, "status") + "\\b.*")) return fail("Trạng thái không hợp lệ");
            b.addProperty("status", i(x, "id"));
            b.addProperty("status_note", r.s("note", ""));
            b.addProperty("status_time", State.fmt(System.currentTimeMillis()));
            return okMsg("Cập nhật trạng thái thành công", null);
        });
        s.on("driver/get-tracking-link", r -> {
            JsonObject b = booking(st, r);
            if (b == null) return fail("Vé không thuộc chuyến của bạn");
            return ok(o("url", st.apiUrl + "tracking/" + str(b, "booking_id") + "?trip=" + str(b, "trip_id") + "&key=" + State.md5(str(b, "booking_id") + r.driverId()).substring(0, 12)));
        });
        s.on("driver/shortest-path", r -> {
            if (booking(st, r) == null) return fail("Vé không thuộc chuyến của bạn");
            return shortest(r.s("origin", ""), r.s("destination", ""), r.s("waypoints", ""));
        });
    }

    static JsonObject booking(State st, StubServer.Req r) {
        JsonObject b = find(l(st, "xhd_bookings"), "booking_id", String.valueOf(r.l("booking_id")));
        JsonObject t = b == null ? null : trip(st, i(b, "trip_id"));
        return t != null && str(b, "trip_id").equals(String.valueOf(r.l("trip_id"))) && str(t, "driver_id").equals(r.driverId()) ? b : null;
    }

    /** The Directions answer the app reads: googleMap.routes[0] with the visiting order (nearest next) and straight legs. */
    static JsonObject shortest(String origin, String destination, String waypoints) {
        List<double[]> w = new ArrayList<>();
        for (String p : waypoints.split("\\|")) if (p.contains(",")) w.add(ll(p));
        double[] cur = origin.contains(",") ? ll(origin) : w.isEmpty() ? ll(destination) : w.get(0);
        JsonArray order = new JsonArray(), legs = new JsonArray();
        boolean[] used = new boolean[w.size()];
        // The visiting order is built greedily: each time, the unvisited waypoint nearest in
        // straight-line meters to the current point is taken next. Google Directions, asked to
        // optimize waypoints, orders them by travel along roads, so the waypoint_order here can
        // differ from the real service's order for the same points.
        for (int n = 0; n < w.size(); n++) {
            int best = -1;
            for (int k = 0; k < w.size(); k++)
                if (!used[k] && (best < 0 || State.meters(cur[0], cur[1], w.get(k)[0], w.get(k)[1]) < State.meters(cur[0], cur[1], w.get(best)[0], w.get(best)[1]))) best = k;
            used[best] = true;
            order.add(best);
            legs.add(leg(cur, w.get(best)));
            cur = w.get(best);
        }
        if (destination.contains(",")) legs.add(leg(cur, ll(destination)));
        JsonObject route = o("waypoint_order", order, "legs", legs);
        return o("error", 0, "result", 1, "googleMap", o("status", "OK", "routes", list(route)));
    }

    static double[] ll(String s) {
        String[] p = s.split(",");
        return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
    }

    /**
     * Each leg in this stub is a straight segment with a single step, whose polyline holds only
     * the two end points and whose distance is the straight-line meters. Google Directions legs
     * follow the roads, are split into many steps and also carry a duration, which this stub
     * leaves out.
     */
    static JsonObject leg(double[] a, double[] b) {
        JsonObject step = o("polyline", o("points", encode(a, b)), "start_location", o("lat", a[0], "lng", a[1]), "end_location", o("lat", b[0], "lng", b[1]));
        return o("distance", o("value", Math.round(State.meters(a[0], a[1], b[0], b[1]))), "start_location", o("lat", a[0], "lng", a[1]),
                "end_location", o("lat", b[0], "lng", b[1]), "steps", list(step));
    }

    /** Google's encoded polyline of the two points. */
    static String encode(double[]... pts) {
        StringBuilder sb = new StringBuilder();
        long pLat = 0, pLng = 0;
        for (double[] p : pts) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long v : new long[]{lat - pLat, lng - pLng}) {
                v = v < 0 ? ~(v << 1) : v << 1;
                while (v >= 0x20) {
                    sb.append((char) ((0x20 | (v & 0x1f)) + 63));
                    v >>= 5;
                }
                sb.append((char) (v + 63));
            }
            pLat = lat;
            pLng = lng;
        }
        return sb.toString();
    }

    // ---- expense reports ----

    static JsonObject report(State st, JsonObject x) {
        JsonObject v = pick(x, "id", "request_booking_id", "report_content", "images", "money", "created_at", "report_type_list");
        List<String> names = new ArrayList<>();
        for (String id : str(x, "report_type_list").split(",")) {
            JsonObject t = find(l(st, "xhd_report_types"), "id", id.trim());
            if (t != null) names.add(str(t, "name"));
        }
        v.addProperty("report_type_list_name", String.join(", ", names));
        JsonObject d = st.driverById(str(x, "driver_id")), t = tour(st, str(x, "request_booking_id")), taxi = t == null ? null : taxiById(st, str(t, "taxi_id_booking_car"));
        v.addProperty("fullname", str(d, "fullname"));
        v.addProperty("phone", str(d, "phone"));
        v.addProperty("taxi_serial", str(taxi, "taxi_serial"));
        return v;
    }

    static String checkReport(State st, StubServer.Req r, JsonObject t) {
        if (t == null || !str(t, "driver_id_booking_car").equals(r.driverId())) return "Hợp đồng không phải của bạn";
        if (i(t, "is_report_info") != 1) return "Hợp đồng không yêu cầu nhật ký";
        if (r.s("report_type_list", "").isEmpty()) return "Chưa chọn danh mục";
        for (String id : r.s("report_type_list").split(",")) if (find(l(st, "xhd_report_types"), "id", id.trim()) == null) return "Danh mục không hợp lệ";
        for (String p : r.all("image[]")) if (!st.xhdImages.containsKey(p)) return "Ảnh chưa được tải lên";
        return null;
    }

    private static void reports(StubServer s, State st) {
        s.on("partner/driver-report-type-list", r -> ok(StubServer.GSON.toJsonTree(l(st, "xhd_report_types"))));
        s.on("partner/upload-driver-report-image", r -> {
            JsonObject t = tour(st, r.s("request_booking_id", ""));
            if (t == null || !str(t, "driver_id_booking_car").equals(r.driverId())) return fail("Hợp đồng không phải của bạn");
            JsonObject img = image(st, r);
            return img == null ? fail("Chưa có ảnh") : ok(img);
        });
        s.on("partner/add-driver-report", r -> {
            JsonObject t = tour(st, r.s("request_booking_id", ""));
            String bad = checkReport(st, r, t);
            if (bad != null) return fail(bad);
            JsonArray images = new JsonArray();
            for (String p : r.all("image[]")) images.add(attach(st, p));
            l(st, "xhd_reports").add(0, o("id", String.valueOf(st.nextId()), "request_booking_id", str(t, "request_booking_id"), "driver_id", r.driverId(),
                    "report_content", r.s("report_content", ""), "money", r.s("money", "0"), "report_type_list", r.s("report_type_list"),
                    "latitude", r.d("latitude"), "longitude", r.d("longitude"), "images", images, "created_at", State.fmt(System.currentTimeMillis())));
            return okMsg("Thêm nhật ký thành công", null);
        });
        s.on("partner/edit-driver-report", r -> {
            JsonObject x = find(l(st, "xhd_reports"), "id", r.s("id", ""));
            if (x == null || !str(x, "driver_id").equals(r.driverId())) return fail("Nhật ký không tồn tại");
            String bad = checkReport(st, r, tour(st, str(x, "request_booking_id")));
            if (bad != null) return fail(bad);
            JsonArray images = new JsonArray();
            for (JsonElement e : x.getAsJsonArray("images")) if (!r.all("image_deleted[]").contains(str(e.getAsJsonObject(), "id"))) images.add(e);
            for (String p : r.all("image[]")) images.add(attach(st, p));
            x.add("images", images);
            for (String k : new String[]{"report_content", "money", "report_type_list"}) x.addProperty(k, r.s(k, ""));
            x.addProperty("latitude", r.d("latitude"));
            x.addProperty("longitude", r.d("longitude"));
            return okMsg("Cập nhật nhật ký thành công", null);
        });
        s.on("partner/driver-report-list", r -> {
            JsonObject t = tour(st, r.s("request_booking_id", ""));
            if (t == null || !owner(r.driver) && !str(t, "driver_id_booking_car").equals(r.driverId())) return fail("Hợp đồng không tồn tại");
            JsonArray a = new JsonArray();
            for (JsonObject x : l(st, "xhd_reports")) if (str(x, "request_booking_id").equals(str(t, "request_booking_id"))) a.add(report(st, x));
            return ok(a);
        });
        s.on("partner/driver-report-list-team", r -> {
            String from = r.s("from-date", ""), to = r.s("to-date", ""), key = AccountApi.plainText(r.s("keyword", "").trim());
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject x : l(st, "xhd_reports")) {
                JsonObject d = st.driverById(str(x, "driver_id")), v = report(st, x);
                String day = str(x, "created_at").substring(0, 10);
                if (d == null || company(d) != company(r.driver) || !from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
                if (!key.isEmpty() && !AccountApi.plainText(str(v, "fullname") + " " + str(v, "phone") + " " + str(v, "report_content") + " "
                        + str(tour(st, str(x, "request_booking_id")), "request_booking_code")).contains(key)) continue;
                l.add(v);
            }
            return ok(page(l, r.i("page")));
        });
    }

    // ---- partner ticket requests and trips ----

    static JsonObject ticket(State st, JsonObject x) {
        JsonObject v = x.deepCopy(), t = trip(st, i(x, "trip_id")), d = st.driverById(str(x, "trip_driver1_id")), taxi = taxiById(st, str(x, "ticket_for_partner_taxi_id"));
        v.addProperty("trip_name", str(t, "trip_name"));
        v.addProperty("route_name", str(t, "route_name"));
        v.addProperty("time_start_go", str(t, "start_time"));
        v.addProperty("driver_name", str(d, "fullname"));
        v.addProperty("driver_phone", str(d, "phone"));
        v.addProperty("taxi_name", taxi == null ? "" : str(taxi, "name") + " " + str(taxi, "taxi_code"));
        v.addProperty("taxi_serial", str(taxi, "taxi_serial"));
        v.addProperty("status_ticket_for_partner_name", new String[]{"Chờ xác nhận", "Đã nhận", "Đã từ chối"}[Math.min(Math.max(i(x, "status"), 0), 2)]);
        v.addProperty("is_popup", i(x, "status") == 0 ? 1 : 0);
        return v;
    }

    static JsonObject ownTicket(State st, StubServer.Req r) {
        JsonObject x = find(l(st, "xhd_tickets"), "id", r.s("id", ""));
        return x != null && company(x) == company(r.driver) ? x : null;
    }

    private static void tickets(StubServer s, State st) {
        for (String[] p : new String[][]{{"partner/ticket-list", "1"}, {"partner/ticket-confirm", "0"}})
            s.on(p[0], r -> {
                JsonArray a = new JsonArray();
                for (JsonElement e : page(filter(l(st, "xhd_tickets"), x -> company(x) == company(r.driver) && str(x, "status").equals(p[1])), r.i("page")))
                    a.add(ticket(st, e.getAsJsonObject()));
                return ok(a);
            });
        s.on("partner/ticket-detail", r -> {
            JsonObject x = find(l(st, "xhd_tickets"), "id", r.s("id", ""));
            if (x == null || company(x) != company(r.driver) && !str(x, "trip_driver1_id").equals(r.driverId())) return fail("Vé không tồn tại");
            return ok(list(ticket(st, x)));
        });
        s.on("partner/reply-ticket", r -> {
            JsonObject x = ownTicket(st, r);
            if (x == null) return fail("Vé không tồn tại");
            if (!owner(r.driver)) return fail("Chỉ chủ xe được phản hồi");
            if (i(x, "status") != 0) return fail("Yêu cầu đã được phản hồi");
            x.addProperty("status", r.i("status") == 1 ? 1 : 2);
            x.addProperty("reply_note", r.s("note", ""));
            return okMsg(r.i("status") == 1 ? "Đã nhận chuyến vé" : "Đã từ chối yêu cầu", null);
        });
        s.on("partner/ticket-driver", r -> {
            JsonObject x = ownTicket(st, r), d = st.driverById(r.s("driver_id_assign", ""));
            if (x == null || i(x, "status") != 1) return fail("Vé không tồn tại");
            if (d == null || company(d) != company(r.driver) || i(d, "status") != 1) return fail("Tài xế không hợp lệ");
            x.addProperty("trip_driver1_id", Integer.parseInt(str(d, "driver_id")));
            trip(st, i(x, "trip_id")).addProperty("driver_id", str(d, "driver_id"));
            notify(st, str(d, "driver_id"), 31, "Bạn được phân công chuyến vé", str(trip(st, i(x, "trip_id")), "trip_name"), "", str(x, "id"));
            return okMsg("Phân công tài xế thành công", null);
        });
        s.on("partner/ticket-taxi", r -> {
            JsonObject x = ownTicket(st, r), taxi = taxiById(st, r.s("taxi_id", ""));
            if (x == null || i(x, "status") != 1) return fail("Vé không tồn tại");
            if (taxi == null || i(taxi, "company_id") != company(r.driver) || i(taxi, "status") != 1) return fail("Xe không hợp lệ");
            x.addProperty("ticket_for_partner_taxi_id", i(taxi, "taxi_id"));
            return okMsg("Phân công xe thành công", null);
        });
        s.on("partner/trip-ticket-list", r -> {
            JsonObject x = find(l(st, "xhd_tickets"), "id", r.s("id", ""));
            return x == null ? fail("Vé không tồn tại") : ok(seats(st, trip(st, i(x, "trip_id"))));
        });
        s.on("partner/trip-ticket-diagram", r -> {
            JsonObject x = find(l(st, "xhd_tickets"), "id", r.s("id", ""));
            if (x == null) return fail("Vé không tồn tại");
            JsonObject t = trip(st, i(x, "trip_id"));
            JsonArray rows = new JsonArray(), row = new JsonArray();
            for (JsonElement e : seats(st, t)) {
                row.add(e);
                if (row.size() == i(t, "seat_cols")) {
                    rows.add(row);
                    row = new JsonArray();
                }
            }
            if (row.size() > 0) rows.add(row);
            return ok(list(list(o("col_num", i(t, "seat_cols"), "seat_list", rows))));
        });
    }

    /** The trip's seats: booked (status 1) by the booking holding the seat, or free (0). */
    static JsonArray seats(State st, JsonObject t) {
        JsonArray a = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("seats")) {
            JsonObject b = null;
            for (JsonObject x : l(st, "xhd_bookings"))
                if (i(x, "trip_id") == i(t, "trip_id") && str(x, "seat_code").equals(e.getAsString()) && i(x, "status") != 4) b = x;
            a.add(o("seat_name", e.getAsString(), "status", b == null ? 0 : 1, "customer_name", str(b, "fullname"), "customer_phone", str(b, "phone_client")));
        }
        return a;
    }

    // ---- notifications, inbox, fleet, current bookings ----

    private static void partner(StubServer s, State st) {
        s.on("partner/notification", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : page(filter(l(st, "xhd_notifications"), n -> str(n, "driver_id").equals(r.driverId())), r.i("page"))) {
                JsonObject n = pick(e.getAsJsonObject(), "id", "body", "title", "type", "booking_id", "request_id", "is_read");
                n.addProperty("create_time", str(e.getAsJsonObject(), "created_at"));
                a.add(n);
            }
            return ok(a);
        });
        s.on("partner/read-notification", r -> {
            JsonObject n = find(l(st, "xhd_notifications"), "id", r.s("id", ""));
            if (n == null || !str(n, "driver_id").equals(r.driverId())) return fail("Thông báo không tồn tại");
            n.addProperty("is_read", 1);
            return ok();
        });
        s.on("partner/inbox", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : page(filter(l(st, "xhd_inbox"), m -> i(m, "company_id") == company(r.driver)), r.i("page"))) a.add(inbox(e.getAsJsonObject(), r.driverId()));
            return ok(a);
        });
        s.on("partner/inbox-detail", r -> {
            JsonObject m = find(l(st, "xhd_inbox"), "id", r.s("id", ""));
            return m == null || i(m, "company_id") != company(r.driver) ? fail("Tin nhắn không tồn tại") : ok(list(inbox(m, r.driverId())));
        });
        s.on("partner/read-inbox", r -> {
            JsonObject m = find(l(st, "xhd_inbox"), "id", r.s("id", ""));
            if (m == null || i(m, "company_id") != company(r.driver)) return fail("Tin nhắn không tồn tại");
            if (!m.has("read_by")) m.add("read_by", new JsonArray());
            if (inbox(m, r.driverId()).get("is_read").getAsInt() == 0) m.getAsJsonArray("read_by").add(r.driverId());
            return ok();
        });
        s.on("partner/driver-list", r -> ok(drivers(st, r, null)));
        s.on("partner/driver-list-v2", r -> ok(drivers(st, r, tour(st, r.s("request_booking_id", "")))));
        s.on("partner/car-list", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : page(filter(st.taxis, t -> i(t, "company_id") == company(r.driver)), r.i("page"))) {
                JsonObject t = e.getAsJsonObject(), v = pick(t, "taxi_code", "taxi_serial", "taxi_type_name", "name", "taxi_level", "num_star", "status");
                v.addProperty("id", str(t, "taxi_id"));
                v.addProperty("status_name", i(t, "status") == 1 ? (busy(st, "taxi_id_booking_car", str(t, "taxi_id"), null) ? "Đang chạy" : "Hoạt động") : "Ngừng hoạt động");
                a.add(v);
            }
            return ok(a);
        });
        s.on("driver/current-booking-list", r -> {
            JsonArray a = new JsonArray();
            List<JsonObject> l = filter(l(st, "xhd_tours"), t -> str(t, "driver_id_booking_car").equals(r.driverId()) && !done(1, i(t, "request_booking_status"), 0));
            l.sort((x, y) -> Integer.compare(i(y, "request_booking_status") == 1 ? 1 : 0, i(x, "request_booking_status") == 1 ? 1 : 0) * 2
                    + Integer.signum(str(x, "departure_date").compareTo(str(y, "departure_date"))));
            for (JsonObject t : l) {
                JsonObject taxi = taxiById(st, str(t, "taxi_id_booking_car"));
                a.add(o("request_id", str(t, "request_booking_id"), "is_running", i(t, "request_booking_status") == 1, "tour_id", str(t, "id"),
                        "taxi_code", str(taxi, "taxi_code"), "booking_id", str(t, "id"), "departure_address", str(t, "departure_address"),
                        "destination_address", str(t, "destination_address"), "start_date", str(t, "departure_date"), "end_date", str(t, "finished_date"),
                        "tour_name", str(t, "request_booking_code"), "phone_client", str(t, "client_phone"), "route_name", str(t, "time_trip_name"),
                        "pickup", str(t, "departure_address"), "destination", str(t, "destination_address"), "description", str(t, "request_type_name"),
                        "notice", str(t, "note")));
            }
            return ok(a);
        });
    }

    /** Socket "vietravel" status 5: the partner driver starts his current booking in the vehicle he signed into. */
    static JsonObject vietravel(State st, JsonObject d, JsonObject in) {
        JsonObject t = tour(st, str(in, "booking_id"));
        if (t == null || !str(t, "driver_id_booking_car").equals(str(d, "driver_id"))) return fail("Chuyến đi này không phải của bạn");
        if (!"5".equals(str(in, "status"))) return ok();
        JsonObject taxi = taxiById(st, str(t, "taxi_id_booking_car"));
        if (taxi == null || !str(taxi, "taxi_code").equalsIgnoreCase(str(d, "taxi_code"))) return fail("Bạn chưa đăng nhập đúng xe của chuyến");
        int s = i(t, "request_booking_status");
        if (s >= 6 && s <= 9) {
            t.addProperty("request_booking_status", 1);
            t.addProperty("departure_time", State.fmt(System.currentTimeMillis()));
        }
        return ok();
    }

    static JsonObject inbox(JsonObject m, String driverId) {
        JsonObject v = pick(m, "id", "title", "image", "content");
        v.addProperty("create_date", str(m, "created_at"));
        v.addProperty("is_read", str(m, "read_by").contains("\"" + driverId + "\"") ? 1 : 0);
        return v;
    }

    static JsonArray drivers(State st, StubServer.Req r, JsonObject tour) {
        JsonArray a = new JsonArray();
        for (JsonElement e : page(filter(st.drivers, d -> company(d) == company(r.driver) && !owner(d)), r.i("page"))) {
            JsonObject d = e.getAsJsonObject();
            boolean busy = tour != null ? busy(st, "driver_id_booking_car", str(d, "driver_id"), tour) : busy(st, "driver_id_booking_car", str(d, "driver_id"), null);
            a.add(o("id", str(d, "driver_id"), "fullname", str(d, "fullname"), "phone", str(d, "phone"), "rating", num(d, "rating"), "status", i(d, "status"),
                    "status_name", i(d, "status") != 1 ? "Ngừng hoạt động" : busy ? "Bận" : "Sẵn sàng", "busy", busy ? 1 : 0));
        }
        return a;
    }

    // ---- time-off calendar ----

    private static void timeOff(StubServer s, State st) {
        for (String[] k : new String[][]{{"driver", "id_driver"}, {"taxi", "taxi_id"}}) {
            s.on(k[0] + "/time-off/list/1", r -> {
                String bad = subject(st, r, k[0], r.s(k[1], ""));
                if (bad != null) return fail(bad);
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(r.i("year"), r.i("month") - 1, 1);
                long from = c.getTimeInMillis();
                c.add(Calendar.MONTH, 1);
                long to = c.getTimeInMillis();
                JsonArray a = new JsonArray();
                for (JsonObject t : l(st, "xhd_time_off"))
                    if (str(t, "kind").equals(k[0]) && str(t, "ref").equals(r.s(k[1])) && State.parse(str(t, "start_time")) < to && State.parse(str(t, "end_time")) >= from)
                        a.add(pick(t, "id", "start_time", "end_time", "note"));
                return ok(a);
            });
            s.on(k[0] + "/time-off/insert", r -> {
                String bad = subject(st, r, k[0], r.s(k[1], ""));
                if (bad == null) bad = checkTimeOff(st, r, k[0], r.s(k[1]), null);
                if (bad != null) return fail(bad);
                l(st, "xhd_time_off").add(o("id", String.valueOf(st.nextId()), "kind", k[0], "ref", r.s(k[1]), "start_time", State.fmt(State.parse(r.s("start_time"))),
                        "end_time", State.fmt(State.parse(r.s("end_time"))), "note", r.s("note")));
                return okMsg("Thêm thành công", null);
            });
            s.on(k[0] + "/time-off/update", r -> {
                JsonObject t = timeOffOf(st, r, k);
                String bad = t == null ? "Lịch nghỉ không tồn tại" : subject(st, r, k[0], r.s(k[1], ""));
                if (bad == null) bad = checkTimeOff(st, r, k[0], r.s(k[1]), t);
                if (bad != null) return fail(bad);
                t.addProperty("start_time", State.fmt(State.parse(r.s("start_time"))));
                t.addProperty("end_time", State.fmt(State.parse(r.s("end_time"))));
                t.addProperty("note", r.s("note"));
                return okMsg("Cập nhật thành công", null);
            });
            s.on(k[0] + "/time-off/delete", r -> {
                JsonObject t = timeOffOf(st, r, k);
                String bad = t == null ? "Lịch nghỉ không tồn tại" : subject(st, r, k[0], r.s(k[1], ""));
                if (bad != null) return fail(bad);
                l(st, "xhd_time_off").remove(t);
                return okMsg("Xóa thành công", null);
            });
        }
    }

    static JsonObject timeOffOf(State st, StubServer.Req r, String[] k) {
        JsonObject t = find(l(st, "xhd_time_off"), "id", r.s("time_id", ""));
        return t != null && str(t, "kind").equals(k[0]) && str(t, "ref").equals(r.s(k[1], "")) ? t : null;
    }

    /** The caller may manage his own calendar, and an owner those of his company's drivers and vehicles. */
    static String subject(State st, StubServer.Req r, String kind, String id) {
        if (kind.equals("driver")) {
            JsonObject d = st.driverById(id);
            return d != null && (id.equals(r.driverId()) || owner(r.driver) && company(d) == company(r.driver)) ? null : "Tài xế không thuộc nhà xe";
        }
        JsonObject t = taxiById(st, id);
        return t != null && owner(r.driver) && i(t, "company_id") == company(r.driver) ? null : "Xe không thuộc nhà xe";
    }

    static String checkTimeOff(State st, StubServer.Req r, String kind, String ref, JsonObject self) {
        long a = State.parse(r.s("start_time", "")), b = State.parse(r.s("end_time", ""));
        if (a == 0 || b == 0) return "Thời gian không hợp lệ";
        if (b <= a) return "Thời gian kết thúc phải sau thời gian bắt đầu";
        if (r.s("note", "").trim().isEmpty()) return "Ghi chú không được rỗng";
        for (JsonObject t : l(st, "xhd_time_off"))
            if (t != self && str(t, "kind").equals(kind) && str(t, "ref").equals(ref) && State.parse(str(t, "start_time")) < b && a < State.parse(str(t, "end_time")))
                return "Trùng với lịch nghỉ đã có";
        return null;
    }

    // ---- shuttle transfers ----

    static String transferStatus(State st, JsonObject t) {
        int open = 0;
        for (JsonElement e : t.getAsJsonArray("passengers")) if (i(e.getAsJsonObject(), "status") < 2) open++;
        return open == 0 ? "Hoàn thành" : open == t.getAsJsonArray("passengers").size() ? "Chưa thực hiện" : "Đang thực hiện";
    }

    static JsonObject passenger(State st, StubServer.Req r) {
        for (JsonObject t : l(st, "xhd_transfers"))
            if (str(t, "driver_id").equals(r.driverId()))
                for (JsonElement e : t.getAsJsonArray("passengers"))
                    if (str(e.getAsJsonObject(), "id").equals(r.s("request_transfer_id"))) return e.getAsJsonObject();
        return null;
    }

    static JsonArray nextStatuses(State st, JsonObject p) {
        JsonArray a = new JsonArray();
        for (JsonObject x : l(st, "xhd_transfer_statuses"))
            if (str(x, "from").matches(".*\\b" + i(p, "status") + "\\b.*")) a.add(pick(x, "id", "status_name"));
        return a;
    }

    private static void transfers(StubServer s, State st) {
        s.on("trip-transfer/list", r -> {
            int view = r.i("view_type");
            JsonArray a = new JsonArray();
            for (JsonObject t : l(st, "xhd_transfers")) {
                if (!str(t, "driver_id").equals(r.driverId())) continue;
                boolean done = transferStatus(st, t).equals("Hoàn thành");
                if (view == 3 ? !done : done || soon(str(t, "start_time")) != (view == 1)) continue;
                List<String> names = new ArrayList<>(), addr = new ArrayList<>();
                for (JsonElement e : t.getAsJsonArray("passengers")) {
                    names.add(str(e.getAsJsonObject(), "client_name"));
                    addr.add(str(e.getAsJsonObject(), "address"));
                }
                a.add(o("id", i(t, "trip_transfer_id"), "trip_transfer_id", i(t, "trip_transfer_id"), "route_name", str(t, "route_name"),
                        "trip_name", str(t, "trip_name") + " - " + str(t, "start_time").substring(11, 16), "trip_name_list", String.join(", ", names),
                        "address_list", String.join(" → ", addr), "status_name", transferStatus(st, t)));
            }
            return ok(a);
        });
        s.on("trip-transfer/detail", r -> {
            JsonObject t = find(l(st, "xhd_transfers"), "trip_transfer_id", r.s("trip_transfer_id", ""));
            if (t == null || !str(t, "driver_id").equals(r.driverId())) return fail("Chuyến đưa đón không tồn tại");
            JsonArray a = new JsonArray(), names = st.seedList("xhd_transfer_status_names");
            for (JsonElement e : t.getAsJsonArray("passengers")) {
                JsonObject p = e.getAsJsonObject(), v = pick(p, "id", "client_name", "client_phone", "address");
                v.addProperty("trip_transfer_id", i(t, "trip_transfer_id"));
                v.addProperty("trip_name", str(t, "trip_name"));
                v.addProperty("route_name", str(t, "route_name"));
                v.addProperty("status_name", names.get(i(p, "status")).getAsString());
                a.add(v);
            }
            return ok(a);
        });
        s.on("trip-transfer/next-status", r -> {
            JsonObject p = passenger(st, r);
            if (p == null) return fail("Khách không thuộc chuyến của bạn");
            JsonArray a = nextStatuses(st, p);
            return a.size() == 0 ? fail("Khách đã hoàn tất, không thể cập nhật") : ok(a);
        });
        s.on("trip-transfer/update-status", r -> {
            JsonObject p = passenger(st, r);
            if (p == null) return fail("Khách không thuộc chuyến của bạn");
            for (JsonElement e : nextStatuses(st, p))
                if (str(e.getAsJsonObject(), "id").equals(r.s("status_id"))) {
                    p.addProperty("status", r.i("status_id"));
                    p.addProperty("note", r.s("note", ""));
                    return okMsg("Cập nhật trạng thái thành công", null);
                }
            return fail("Trạng thái không hợp lệ");
        });
    }
}
