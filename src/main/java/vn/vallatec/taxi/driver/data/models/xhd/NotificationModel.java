/*
 * Holds one notification from JSON and identifies it by id: equals and hashCode both use only id,
 * and equals also accepts a bare String id. The server timestamp in create_time is converted once
 * through VindotcomUtils and cached in createTime.
 */
package vn.vallatec.taxi.driver.data.models.xhd;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import java.io.Serializable;

import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class NotificationModel implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("body")
    private String body;

    @SerializedName("title")
    private String title;

    @SerializedName("type")
    private int type;

    @SerializedName("booking_id")
    private String bookingId;

    @SerializedName("create_time")
    private String create_time;

    /**
     * Cache of the converted create_time; empty or null means it has not been converted yet.
     */
    private String createTime;

    @SerializedName("is_read")
    private int isRead;

    @SerializedName("request_id")
    private String requestId;

    public NotificationModel() {}

    public NotificationModel(String id) {
        this.id = id;
    }

    /**
     * Converts on the first call that finds the cache empty, and afterwards returns the cached
     * text.
     */
    public String getCreateTime() {
        if (StringUtils.isEmpty(createTime)) {
            createTime = VindotcomUtils.convertTimeServerToClient(create_time);
        }
        return createTime;
    }




    @Override
    public boolean equals(Object o) {

        if (this == o) return true;

        // A String argument is compared with id directly, so a model equals its own id string.
        if (o instanceof String) {
            return ((String) o).equals(this.id);
        }

        if (o == null || getClass() != o.getClass()) return false;
        NotificationModel that = (NotificationModel) o;

        // Requires this.id to be non-null; a model built without an id throws NullPointerException
        // here.
        return this.id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public String getBody() {
        return body;
    }

    public String getBookingId() {
        return bookingId;
    }

    public String getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Types 21, 22 and 23 give 1 and every other type gives 2; for example, type 22 yields 1 and
     * type 20 yields 2.
     */
    public int getTypeBooking() {
        if (type == 21 || type == 22 || type == 23) {
            return 1;
        }
        return 2;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    /**
     * Stores the server-format text in create_time, not in the cache, so a value already converted
     * by getCreateTime is kept.
     */
    public void setCreateTime(String createTime) {
        this.create_time = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

}
