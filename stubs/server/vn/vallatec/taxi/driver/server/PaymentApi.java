// Part of the stand-in for the taxi company's backend (not served): PaymentApi of the in-memory server that StubServer runs.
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
import static vn.vallatec.taxi.driver.server.TripApi.ride;
import static vn.vallatec.taxi.driver.server.TripApi.total;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Invoice and payment of a trip: invoice, surcharge, cash, QR, linked card (tokenization), request-pay,
 * MCC card swipe, SmartPOS, the customer's wallet QR scanned by the driver, vouchers. Vouchers, wallets and
 * MCC cards come from the seed ("vouchers", "wallets", "mcc_cards") and change in place.
 */
final class PaymentApi {

    private PaymentApi() {
    }

    static void register(StubServer s) {
        State st = s.state;
        ride(s, "payment/invoice", (r, ride) -> {
            if ("0".equals(r.s("payment_tokenization")) && i(ride, "payment_status") != 1) st.method(ride, 1);
            return ok(list(invoice(st, ride)));
        });
        ride(s, "payment/surcharge/update", (r, ride) -> {
            String e = payable(ride);
            if (e != null) return fail(e);
            if (r.d("surcharge") < 0) return fail("Phụ thu không hợp lệ");
            ride.addProperty("money_surcharge", r.d("surcharge"));
            ride.addProperty("surcharge_note", r.s("note", ""));
            return okMsg("Đã cập nhật phụ thu", null);
        });
        ride(s, "payment/by-cash", (r, ride) -> {
            String e = payable(ride);
            if (e != null) return fail(e);
            double amount = collect(st, ride, r);
            st.paid(ride, amount, r.i("method_id") > 0 ? r.i("method_id") : 1);
            return okMsg("Thanh toán thành công", o("money_final", amount));
        });
        for (String p : new String[]{"payment/qr-code/generate", "payment/update-and-generate-qr"})
            ride(s, p, (r, ride) -> {
                String e = payable(ride);
                if (e != null) return fail(e);
                double amount = collect(st, ride, r);
                JsonObject pay = st.newPayment(ride, amount, r.i("method_id"));
                return ok(list(o("qr", "000201010212|" + str(pay, "trace_id") + "|" + (long) amount, "qr_type", "text",
                        "expired_at", State.fmt(System.currentTimeMillis() + 600_000), "trace_id", str(pay, "trace_id"))));
            });
        s.on("payment/check-status", r -> paymentStatus(st, r.s("request_id", ""), r.s("trace_id")));
        s.on("payment/pay-status", r -> paymentStatus(st, r.s("request_id", ""), r.s("pay_request_id")));
        ride(s, "payment/qr-code/cancel", (r, ride) -> {
            JsonObject p = st.payment(str(ride, "messageid"), null);
            if (p == null || i(p, "paid") == 1) return fail("Không có giao dịch để huỷ");
            p.addProperty("cancelled", 1);
            return ok();
        });
        ride(s, "payment/request-pay", (r, ride) -> {
            String e = payable(ride);
            if (e != null) return o("error", 1, "message", e);
            JsonObject p = st.newPayment(ride, r.d("amount") > 0 ? r.d("amount") : total(ride), r.i("method_id"));
            long now = System.currentTimeMillis() / 1000;
            return o("error", 0, "message", "", "data", list(o("pay_request_id", str(p, "trace_id"), "payment_status", 0,
                    "time_countdown", now + 600, "time_show_cash", now + 420, "polling_interval", 5)));
        });
        // linked card: "amount" is the invoice surcharge (the server charges the trip total); a card with a PIN needs it
        ride(s, "payment/by-tokenization", (r, ride) -> {
            Object e = tokenizable(ride, r);
            if (e != null) return e;
            String pin = str(ride, "card_pin"), sent = r.s("pin", "");
            if (!pin.isEmpty() && !pin.equals(sent))
                return o("error", 0, "message", "", "data", list(o("payment_confirm_required", 1, "payment_status", 0,
                        "confirm_message", "Vui lòng nhập mã PIN thẻ của khách hàng", "pin_wrong_message", sent.isEmpty() ? "" : "Mã PIN không đúng")));
            double amount = total(ride);
            JsonObject pay = st.newPayment(ride, amount, r.i("method_id"));
            pay.addProperty("paid", 1);
            st.paid(ride, amount, r.i("method_id"));
            return o("error", 0, "message", "Thanh toán thành công", "data", list(o("pay_request_id", str(pay, "trace_id"),
                    "payment_confirm_required", 0, "payment_status", 1, "polling_interval", 5)));
        });
        // the request goes to the customer's app; it is paid when the customer confirms (StubServer.customerPays)
        ride(s, "payment/pay-request", (r, ride) -> {
            Object e = tokenizable(ride, r);
            if (e != null) return e;
            JsonObject pay = st.newPayment(ride, total(ride), r.i("method_id"));
            long now = System.currentTimeMillis() / 1000;
            return o("error", 0, "message", "", "data", list(o("pay_request_id", str(pay, "trace_id"), "payment_confirm_required", 0,
                    "payment_status", 0, "time_countdown", now + 300, "polling_interval", 5)));
        });
        // paid with an amount fixed before the meter was read: the meter fare is recorded, the excess is due as surcharge
        ride(s, "payment/tokenization/money-estimate", (r, ride) -> {
            if (i(ride, "status") >= State.FINISHED) return fail("Cuốc xe đã kết thúc");
            if (i(ride, "payment_status") != 1) return fail("Cuốc xe chưa thanh toán");
            if (r.d("money_estimate") <= 0) return fail("Cước phí không hợp lệ");
            ride.addProperty("money_taxi", r.d("money_estimate"));
            ride.addProperty("money_extra", Math.max(0, r.d("money_estimate") - num(ride, "money_final")));
            return okMsg("Đã cập nhật cước phí", null);
        });
        ride(s, "payment/invoice/upload", (r, ride) -> {
            if (r.files.isEmpty()) return fail("Chưa có ảnh hoá đơn");
            ride.add("mcc_invoice", o("invoice_number", r.s("invoice_number", ""), "card_number", r.s("card_number", ""), "bytes", r.files.values().iterator().next()));
            return okMsg("Đã tải lên hoá đơn", null);
        });
        // MCC card read on the terminal: charged at once; the driver is told over the socket
        ride(s, "payment/mcc/create", (r, ride) -> {
            String e = payable(ride);
            if (e != null) return fail(e);
            JsonObject card = find(st, "mcc_cards", "card_number", r.s("card_number", ""));
            if (card == null || !str(card, "exp_date").equals(r.s("exp_date", "")) || !str(card, "card_name").equalsIgnoreCase(r.s("card_name", "").trim()))
                return fail("Thẻ không hợp lệ");
            if (r.d("surcharge") > 0) ride.addProperty("money_surcharge", r.d("surcharge"));
            double amount = r.d("money_final") > 0 ? r.d("money_final") : total(ride);
            if (num(card, "balance") < amount) return fail("Số dư thẻ không đủ");
            card.addProperty("balance", num(card, "balance") - amount);
            JsonObject pay = st.newPayment(ride, amount, 13);
            pay.addProperty("paid", 1);
            st.paid(ride, amount, 13);
            s.hub.emit(str(ride, "driver_id"), "message", o("content", "Thẻ MCC đã thanh toán " + State.money(amount)));
            return ok(list(o("trace_id", str(pay, "trace_id"))));
        });
        ride(s, "payment/smartpos/start", (r, ride) -> {
            String e = payable(ride);
            if (e != null) return fail(e);
            ride.add("smartpos", o("billing_id", r.i("billing_id"), "amount", r.d("amount")));
            return ok();
        });
        // the terminal's result: "00" is paid
        ride(s, "payment/smartpos/end", (r, ride) -> {
            JsonObject pos = ride.getAsJsonObject("smartpos");
            if (pos == null || i(pos, "billing_id") != r.i("billing_id")) return fail("Chưa khởi tạo giao dịch POS");
            ride.remove("smartpos");
            String status = r.s("payment_status", "-1");
            if ("00".equals(status) && r.d("amount") > 0 && i(ride, "payment_status") != 1) {
                st.paid(ride, r.d("amount"), r.i("billing_id"));
                return ok(list(o("payment_status", "00", "payment_message", "Thanh toán thành công " + State.money(r.d("amount")))));
            }
            return ok(list(o("payment_status", status, "payment_message", "Giao dịch chưa thành công")));
        });
        ride(s, "payment/smartpos/mcc/refund", (r, ride) -> {
            if (i(ride, "payment_status") != 1 || i(ride, "payment_method_id") != 13) return fail("Cuốc xe không thanh toán bằng thẻ MCC");
            if (!"00".equals(r.s("status"))) return fail("Hoàn tiền không thành công");
            ride.addProperty("mcc_refunded", 1);
            return okMsg("Đã hoàn tiền", null);
        });
        // the driver scans the customer's wallet QR (its card token)
        ride(s, "payment/driver-scan", (r, ride) -> {
            String e = payable(ride);
            if (e != null) return fail(e);
            JsonObject w = find(st, "wallets", "card_token", r.s("card_token", ""));
            if (w == null) return fail("Mã ví không hợp lệ");
            if (!str(w, "pin").isEmpty() && !str(w, "pin").equals(r.s("card_pin", ""))) return fail("Mã PIN không đúng");
            double amount = r.d("amount") > 0 ? r.d("amount") : total(ride);
            if (num(w, "balance") < amount) return fail("Số dư ví không đủ");
            w.addProperty("balance", num(w, "balance") - amount);
            JsonObject pay = st.newPayment(ride, amount, 12);
            pay.addProperty("paid", 1);
            st.paid(ride, amount, 12);
            return okMsg("Thanh toán thành công " + State.money(amount), list(o("trace_id", str(pay, "trace_id"))));
        });
        ride(s, "v2/loyalty/voucher-check", (r, ride) -> {
            JsonObject v = find(st, "vouchers", "qrdata", r.s("card_token", ""));
            if (v == null) return fail("Voucher không tồn tại");
            if (!str(v, "request_id").isEmpty() && !str(v, "request_id").equals(str(ride, "messageid"))) return fail("Voucher đã được sử dụng");
            if (!str(v, "pin").isEmpty() && !str(v, "pin").equals(r.s("pin", ""))) return fail("Mã PIN không đúng");
            return ok(list(pick(v, "card_number", "balance", "qrdata")));
        });
        // the set of vouchers of the trip is replaced; the checksum is md5(codes + total + card numbers + amounts + request id)
        ride(s, "v2/loyalty/voucher-apply", (r, ride) -> {
            String e = payable(ride);
            if (e != null) return fail(e);
            String codes = r.s("card_token", ""), id = str(ride, "messageid");
            if (!State.md5(codes + r.s("total_money", "") + r.s("card_num", "") + r.s("amount", "") + id).equalsIgnoreCase(r.s("checksum", "")))
                return fail("Dữ liệu voucher không hợp lệ");
            double sum = 0;
            JsonArray use = new JsonArray();
            for (String c : codes.isEmpty() ? new String[0] : codes.split(",")) {
                JsonObject v = find(st, "vouchers", "qrdata", c);
                if (v == null || (!str(v, "request_id").isEmpty() && !str(v, "request_id").equals(id))) return fail("Voucher " + c + " không dùng được");
                use.add(v);
                sum += num(v, "balance");
            }
            for (JsonElement v : data(st, "vouchers")) if (str(v.getAsJsonObject(), "request_id").equals(id)) v.getAsJsonObject().remove("request_id");
            for (JsonElement v : use) v.getAsJsonObject().addProperty("request_id", id);
            ride.addProperty("money_evoucher", sum);
            return okMsg(use.size() == 0 ? "Đã bỏ voucher" : "Đã áp dụng voucher " + State.money(sum), null);
        });
    }

