/*
 * Maps one bank account from JSON: bank and holder names, account number, a logo reference and a
 * numeric id.
 */
package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * A bank account of the driver for income withdrawal.
 */
public class BankModel extends BaseModel {
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("account_name")
    private String accountName;
    /**
     * The account number is kept as a string, which preserves leading zeros.
     */
    @SerializedName("account_number")
    private String accountNumber;
    @SerializedName("logo")
    private String logo;
    /**
     * An int id, so an entry missing the key reads as 0.
     */
    @SerializedName("id")
    private int id;

    public String getBankName() { return bankName; }
    public String getAccountName() { return accountName; }
    public String getAccountNumber() { return accountNumber; }
    public String getLogo() { return logo; }
    public int getId() { return id; }
}
