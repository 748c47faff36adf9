/*
 * Holds one withdrawal-related record that Gson fills from the date, income, money and wallet
 * keys, and builds a display string from date on first request, caching it in time.
 */
package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import vn.vallatec.taxi.driver.data.models.BaseModel;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class CallWithdrawModel extends BaseModel {
    @SerializedName("date")
    private String date;

    @SerializedName("income")
    private double income;

    @SerializedName("money")
    private double money;

    private String time;

    @SerializedName("wallet")
    private double wallet;

    public String getTime() {
        if (StringUtils.isEmpty(time)) {
            try {
                Date t = Constants.spDateFormatServer.parse(date);
                // Locale.US fixes the AM/PM marker text; the output is a two-digit day, the
                // literal "th", the month number, the year, then 12-hour time with its marker.
                time = new SimpleDateFormat("dd 'th' MM yyyy | hh:mm aa", Locale.US).format(t);
            } catch (Exception e) {
                // Any exception from parsing keeps the raw string; an empty date leaves time
                // empty, so the parse is retried on each call.
                time = date;
            }
        }

        return time;
    }

    public String getDate() {
        return date;
    }

    public double getIncome() {
        return income;
    }

    public double getMoney() {
        return money;
    }

    public double getWallet() {
        return wallet;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setWallet(double wallet) {
        this.wallet = wallet;
    }
}