    /** Null when the trip can be paid now, else why not. */
    static String payable(JsonObject ride) {
        if (i(ride, "status") == State.CANCELLED) return "Cuốc xe đã huỷ";
        if (i(ride, "payment_status") == 1) return "Cuốc xe đã thanh toán";
        if (i(ride, "status") < State.ACCEPTED) return "Cuốc xe chưa được nhận";
        return null;
    }

    /** The amount to collect: the app's amount (which includes the surcharge it sends) or the trip total (the fare table's when no fare is known yet). */
    static double collect(State st, JsonObject ride, StubServer.Req r) {
        if (r.d("subcharge") > 0) ride.addProperty("money_surcharge", r.d("subcharge"));
        if (num(ride, "money_taxi") <= 0) ride.addProperty("money_taxi", State.fare(st.fareOf(r.driver), num(ride, "km") * 1000));
        return r.d("amount") > 0 ? r.d("amount") : total(ride);
    }

    private static Object tokenizable(JsonObject ride, StubServer.Req r) {
        String e = payable(ride);
        if (e != null) return o("error", 1, "message", e, "dialog_type", 0);
        if (!ride.has("card_linked") || !ride.get("card_linked").getAsBoolean())
            return o("error", 1, "message", "Khách hàng chưa liên kết thẻ", "dialog_type", 1);
        if (r.d("amount") > 0) ride.addProperty("money_surcharge", r.d("amount"));
        return null;
    }

