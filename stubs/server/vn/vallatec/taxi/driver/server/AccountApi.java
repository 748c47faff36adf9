// Part of the stand-in for the taxi company's backend (not served): AccountApi of the in-memory server that StubServer runs.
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

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** Account (authorize, log-in, taxi, password, OTP, sign-up), home settings, inbox, help and search endpoints. */
final class AccountApi {

    private AccountApi() {
    }

    static final String[] COMPANY = {"id", "name", "color_primary", "color_primary_dark", "color_button"};

    static void register(StubServer s) {
        State st = s.state;
        s.pub("driver/authorize", r -> authorize(st, r));
        s.pub("hbx/driver/authorize", r -> authorize(st, r));
        s.pub("company/list", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject d : st.drivers) if (str(d, "phone").equals(r.s("phone"))) a.add(pick(st.companyOf(d), COMPANY));
            return a.size() == 0 ? fail("Số điện thoại chưa được đăng ký") : ok(a);
        });
        s.pub("driver/login_by_phone", r -> {
            JsonObject d = st.driverByPhone(r.s("phone", ""), headerInt(r, "company_id"));
            if (d == null) return o("result", 0, "error", 1, "message", "Tài khoản không tồn tại");
            if (!State.samePassword(r.s("password"), str(d, "password_md5"))) return o("result", 0, "error", 1, "message", "Mật khẩu không đúng");
            String token = st.token(d);
            st.revoked.remove(token);
            JsonObject m = pick(d, "phone", "driver_type", "driver_id", "taxi_code", "partner_is_owner", "partner_team_id", "partner_layout_id");
            m.addProperty("full_name", str(d, "fullname"));
            m.addProperty("result", 1);
            m.addProperty("error", 0);
            m.addProperty("message", "Đăng nhập thành công");
            m.addProperty("token", token);
            return m;
        });
        s.pub("driver/login_by_phone_no_pass", r -> r.driver == null ? o("result", -1, "message", "Tài khoản không hợp lệ") : refresh(st, r.driver));
        s.on("driver/check_active", r -> {
            JsonObject c = st.companyOf(r.driver), m = pick(c, "ready_message", "unready_message", "register_inform");
            m.addProperty("result", 1);
            m.addProperty("error", 0);
            m.addProperty("status", i(r.driver, "status"));
            m.addProperty("taxi_code", str(r.driver, "taxi_code"));
            m.addProperty("inbox_unread", unread(st, r.driver).size());
            m.addProperty("use_clock", i(st.taxiOf(r.driver), "use_clock"));
            return m;
        });
        s.pub("driver/check_version/{}", r -> {
            JsonObject c = st.company((int) r.d("{}"));
            return o("error", 0, "result", 1, "version_code", i(c, "version_code"), "content", str(c, "version_content"));
        });
        s.on("driver/sign_in_taxicode", r -> {
            JsonObject t = st.taxi(r.s("taxi_code", "").trim());
            if (t == null || i(t, "company_id") != i(r.driver, "company_id")) return fail("Biển số xe không tồn tại");
            for (JsonObject o : st.drivers)
                if (o != r.driver && str(o, "taxi_code").equalsIgnoreCase(str(t, "taxi_code"))) return fail("Xe đang được tài xế khác sử dụng");
            r.driver.addProperty("taxi_code", str(t, "taxi_code"));
            return okMsg("Đăng ký xe thành công", null);
        });
        s.on("driver/sign_out", r -> {
            if (st.currentRide(r.driver) != null) return fail("Bạn đang có cuốc xe, không thể đăng xuất");
            r.driver.addProperty("ready", 0);
            r.driver.addProperty("taxi_code", "");
            st.leaveQueue(r.driver);
            st.revoked.add(r.token());
            return okMsg("Đăng xuất thành công", null);
        });
        s.on("driver/update_fcm_token", r -> {
            r.driver.addProperty("fcm_token", r.s("fcm_token", ""));
            return ok();
        });
        s.on("driver/profile", r -> {
            JsonObject p = pick(r.driver, "driver_id", "driver_code", "fullname", "phone", "email", "avatar", "taxi_code", "driver_type", "province_id");
            p.addProperty("company_name", str(st.companyOf(r.driver), "name"));
            return ok(list(p));
        });
        s.on("driver/profile/update_password", r -> {
            if (!State.samePassword(r.s("password"), str(r.driver, "password_md5"))) return fail("Mật khẩu cũ không đúng");
            r.driver.addProperty("password_md5", hashed(r.s("newpassword", "")));
            return okMsg("Đổi mật khẩu thành công", null);
        });
        // forgotten password: auth key, OTP by "SMS" (State.otp(phone)), verify, new password
        s.pub("authen/generate_auth", r -> {
            if (st.driverByPhone(r.s("phone", ""), 0) == null) return fail("Số điện thoại chưa được đăng ký");
            String key = State.md5(r.s("phone") + st.nextId());
            st.authKeys.put(r.s("phone"), key);
            return ok(list(o("result", 1, "message", key)));
        });
        s.pub("authen/generate_otp", r -> {
            if (!st.authKeys.containsKey(r.s("phone", "")) || r.s("authen_key", "").isEmpty()) return fail("Yêu cầu không hợp lệ");
            st.newOtp(r.s("phone"));
            return ok(list(o("result", 1, "message", "Mã OTP đã được gửi tới số " + r.s("phone"))));
        });
        s.pub("driver/change-password/verify-otp", r -> otpOk(st, r) ? ok(list(o("result", 1, "message", "Xác thực thành công"))) : fail("Mã OTP không đúng"));
        s.pub("driver/update/password_via_otp", r -> {
            if (!otpOk(st, r)) return fail("Mã OTP không đúng hoặc đã hết hạn");
            for (JsonObject d : st.drivers) if (str(d, "phone").equals(r.s("phone"))) d.addProperty("password_md5", hashed(r.s("newpassword", "")));
            st.otps.remove(r.s("phone"));
            return ok(list(o("result", 1, "message", "Đổi mật khẩu thành công")));
        });
        registration(s, st);
        home(s, st);
        content(s, st);
    }

    static int headerInt(StubServer.Req r, String name) {
        try {
            return Integer.parseInt(r.headers.getFirst(name));
        } catch (Exception e) {
            return 0;
        }
    }

    /** Passwords travel as md5; a plain value (not 32 hex digits) is hashed here. */
    static String hashed(String p) {
        return p.matches("[0-9a-fA-F]{32}") ? p.toLowerCase(Locale.US) : State.md5(p);
    }

    static boolean otpOk(State st, StubServer.Req r) {
        String otp = st.otps.get(r.s("phone", ""));
        return otp != null && otp.equals(r.s("otp"));
    }

    private static JsonObject authorize(State st, StubServer.Req r) {
        String phone = r.s("phone", "").trim();
        int only = r.i("company_id");
        JsonArray companies = new JsonArray();
        for (JsonObject d : st.drivers)
            if (str(d, "phone").equals(phone) && (only <= 0 || i(d, "company_id") == only)) companies.add(pick(st.companyOf(d), COMPANY));
        JsonObject reg = registration(st, phone);
        if (companies.size() == 0 && reg == null) return o("error", 1, "result", 0, "message", "Số điện thoại chưa được đăng ký");
        if (companies.size() == 0) companies.add(pick(st.company(i(reg, "company_id")), COMPANY));
        return o("error", 0, "result", 1, "message", "", "token", "pre." + State.md5(phone), "url", st.apiUrl, "phone", phone,
                "driver_registration", reg != null && st.driverByPhone(phone, 0) == null ? 1 : 0,
                "roles", new JsonArray(), "data", companies);
    }

    /** The settings the app reads on every start (RefreshTokenModel). */
    private static JsonObject refresh(State st, JsonObject d) {
        JsonObject c = st.companyOf(d), t = st.taxiOf(d), ride = st.currentRide(d);
        JsonObject m = pick(c, "branch_name", "branch_address", "branch_phone", "branch_logo", "branch_tax_number", "billing_code_prefix",
                "module_list", "in_interval", "tester", "radius_allow_serving", "reason_cancel_list", "show_ml_maps", "show_address",
                "escape", "enable_qrcode", "ott_calling", "is_receive_2ndrequest", "register_inform", "resetbluetoothname", "reset_bth", "audio_link", "audio_name");
        for (String k : new String[]{"phone", "fullname", "avatar", "taxi_code", "driver_code", "driver_id", "driver_type", "company_id", "province_id", "status"})
            m.add(k, d.get(k));
        m.addProperty("result", 1);
        m.addProperty("message", "");
        m.addProperty("token", st.token(d));
        m.addProperty("taxi_serial", str(t, "taxi_serial"));
        m.addProperty("bth_name", str(t, "bth_name"));
        m.addProperty("bth_mac", str(t, "bth_mac"));
        m.addProperty("smartbox_id", i(t, "smartbox_id"));
        m.addProperty("request_id", ride == null ? 0 : (long) num(ride, "messageid"));
        m.addProperty("request_status", ride == null ? 0 : i(ride, "status"));
        m.addProperty("payment_status", ride == null ? 0 : i(ride, "payment_status"));
        m.addProperty("URL_DRIVER_SOCKET", st.socketUrl);
        return m;
    }

    static List<JsonObject> unread(State st, JsonObject d) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : st.inbox)
            if ((!m.has("driver_id") || str(m, "driver_id").equals(str(d, "driver_id"))) && !str(m, "read_by").contains("\"" + str(d, "driver_id") + "\""))
                l.add(m);
        return l;
    }

    static JsonObject registration(State st, String phone) {
        for (JsonObject g : st.registrations) if (str(g, "phone").equals(phone)) return g;
        return null;
    }

    private static void registration(StubServer s, State st) {
        s.pub("driver_registration/login", r -> {
            JsonObject g = registration(st, r.s("phone", ""));
            if (g == null || !State.samePassword(r.s("password"), str(g, "password_md5"))) return fail("Số điện thoại hoặc mật khẩu không đúng");
            return ok(pick(g, "reg_id", "phone", "fullname", "company_id", "province_id", "invitation_code", "status"));
        });
        s.pub("driver_registration/check_phone", r -> {
            if (r.s("phone", "").trim().isEmpty()) return fail("Vui lòng nhập số điện thoại");
            if (st.driverByPhone(r.s("phone"), 0) != null || registration(st, r.s("phone")) != null) return fail("Số điện thoại đã được đăng ký");
            return ok();
        });
        s.pub("driver_registration/upload_image", r -> {
            JsonObject g = registration(st, r.s("phone", ""));
            if (g == null || i(g, "reg_id") != r.i("reg_id")) return fail("Hồ sơ đăng ký không tồn tại");
            if (r.files.isEmpty()) return fail("Chưa có ảnh");
            if (!g.has("images")) g.add("images", new JsonObject());
            g.getAsJsonObject("images").addProperty(r.s("type", "0"), st.apiUrl + "uploads/" + st.nextId() + "-" + r.s(r.files.keySet().iterator().next(), "image.jpg"));
            return okMsg("Tải ảnh lên thành công", null);
        });
        s.pub("driver_registration/generate_otp", r -> {
            if (st.driverByPhone(r.s("phone", ""), 0) != null) return fail("Số điện thoại đã là tài xế");
            st.newOtp(r.s("phone"));
            return okMsg("Mã OTP đã được gửi", null);
        });
        s.pub("driver_registration/check_otp", r -> otpOk(st, r) ? okMsg("Xác thực thành công", null) : fail("Mã OTP không đúng"));
        s.pub("driver_registration/update_password", r -> {
            JsonObject g = registration(st, r.s("phone", ""));
            if (g == null || !st.otps.containsKey(r.s("phone"))) return fail("Yêu cầu không hợp lệ");
            g.addProperty("password_md5", hashed(r.s("password", "")));
            st.otps.remove(r.s("phone"));
            return okMsg("Cập nhật mật khẩu thành công", null);
        });
        s.pub("driver_registration/create_password", r -> {
            if (!st.otps.containsKey(r.s("phone", "")) || registration(st, r.s("phone")) != null) return fail("Yêu cầu không hợp lệ");
            JsonObject g = o("reg_id", (int) st.nextId(), "phone", r.s("phone"), "password_md5", hashed(r.s("password", "")), "fullname", "",
                    "company_id", r.i("company_id"), "province_id", r.s("province_id", ""), "invitation_code", r.s("invitation_code", ""), "status", 0);
            st.registrations.add(g);
            st.otps.remove(r.s("phone"));
            return ok(pick(g, "reg_id", "phone", "fullname", "company_id", "province_id", "invitation_code", "status"));
        });
        s.pub("driver_registration/options/province", r -> ok(st.seedList("provinces")));
    }

    private static void home(StubServer s, State st) {
        s.on("driver/check_status_network", r -> {
            JsonObject d = r.driver, t = st.taxiOf(d), ride = st.currentRide(d);
            return ok(o("full_name", str(d, "fullname"), "lat", num(d, "lat"), "lng", num(d, "lng"), "message_id", ride == null ? 0 : (long) num(ride, "messageid"),
                    "place_order_num", st.queuePosition(d), "place_id", i(d, "location_id"), "place_name", st.operatorName(i(d, "location_id")), "ready", i(d, "ready"), "status", i(d, "status"),
                    "status_name", i(d, "status") == 1 ? "Đang hoạt động" : "Chưa kích hoạt", "taxi_id", str(t, "taxi_code"),
                    "taxi_serial", str(t, "taxi_serial"), "taxi_type_name", str(t, "taxi_type_name")));
        });
        s.on("driver/price/config", r -> {
            JsonObject t = st.taxi(r.s("taxi_code", ""));
            if (t == null) return fail("Xe không tồn tại");
            JsonObject f = st.fareOf(r.driver).deepCopy();
            f.addProperty("taxi_code", str(t, "taxi_code"));
            f.addProperty("bluetoothName", str(t, "bth_name"));
            f.addProperty("mabantin", i(t, "mabantin"));
            return ok(list(f));
        });
        s.on("driver-stats/driver-ready", r -> {
            st.log("ready", o("driver_id", r.driverId(), "ready", r.i("ready")));
            return ok();
        });
        s.on("driver-stats/request-missed", r -> {
            JsonObject ride = st.ride(r.l("id_request"));
            if (ride == null) return fail("Cuốc xe không tồn tại");
            ride.addProperty("missed_by", r.driverId());
            return ok();
        });
        s.on("driver/location_operate", r -> ok(operators(st, r.d("lat"), r.d("lng"), 0)));
        s.on("place-list", r -> ok(operators(st, r.d("lat"), r.d("lng"), r.d("radius") * 1000)));
        s.on("driver/list_driver_operator", r -> {
            JsonArray a = new JsonArray();
            for (String id : st.queues.getOrDefault(r.i("operator_id"), new ArrayList<>())) {
                JsonObject d = st.driverById(id);
                a.add(o("full_name", str(d, "fullname"), "phone", str(d, "phone"), "taxi_code", str(d, "taxi_code")));
            }
            return ok(a);
        });
        s.on("driver/bluetooth_name/update", r -> {
            JsonObject t = st.taxi(r.s("taxi_code", ""));
            if (t == null || !str(t, "taxi_code").equalsIgnoreCase(str(r.driver, "taxi_code"))) return fail("Xe không thuộc tài xế");
            t.addProperty("bth_name", r.s("bluetooth_name", ""));
            t.addProperty("bth_mac", r.s("bluetooth_mac", ""));
            return ok();
        });
        s.on("driver/my-qr", r -> ok(o("qr", "MCC|" + str(r.driver, "driver_code") + "|" + str(r.driver, "phone"), "qr_type", "text",
                "expired_at", State.fmt(System.currentTimeMillis() + 86_400_000), "trace_id", "")));
        s.on("message/template", r -> ok(st.seedList("chat_templates")));
        s.on("driver/location/backup", r -> {
            JsonArray a = com.google.gson.JsonParser.parseString(r.s("data", "[]")).getAsJsonArray();
            for (JsonElement e : a) if (e.isJsonObject() && num(e.getAsJsonObject(), "lat") != 0) st.addLocation(r.driver, num(e.getAsJsonObject(), "lat"), num(e.getAsJsonObject(), "lng"));
            return okMsg("Đã lưu " + a.size() + " vị trí", null);
        });
        for (String p : new String[]{"driver/write-log", "smartbox/disconnect", "smartbox/power-loss", "smartbox/write-error", "driver/notify-call"})
            s.on(p, r -> {
                st.log(p, StubServer.GSON.toJsonTree(r.params).getAsJsonObject());
                return ok();
            });
        s.on("newapi/inbox", r -> ok(page(unread(st, r.driver), r.i("page"), 20)));
        s.on("inbox", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : st.inbox) if (!m.has("driver_id") || str(m, "driver_id").equals(r.driverId())) l.add(m);
            return ok(page(l, r.i("page"), 20));
        });
        s.on("inbox/detail", r -> {
            for (JsonObject m : st.inbox) if (str(m, "id").equals(r.s("inbox_id"))) return ok(list(inboxItem(m)));
            return fail("Tin nhắn không tồn tại");
        });
        s.on("newapi/inbox/update-read", r -> {
            for (JsonObject m : st.inbox)
                if (str(m, "id").equals(r.s("inbox_id"))) {
                    if (!m.has("read_by")) m.add("read_by", new JsonArray());
                    m.getAsJsonArray("read_by").add(r.driverId());
                    return ok();
                }
            return fail("Tin nhắn không tồn tại");
        });
    }

    static JsonObject inboxItem(JsonObject m) {
        return pick(m, "id", "title", "content", "created_at");
    }

    static JsonArray page(List<JsonObject> l, int page, int size) {
        JsonArray a = new JsonArray();
        int from = Math.max(page, 1) * size - size;
        for (int k = from; k < l.size() && k < from + size; k++) a.add(l.get(k).has("title") && l.get(k).has("content") ? inboxItem(l.get(k)) : l.get(k));
        return a;
    }

    private static JsonArray operators(State st, double lat, double lng, double radiusM) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : st.seedList("operators")) {
            JsonObject op = e.getAsJsonObject();
            double dist = State.meters(lat, lng, num(op, "lat"), num(op, "lng"));
            op.addProperty("distance", Math.round(dist));
            op.addProperty("driver_count", st.queues.getOrDefault(i(op, "id"), new ArrayList<>()).size());
            if (radiusM <= 0 || dist <= radiusM) l.add(op);
        }
        l.sort(Comparator.comparingDouble(o -> num(o, "distance")));
        return StubServer.GSON.toJsonTree(l).getAsJsonArray();
    }

    static String plainText(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").replace('đ', 'd').replace('Đ', 'D').toLowerCase(Locale.ROOT);
    }

    private static JsonArray find(State st, String key, String field, String text) {
        JsonArray a = new JsonArray();
        for (JsonElement e : st.seedList(key))
            if (!text.trim().isEmpty() && plainText(str(e.getAsJsonObject(), field)).contains(plainText(text.trim()))) a.add(e);
        return a;
    }

    private static JsonArray byId(State st, String key, String idField, String id) {
        JsonArray a = new JsonArray();
        for (JsonElement e : st.seedList(key)) if (str(e.getAsJsonObject(), idField).equals(id)) a.add(e);
        return a;
    }

    /** Help, about, terms, useful-info search and address search (from the seed's pages and places). */
    private static void content(StubServer s, State st) {
        s.pub("help/menu", r -> ok(st.seedList("help")));
        s.pub("about", r -> ok(st.seedList("about")));
        s.pub("terms-of-use", r -> ok(st.seedList("terms")));
        s.pub("help/detail/{}", r -> {
            JsonArray a = byId(st, "help", "url", "/help/detail/" + r.s("{}"));
            return a.size() == 0 ? fail("Không tìm thấy nội dung") : ok(a);
        });
        for (String p : new String[]{"search", "search-useful-info"}) s.on(p, r -> ok(find(st, "useful_info", "title", r.s("key", ""))));
        for (String p : new String[]{"search-detail", "search-detail-useful-info"}) s.on(p, r -> ok(byId(st, "useful_info", "id", r.s("id", ""))));
        s.on("maps/autocomplete", r -> ok(find(st, "places", "address", r.s("input", ""))));
        s.on("maps/place-detail", r -> {
            JsonArray a = byId(st, "places", "place_id", r.s("place_id", ""));
            return a.size() == 0 ? fail("Không tìm thấy địa điểm") : ok(a.get(0));
        });
        s.on("maps/geocoding", r -> {
            JsonObject best = nearest(st, r.d("lat"), r.d("lng"));
            return best == null ? fail("Không tìm thấy địa chỉ") : ok(list(best));
        });
        // the map cache's geocoder (ApiService names its host absolutely): a bare list, nearest known place first
        s.pub("tot/geocode", r -> {
            String[] ll = r.s("latlng", "0,0").split(",");
            JsonObject best = nearest(st, Double.parseDouble(ll[0]), Double.parseDouble(ll[1]));
            return best == null ? list() : list(best);
        });
        s.on("support/upload-image", r -> {
            if (r.files.isEmpty()) return fail("Chưa có ảnh");
            String name = r.files.keySet().iterator().next();
            return ok(o("image", st.apiUrl + "uploads/" + st.nextId() + "-" + r.s(name, "image.jpg")));
        });
        s.on("support/request-support", r -> {
            JsonObject t = StubServer.GSON.toJsonTree(r.params).getAsJsonObject();
            t.addProperty("driver_id", r.driverId());
            st.log("support", t);
            return okMsg("Gửi yêu cầu thành công", null);
        });
    }

    private static JsonObject nearest(State st, double lat, double lng) {
        JsonObject best = null;
        for (JsonElement e : st.seedList("places"))
            if (best == null || State.meters(lat, lng, num(e.getAsJsonObject(), "lat"), num(e.getAsJsonObject(), "lng"))
                    < State.meters(lat, lng, num(best, "lat"), num(best, "lng"))) best = e.getAsJsonObject();
        return best;
    }
}
