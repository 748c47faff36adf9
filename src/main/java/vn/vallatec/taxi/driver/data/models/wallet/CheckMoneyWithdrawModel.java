package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of the withdraw amount check (not wrapped in DataParser); error 0 means allowed.
 */
public class CheckMoneyWithdrawModel implements Serializable {
    @SerializedName("error")
    private int error = -1;
    @SerializedName("message")
    private String message;
    @SerializedName("money")
    private double money;

    public int getError() { return error; }
    public String getMessage() { return message; }
    public double getMoney() { return money; }
}
