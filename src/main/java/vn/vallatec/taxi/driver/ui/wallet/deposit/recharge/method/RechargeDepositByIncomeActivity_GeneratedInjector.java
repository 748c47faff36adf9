/*
 * Declares the Hilt entry point that injects fields into the income-deposit confirmation screen.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

public interface RechargeDepositByIncomeActivity_GeneratedInjector {
  void injectRechargeDepositByIncomeActivity(
      RechargeDepositByIncomeActivity rechargeDepositByIncomeActivity);
}
