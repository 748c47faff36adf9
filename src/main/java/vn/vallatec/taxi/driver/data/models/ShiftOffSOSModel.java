package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A shift-off SOS (the box cannot print the shift report): status 0 = waiting for the operator,
 * 1 = approved (the shift may be closed without printing), 2 = closed.
 */
public class ShiftOffSOSModel extends BaseModel {
    /**
     * The id is kept as text.
     */
    @SerializedName("sos_id") private String sosId;
    /**
     * Reads 0 when the key is absent, which means waiting for the operator.
     */
    @SerializedName("status") private int status;
    @SerializedName("created_at") private String createdAt;

    public String getSosId() { return sosId; }
    public int getStatus() { return status; }
    public String getCreatedAt() { return createdAt; }
}
