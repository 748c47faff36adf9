package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the periodic active check (not wrapped in DataParser); result 1 when the driver is
 * still active. status 1 is the only state that allows taking trips.
 */
public class CheckActiveModel extends BaseModel {
    /**
     * A field missing from the reply stays 0 or null. A missing result or status therefore reads
     * as not active and not allowed to take trips.
     */
    @SerializedName("result") private int result;
    @SerializedName("message") private String message;
    @SerializedName("status") private int status;
    @SerializedName("taxi_code") private String taxiCode;
    @SerializedName("use_clock") private int useClock;
    @SerializedName("inbox_unread") private int inboxUnread;
    @SerializedName("ready_message") private String readyMessage;
    @SerializedName("unready_message") private String unreadyMessage;
    @SerializedName("register_inform") private String registerInform;

    public int getResult() { return result; }
    public String getMessage() { return message; }
    public int getStatus() { return status; }
    public String getTaxiCode() { return taxiCode; }
    public int getUseClock() { return useClock; }
    public int getInboxUnread() { return inboxUnread; }
    public String getReadyMessage() { return readyMessage; }
    public String getUnreadyMessage() { return unreadyMessage; }
    public String getRegisterInform() { return registerInform; }
}
