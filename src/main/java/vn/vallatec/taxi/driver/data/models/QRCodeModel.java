package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A payment QR: qr is the code content or an url (qrType "url"); traceId identifies the payment
 * request.
 */
public class QRCodeModel extends BaseModel {
    @SerializedName("qr")
    private String qr;
    /**
     * Compare it with "url" to tell whether qr is a link or the code content itself.
     */
    @SerializedName("qr_type")
    private String qrType;
    /**
     * Kept as the server's text; nothing here parses it.
     */
    @SerializedName("expired_at")
    private String expiredAt;
    @SerializedName("trace_id")
    private String traceId;

    public String getQr() { return qr; }
    public String getQrType() { return qrType; }
    public String getExpiredAt() { return expiredAt; }
    public String getTraceId() { return traceId; }
}
