package vn.vallatec.taxi.driver.server;

import com.google.gson.JsonObject;

/** Tests' stand-in for a customer who pays a pending top-up (MoMo/ZaloPay QR) outside the app. */
public final class TopUps {

    private TopUps() {
    }

    /** Pays the newest unpaid top-up; returns its order id. */
    public static String payLast(StubServer s) {
        String last = null;
        synchronized (s.state) {
            for (JsonObject t : s.state.topups.values())
                if (t.get("paid").getAsInt() == 0 && (last == null || id(t.get("order_id").getAsString()) > id(last))) last = t.get("order_id").getAsString();
        }
        if (last == null || !s.completeTopUp(last)) throw new AssertionError("no pending top-up");
        return last;
    }

    private static long id(String orderId) {
        return Long.parseLong(orderId.substring(2));
    }
}
