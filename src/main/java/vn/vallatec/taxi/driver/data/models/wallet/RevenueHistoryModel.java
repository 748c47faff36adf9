/*
 * Models one revenue-wallet history entry read by Gson and derives two display strings from the
 * server timestamp walletTime on demand. getTime and getMonthYear both parse walletTime with
 * Constants.spDateFormatServer, and getMonthYear fills time from the same parsed date as well.
 * Neither cache has a setter, and changing walletTime through setWalletTime after a cache is
 * filled leaves the cached strings as they were.
 */
package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import vn.vallatec.taxi.driver.data.models.BaseModel;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class RevenueHistoryModel extends BaseModel {
    @SerializedName("amount")
    private double amount;

    @SerializedName("balance")
    private double balance;

    /**
     * Cache for getMonthYear, formatted with Constants.spDateFormatMMMYYYY.
     */
    private String monthYear;

    @SerializedName("note")
    private String note;

    @SerializedName("status")
    private int status;

    private String time;

    @SerializedName("wallet_id")
    private int walletId;

    @SerializedName("wallet_time")
    private String walletTime;

    public String getTime() {
        if (StringUtils.isEmpty(time)) {
            try {
                Date d = Constants.spDateFormatServer.parse(walletTime);
                time = Constants.spDateFormatWallet.format(d);
            } catch (Exception e) {
                time = walletTime;
            }
        }
        return time;
    }

    public String getMonthYear() {
        if (StringUtils.isEmpty(monthYear)) {
            try {
                Date d = Constants.spDateFormatServer.parse(walletTime);
                monthYear = Constants.spDateFormatMMMYYYY.format(d);
                // Filling time here means a getTime call after getMonthYear reuses this result
                // rather than parsing again.
                time = Constants.spDateFormatWallet.format(d);
            } catch (Exception e) {
                // Only monthYear takes the raw fallback; time stays empty, so getTime repeats the
                // parse and applies its own fallback.
                monthYear = walletTime;
            }
        }
        return monthYear;
    }

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public String getNote() {
        return note;
    }

    public int getStatus() {
        return status;
    }

    public int getWalletId() {
        return walletId;
    }

    public String getWalletTime() {
        return walletTime;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    public void setWalletTime(String walletTime) {
        this.walletTime = walletTime;
    }
}
