/*
 * Groups two sets of limits, one for the wallet and one for income, each a WalletSettingItem
 * parsed from its own JSON object.
 */
package vn.vallatec.taxi.driver.data.models.wallet;

import com.google.gson.annotations.SerializedName;

import vn.vallatec.taxi.driver.data.models.BaseModel;

/**
 * Amount limits for topping up the wallet and for withdrawing income.
 */
public class WalletSettingModel extends BaseModel {
    /**
     * Either item is null when its key is absent, so these getters may return null.
     */
    @SerializedName("wallet")
    private WalletSettingItem wallet;
    @SerializedName("income")
    private WalletSettingItem income;

    public WalletSettingItem getWallet() { return wallet; }
    public WalletSettingItem getIncome() { return income; }

    /**
     * Min, max and step are doubles that default to 0.0 when missing; nothing here checks that min
     * is at most max.
     */
    public static class WalletSettingItem extends BaseModel {
        @SerializedName("money_min")
        private double moneyMin;
        @SerializedName("money_max")
        private double moneyMax;
        @SerializedName("money_step")
        private double moneyStep;

        public double getMoneyMin() { return moneyMin; }
        public double getMoneyMax() { return moneyMax; }
        public double getMoneyStep() { return moneyStep; }
    }
}
