/*
 * Models one deposit-wallet history entry read by Gson, with two display strings, time and
 * monthYear, derived on demand from the server timestamp walletTime. Both getters parse walletTime
 * with Constants.spDateFormatServer, and getMonthYear also fills time from the same parsed date,
 * so calling it first spares getTime a second parse. A value given to setTime or setMonthYear
 * makes the matching getter return it instead of deriving one. Changing walletTime after a cache
 * is filled does not refresh that cache.
 */
package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import vn.vallatec.taxi.driver.data.models.BaseModel;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class DepositHistoryDetail extends BaseModel {
    @SerializedName("amount")
    private double amount;

    @SerializedName("balance")
    private double balance;

    @SerializedName("charge_name")
    private String chargeName;

    @SerializedName("charge_type_name")
    private String chargeTypeName;

    /**
     * Derived by getMonthYear from walletTime unless set directly; empty means not yet derived.
     */
    private String monthYear;

    @SerializedName("note")
    private String note;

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
                // On failure time holds the raw walletTime; if that is empty too, the next call
                // parses again.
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
                // Fills time from the same parsed date so a later getTime call returns it without
                // parsing.
                time = Constants.spDateFormatWallet.format(d);
            } catch (Exception e) {
                // Only monthYear falls back to the raw string here; time is left untouched and
                // getTime applies its own fallback.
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

    public String getChargeName() {
        return chargeName;
    }

    public String getChargeTypeName() {
        return chargeTypeName;
    }

    public String getNote() {
        return note;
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

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public void setChargeTypeName(String chargeTypeName) {
        this.chargeTypeName = chargeTypeName;
    }

    public void setMonthYear(String monthYear) {
        this.monthYear = monthYear;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    public void setWalletTime(String walletTime) {
        this.walletTime = walletTime;
    }
}