    static JsonArray data(State st, String key) {
        if (!st.seed.has(key)) st.seed.add(key, new JsonArray());
        return st.seed.getAsJsonArray(key);
    }

    static JsonObject find(State st, String key, String field, String value) {
        for (JsonElement e : data(st, key)) if (!value.isEmpty() && str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject invoice(State st, JsonObject r) {
        JsonObject inv = pick(r, "money_taxi", "money_estimate", "money_surcharge", "promo_value", "money_evoucher", "money_discount_2way",
                "km", "payment_status", "payment_method_id", "payment_method_name", "fullname", "phone", "address", "address_end");
        inv.addProperty("request_id", (long) num(r, "messageid"));
        inv.addProperty("money_final", i(r, "payment_status") == 1 ? num(r, "money_final") : total(r));
        JsonArray use = new JsonArray();
        for (JsonElement b : st.seedList("billings")) if (i(r, "walk_in") == 0 || i(b.getAsJsonObject(), "id") == 1) use.add(b);
        inv.add("billings", use);
        inv.add("alerts", r.has("alerts") ? r.get("alerts").deepCopy() : new JsonArray());
        return inv;
    }

    private static JsonObject paymentStatus(State st, String rideId, String traceId) {
        JsonObject p = st.payment(rideId, traceId);
        if (p == null) return fail("Không tìm thấy giao dịch");
        return ok(list(o("payment_status", String.valueOf(i(p, "paid")), "trace_id", str(p, "trace_id"), "amount", num(p, "amount"),
                "payment_message", i(p, "paid") == 1 ? "Khách hàng đã thanh toán" : "Đang chờ khách hàng thanh toán")));
    }
}
