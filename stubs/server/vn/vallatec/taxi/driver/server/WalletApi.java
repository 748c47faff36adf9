// Part of the stand-in for the taxi company's backend (not served): WalletApi of the in-memory server that StubServer runs.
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
import java.util.List;

/** Deposit (escrow) wallet, revenue wallet, top-ups, withdrawals, wallet support and business statistics. */
final class WalletApi {

    private WalletApi() {
    }

    static final String[] ENTRY = {"wallet_id", "amount", "balance", "note", "charge_name", "charge_type_name", "wallet_time", "status"};

    static void register(StubServer s) {
        State st = s.state;
        s.on("v2/wallet/summary", r -> ok(list(summary(st, r.driverId()))));
        s.on("v2/wallet/income/info", r -> ok(list(summary(st, r.driverId()))));
        s.on("wallet/setting", r -> ok(st.seed.get("wallet_setting")));
        s.on("wallet/billing-type", r -> ok(st.seedList("deposit_billings")));
        s.on("wallet/check-password", r -> password(r)
                ? o("error", 0, "result", 1, "message", "", "data", r.s("password")) : fail("Mật khẩu ví không đúng"));
        s.on("wallet/topup", r -> {
            if (!password(r)) return fail("Mật khẩu ví không đúng");
            if (r.i("billing_type_id") != 10) return fail("Phương thức nạp tiền không hỗ trợ");
            String bad = limits(st, "wallet", r.d("money"));
            if (bad != null) return fail(bad);
            if (st.balance(r.driverId(), "income") < r.d("money")) return fail("Số dư ví doanh thu không đủ");
            long now = System.currentTimeMillis();
            st.addEntry(r.driverId(), "income", -r.d("money"), "Chuyển sang ví ký quỹ", "Nạp ví ký quỹ", "Trừ tiền", now);
            st.addEntry(r.driverId(), "deposit", r.d("money"), "Nạp từ ví doanh thu", "Nạp tiền", "Cộng tiền", now);
            return okMsg("Nạp tiền thành công", moved(st, r.driverId(), r.d("money")));
        });
        for (String[] m : new String[][]{{"momo", "11", "MoMo"}, {"zalopay", "5", "ZaloPay"}, {"vnpay", "4", "VNPay"}})
            s.on("wallet/topup/" + m[0] + "/create", r -> {
                String bad = limits(st, "wallet", r.d("amount"));
                if (bad != null) return fail(bad);
                JsonObject t = st.newTopUp(r.driver, Integer.parseInt(m[1]), r.d("amount"));
                String order = str(t, "order_id");
                return ok(list(o("order_id", order, "token", "zp" + State.md5(order).substring(0, 16), "app_id", 2553, "merchant_code", "SM" + m[0].toUpperCase(),
                        "merchant_name", m[2], "qrcode", m[0] + "://pay?order=" + order + "&amount=" + (long) r.d("amount"),
                        "data", st.apiUrl + "wallet/topup/web-pay?order_id=" + order)));
            });
        // the payment web page of the stand-in (VNPay opens it): paying completes the top-up and returns to the app's deep link
        s.pub("wallet/topup/web-pay", r -> new StubServer.Redirect("tot://payment/vnpay?error=" + (st.completeTopUp(r.s("order_id", "")) ? 0 : 1)));
        s.on("wallet/topup/check-status", r -> {
            JsonObject t = st.topups.get(r.s("topup_id", ""));
            if (t == null || !str(t, "driver_id").equals(r.driverId())) return fail("Giao dịch không tồn tại");
            return ok(list(o("payment_status", i(t, "paid"), "order_id", str(t, "order_id"), "amount", num(t, "amount"))));
        });
        s.on("wallet/topup/momo/pay", r -> {
            JsonObject t = st.topups.get(r.s("order_id", ""));
            if (t == null || r.s("app_data", "").isEmpty() || num(t, "amount") != r.d("amount")) return fail("Giao dịch không hợp lệ");
            st.completeTopUp(r.s("order_id"));
            return okMsg("Nạp tiền thành công", null);
        });
        s.on("v2/wallet/list", r -> ok(entries(st, r.driverId(), "deposit", r.i("page"), r.i("number"), e -> true)));
        s.on("v2/wallet/detail", r -> {
            JsonObject e = st.entry(r.driverId(), r.i("wallet_id"));
            return e == null ? fail("Giao dịch không tồn tại") : ok(list(pick(e, ENTRY)));
        });
        s.on("v2/wallet/income/list", r -> {
            int type = r.i("income_type"), pending = r.i("income_pending");
            String month = r.s("income_month", "");
            return ok(entries(st, r.driverId(), "income", r.i("page"), r.i("number"), e ->
                    (type == 0 || (type == 1 && num(e, "amount") > 0) || (type == 2 && num(e, "amount") < 0) || (type == 3 && i(e, "status") == 2))
                            && (pending == 0 || (pending == 1 && num(e, "amount") > 0) || (pending == 2 && e.has("withdraw_id")))
                            && (month.isEmpty() || month.equals(str(e, "wallet_time").substring(5, 7) + "/" + str(e, "wallet_time").substring(0, 4)))));
        });
        s.on("v2/wallet/income/detail", r -> {
            JsonObject e = st.entry(r.driverId(), r.i("wallet_id"));
            if (e == null) return fail("Giao dịch không tồn tại");
            JsonObject m = pick(e, ENTRY);
            m.addProperty("cashback_text", "");
            if (e.has("withdraw_id")) {
                m.add("withdraw_id", e.get("withdraw_id"));
                m.add("withdrawRequest", o("is_fail", i(e, "status") == 2 ? 1 : 0, "note", str(e, "note")));
                m.add("widthrawHistory", list(o("note", "Tạo yêu cầu rút tiền", "process", 1, "status_name", "Đã tạo"),
                        o("note", i(e, "status") == 0 ? "Đang chờ duyệt" : "Đã xử lý", "process", i(e, "status") == 0 ? 0 : 1,
                                "status_name", i(e, "status") == 0 ? "Chờ duyệt" : i(e, "status") == 2 ? "Từ chối" : "Đã chuyển")));
            }
            return ok(list(m));
        });
        s.on("wallet/income/banks", r -> ok(r.driver.has("banks") ? r.driver.get("banks") : new JsonArray()));
        s.on("wallet/income/check-money", r -> {
            String bad = withdrawable(st, r);
            return bad != null ? o("error", 1, "message", bad)
                    : o("error", 0, "message", "", "money", r.d("money"), "fee", fee(st, r), "money_receive", r.d("money") - (r.i("fee_type") == 2 ? 0 : fee(st, r)));
        });
        s.on("wallet/income/withdrawal", r -> {
            if (!password(r)) return fail("Mật khẩu ví không đúng");
            String bad = withdrawable(st, r);
            if (bad != null) return fail(bad);
            boolean bank = false;
            if (r.driver.has("banks")) for (JsonElement b : r.driver.getAsJsonArray("banks")) bank |= i(b.getAsJsonObject(), "id") == r.i("driver_bank_id");
            if (!bank) return fail("Tài khoản ngân hàng không hợp lệ");
            double out = r.d("money") + (r.i("fee_type") == 2 ? fee(st, r) : 0);
            JsonObject e = st.addEntry(r.driverId(), "income", -out, "Rút tiền về tài khoản ngân hàng", "Rút tiền", "Trừ tiền", System.currentTimeMillis());
            e.addProperty("withdraw_id", (int) st.nextId());
            e.addProperty("status", 0);
            return okMsg("Đã tạo yêu cầu rút tiền", moved(st, r.driverId(), r.d("money")));
        });
        s.on("wallet/support/type", r -> ok(st.seedList("wallet_support_types")));
        for (String p : new String[]{"wallet/support", "wallet/income/support"})
            s.on(p, r -> {
                if (r.s("content", "").trim().length() < 5) return fail("Nội dung quá ngắn");
                JsonObject t = StubServer.GSON.toJsonTree(r.params).getAsJsonObject();
                t.addProperty("driver_id", r.driverId());
                st.log(p, t);
                return okMsg("Gửi yêu cầu thành công", null);
            });
        s.on("wallet/statistic-business/get-billings-by-province", r -> ok(st.seedList("billings")));
        s.on("wallet/statistic-business/get-data-by-days", r -> {
            String from = isoDay(r.s("start_date", "")), to = isoDay(r.s("end_date", ""));
            int method = r.i("payment_method_id");
            JsonArray trips = new JsonArray();
            int nCash = 0, nOther = 0;
            double cash = 0, cashKm = 0, cashSurcharge = 0, other = 0, otherSurcharge = 0, income = 0, fee = 0;
            for (JsonObject x : st.ridesOf(r.driverId())) {
                String day = str(x, "time_out").length() >= 10 ? str(x, "time_out").substring(0, 10) : "";
                if (i(x, "status") != State.FINISHED || day.compareTo(from) < 0 || day.compareTo(to) > 0) continue;
                if (method > 0 && i(x, "payment_method_id") != method) continue;
                double m = num(x, "money_final");
                fee += num(x, "commission");
                if (State.isCash(x)) {
                    nCash++;
                    cash += m;
                    cashKm += num(x, "money_taxi");
                    cashSurcharge += num(x, "money_surcharge");
                } else {
                    nOther++;
                    other += m;
                    otherSurcharge += num(x, "money_surcharge");
                    income += num(x, "revenue");
                }
                trips.add(o("request_id", (long) num(x, "messageid"), "request_end_at", str(x, "time_out"), "cheating_status", 0,
                        "phithue", num(x, "commission"), "tongthu", m));
            }
            JsonObject sum = o("v_total_rq_tmat", nCash, "v_total_dt_tmat", cash, "v_total_dt_tt_tmat", cash, "v_total_dt_km_tmat", cashKm,
                    "v_total_phuphi_tmat", cashSurcharge, "v_total_rq_ktmat", nOther, "v_total_dt_ktmat", other, "v_total_dt_ktmat_tong", other,
                    "v_total_dt_ktmat_phuphi", otherSurcharge, "v_total_dt_ktmat_tip", 0, "v_total_dt_cong_vi_dthu", income,
                    "v_total_dt_cong_vi_dthu_choduyet", 0, "v_total_dt_cong_vi_dthu_daduyet", income, "v_total_dt_cong_vi_dthu_daduyet_rut", 0,
                    "v_total_phithue_cuocxe", fee, "v_total_phi_pttt_cuocxe", 0, "v_total_phi_cuocxe", fee, "v_total_thue_cuocxe", 0);
            return ok(list(o("summary", sum, "trips", trips)));
        });
    }

