/*
 * Holds the merchant, order, QR code and token values Gson reads from a top-up response, plus a
 * string stored as url. It has no derived values: each getter returns the field as deserialized
 * and each setter overwrites it. An absent string key leaves its field null, while a missing
 * app_id reads as 0.
 */
package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;

public class TopUpDepositModel extends BaseModel {
    @SerializedName("app_id")
    private int appId;

    @SerializedName("merchant_code")
    private String merchantCode;

    @SerializedName("merchant_name")
    private String merchantName;

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("qrcode")
    private String qrcode;

    @SerializedName("token")
    private String token;

    /**
     * Read from the JSON key data, not url, so renaming the field does not affect parsing, but
     * changing the annotation changes which key is read.
     */
    @SerializedName("data")
    private String url;

    public int getAppId() {
        return appId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
