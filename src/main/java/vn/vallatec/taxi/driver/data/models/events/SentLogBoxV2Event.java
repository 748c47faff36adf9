/*
 * Builds immutable box log events of four kinds, each a type code paired with either a JSON
 * payload or a message string. The static factories fix the type: kinds 1 and 2 wrap two timestamp
 * strings in a JSONObject and leave message null, while kinds 3 and 4 leave data null and put
 * their text in message. Factories 1 and 2 return null if building the JSON throws, so callers
 * must check before use.
 */
package vn.vallatec.taxi.driver.data.models.events;

import org.json.JSONObject;

public class SentLogBoxV2Event {
    private final String message;
    private final JSONObject data;
    private final int type; // 1 - Disconnect Monter Box, 2 - mất điện vận tải, 3 - Error, 4 - Update end time

    public SentLogBoxV2Event(int type, JSONObject data, String message) {
        this.type = type;
        this.data = data;
        this.message = message;
    }


    /**
     * type = 1
     */
    public static SentLogBoxV2Event genericBoxDisconnect(String disconnectAt, String reconnectAt) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("disconnect_at", disconnectAt);
            jsonObject.put("reconnect_at", reconnectAt);
            return new SentLogBoxV2Event(1, jsonObject, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * type = 2
     */
    public static SentLogBoxV2Event genericBoxPowerLoss(String powerLossAt, String powerBackOnAt) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("power_loss_at", powerLossAt);
            jsonObject.put("power_back_on_at", powerBackOnAt);
            return new SentLogBoxV2Event(2, jsonObject, null);
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * type = 3
     */
    public static SentLogBoxV2Event genericBoxError(String message) {
        return new SentLogBoxV2Event(3, null, message);
    }

    /**
     * Update end time
     */
    public static SentLogBoxV2Event genericUpdateEndTime(String time) {
        // The time string travels in message rather than data, so a consumer handling type 4 must
        // read getMessage, and getData will be null.
        return new SentLogBoxV2Event(4, null, time);
    }

    public JSONObject getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }
}