    /** WalletModel: deposit balance, revenue balance, what can be withdrawn and what is waiting. */
    static JsonObject summary(State st, String driverId) {
        double income = st.balance(driverId, "income");
        return o("wallet", st.balance(driverId, "deposit"), "income", income + st.pendingWithdraw(driverId),
                "income_withdraw", Math.max(income, 0), "income_pending", st.pendingWithdraw(driverId));
    }

    /** CallWithdrawModel after a transfer. */
    private static JsonObject moved(State st, String driverId, double money) {
        return o("date", State.fmt(System.currentTimeMillis()), "money", money, "income", st.balance(driverId, "income"), "wallet", st.balance(driverId, "deposit"));
    }

    /** The wallet password is the log-in password unless the seed gives the driver a wallet_password_md5. */
    private static boolean password(StubServer.Req r) {
        String p = r.driver.has("wallet_password_md5") ? str(r.driver, "wallet_password_md5") : str(r.driver, "password_md5");
        return State.samePassword(r.s("password"), p);
    }

    private static String limits(State st, String wallet, double money) {
        JsonObject l = st.seed.getAsJsonObject("wallet_setting").getAsJsonObject(wallet);
        if (money < num(l, "money_min") || money > num(l, "money_max")) return "Số tiền phải từ " + State.money(num(l, "money_min")) + " đến " + State.money(num(l, "money_max"));
        if (num(l, "money_step") > 0 && money % num(l, "money_step") != 0) return "Số tiền phải là bội số của " + State.money(num(l, "money_step"));
        return null;
    }

