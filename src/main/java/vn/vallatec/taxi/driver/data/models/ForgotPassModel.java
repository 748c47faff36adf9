package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the forgot-password steps; result 1 means success.
 */
public class ForgotPassModel extends BaseModel {
    /**
     * Defaults to 0 when absent, which reads as failure.
     */
    @SerializedName("result")
    private int result;
    @SerializedName("message")
    private String message;

    public int getResult() { return result; }
    public String getMessage() { return message; }
}
