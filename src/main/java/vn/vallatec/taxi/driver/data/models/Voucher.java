/*
 * Holds a voucher's card number, balance and QR data, parsed from JSON under several key names.
 * Equality rests on QR data and balance.
 */
package vn.vallatec.taxi.driver.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Voucher implements Serializable {
    /**
     * Gson reads the card number from "card_number1", "card_number" or "serinumber" and writes it
     * under "card_number1". Balance follows the same scheme with "balance1", "balance" and
     * "amount".
     */
    @SerializedName(value = "card_number1",alternate = {"card_number","serinumber"})private String card_number;
    @SerializedName(value = "balance1",alternate = {"balance","amount"})private double balance;
    private String qrdata;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Voucher) {
            Voucher newVoucher = (Voucher) obj;
            // Needs non-null qrdata on this voucher and exact double equality of balance; the card
            // number is not compared.
            return qrdata != null && qrdata.equals(newVoucher.qrdata)
                    && balance == newVoucher.balance;
        }else return false;
    }

    public double getBalance() {
        return balance;
    }

    public String getCardNumber() {
        return card_number;
    }

    public String getQrData() {
        return qrdata;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public void setQrData(String qrdata) {
        this.qrdata = qrdata;
    }
}
