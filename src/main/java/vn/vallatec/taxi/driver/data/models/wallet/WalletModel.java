/*
 * Holds four balances from JSON as doubles; only wallet can be changed after parsing.
 */
package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * Balances of the driver: deposit wallet and income (total, withdrawable, pending).
 */
public class WalletModel extends BaseModel {
    @SerializedName("wallet")
    private double wallet;
    @SerializedName("income")
    private double income;
    /**
     * Missing keys read as 0.0.
     */
    @SerializedName("income_withdraw")
    private double incomeWithdraw;
    @SerializedName("income_pending")
    private double incomePending;

    public double getWallet() { return wallet; }
    /**
     * Lets a caller overwrite the deposit balance in place without a new reply; the three income
     * figures stay as received.
     */
    public void setWallet(double wallet) { this.wallet = wallet; }
    public double getIncome() { return income; }
    public double getIncomeWithdraw() { return incomeWithdraw; }
    public double getIncomePending() { return incomePending; }
}
