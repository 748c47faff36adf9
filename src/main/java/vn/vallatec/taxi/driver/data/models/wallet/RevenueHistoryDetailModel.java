/*
 * Models the detail of one revenue-wallet entry as Gson reads it, including an optional nested
 * withdrawal request and its log list. Besides plain accessors, getTime turns the server timestamp
 * walletTime into a display string with the Constants formats and caches it in time. A value given
 * to setTime takes precedence, since getTime derives one only while time is empty. A nested object
 * or list whose key is missing from the JSON stays null, so callers check getWithdrawRequest and
 * getLogs before use.
 */
package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

import vn.vallatec.taxi.driver.data.models.BaseModel;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class RevenueHistoryDetailModel extends BaseModel {
    @SerializedName("amount")
    private double amount;

    @SerializedName("balance")
    private double balance;

    @SerializedName("cashback_text")
    private String cashbackText;

    @SerializedName("charge_name")
    private String chargeName;

    @SerializedName("charge_type_name")
    private String chargeTypeName;

    /**
     * Gson matches JSON keys exactly, so this string must stay spelled as written; changing it
     * would stop the logs from being read.
     */
    @SerializedName("widthrawHistory")
    private ArrayList<WithdrawRequest.WithdrawRequestLog> logs ;

    @SerializedName("note")
    private String note;

    @SerializedName("status")
    private int status;

    /**
     * Display cache for getTime; empty until getTime derives it or setTime sets it.
     */
    private String time;

    @SerializedName("wallet_id")
    private int walletId;

    @SerializedName("wallet_time")
    private String walletTime;

    @SerializedName("withdraw_id")
    private int withdrawId;

    /**
     * Nested WithdrawRequest from the same response; its type also supplies the element type of
     * logs.
     */
    @SerializedName("withdrawRequest")
    private WithdrawRequest withdrawRequest;

    public String getTime() {
        if (StringUtils.isEmpty(time)) {
            try {
                Date d = Constants.spDateFormatServer.parse(walletTime);
                time = Constants.spDateFormatWallet.format(d);
            } catch (Exception e) {
                // A parse failure caches the raw walletTime; when that is null or empty, time
                // stays empty and later calls parse again.
                time = walletTime;
            }
        }
        return time;
    }

    public double getAmount() {
        return amount;
    }

    public double getBalance() {
        return balance;
    }

    public String getCashbackText() {
        return cashbackText;
    }

    public String getChargeName() {
        return chargeName;
    }

    public String getChargeTypeName() {
        return chargeTypeName;
    }

    public ArrayList<WithdrawRequest.WithdrawRequestLog> getLogs() {
        return logs;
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

    public int getWithdrawId() {
        return withdrawId;
    }

    public WithdrawRequest getWithdrawRequest() {
        return withdrawRequest;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCashbackText(String cashbackText) {
        this.cashbackText = cashbackText;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public void setChargeTypeName(String chargeTypeName) {
        this.chargeTypeName = chargeTypeName;
    }

    public void setLogs(ArrayList<WithdrawRequest.WithdrawRequestLog> logs) {
        this.logs = logs;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setWithdrawId(int withdrawId) {
        this.withdrawId = withdrawId;
    }

    public void setWithdrawRequest(WithdrawRequest withdrawRequest) {
        this.withdrawRequest = withdrawRequest;
    }
}