    private static double fee(State st, StubServer.Req r) {
        return num(st.seed, "withdraw_fee");
    }

    private static String withdrawable(State st, StubServer.Req r) {
        String bad = limits(st, "income", r.d("money"));
        if (bad != null) return bad;
        double need = r.d("money") + (r.i("fee_type") == 2 ? fee(st, r) : 0);
        return st.balance(r.driverId(), "income") < need ? "Số dư có thể rút không đủ" : null;
    }

    interface Filter {
        boolean keep(JsonObject e);
    }

    private static JsonArray entries(State st, String driverId, String kind, int page, int number, Filter f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : st.entries) if (str(e, "driver_id").equals(driverId) && str(e, "kind").equals(kind) && f.keep(e)) l.add(0, e);
        JsonArray a = new JsonArray();
        int size = number > 0 ? number : 10, from = (Math.max(page, 1) - 1) * size;
        for (int k = from; k < l.size() && k < from + size; k++) a.add(pick(l.get(k), ENTRY));
        return a;
    }

    /** yyyy-MM-dd from yyyy-MM-dd or dd/MM/yyyy. */
    static String isoDay(String d) {
        String[] p = d.split("/");
        return p.length == 3 ? p[2] + "-" + p[1] + "-" + p[0] : d.length() >= 10 ? d.substring(0, 10) : d;
    }
}
