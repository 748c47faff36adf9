package vn.weldalia.entities;

import android.util.Base64;
import android.util.Log;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Lớp này cung cấp tất cả các thông tin
 * liên quan đến đơn hàng cần đem lửi ZaloPay để thanh toán.
 *
 *@see OrderData#toJSON()
 */
public class OrderData {

    /**
     * The transaction token of a transaction.
     */
    String zpTranstoken;
    long expirationTime;
    int appId;
    String packageName;

    public OrderData(String zpToken, long expTime, int appId, String pkName) {
        this.zpTranstoken = zpToken;
        this.expirationTime = expTime;
        this.appId = appId;
        this.packageName = pkName;
    }

    /**
     * Chuyển thông tin {@link #appId},{@link #packageName},{@link #zpTranstoken},{@link #expirationTime} thành một JSONString.
     *
     * @return {@link JSONObject#toString()}
     */
    public String toJSON() {
        // Stays empty if any step throws. For example, a null packageName fails at getBytes and
        // the caller receives "" after the error is logged.
        String string = "";
        JSONObject joTransInfo = new JSONObject();
        try {
            // The payment URI is Base64-encoded with NO_WRAP, so the JSON value has no embedded
            // line breaks.
            String uri = String.format(Locale.getDefault(), "zalopay.api.v2://pay?appid=%1$d&zptranstoken=%2$s", getAppId(), getZpTranstoken());
            byte[] uriBinary = uri.getBytes("UTF-8");
            String uriB64 = Base64.encodeToString(uriBinary, Base64.NO_WRAP);
            joTransInfo.put("uri", uriB64);
            // The expiration time is stored as a raw number and is not encoded like the other
            // fields.
            joTransInfo.put("time", getExpirationTime());
            String pkeN = getPackageName();
            // The package name is Base64-encoded the same way as the URI.
            byte[] pkeNBinary = pkeN.getBytes("UTF-8");
            String b64PkeN = Base64.encodeToString(pkeNBinary, Base64.NO_WRAP);
            joTransInfo.put("packageName", b64PkeN);
            Log.d("ZPDK", String.format("MerchantInfo: %s", joTransInfo.toString()));
            string = joTransInfo.toString();
        } catch (Exception e) {
            Log.d("ZPDK", String.format("Error: %s", e.getMessage()));
        }

        return string;
    }

    private int getAppId() {
        return appId;
    }

    private long getExpirationTime() {
        return expirationTime;
    }

    private String getZpTranstoken() {
        return zpTranstoken;
    }

    public String getPackageName() {
        return packageName;
    }
}
