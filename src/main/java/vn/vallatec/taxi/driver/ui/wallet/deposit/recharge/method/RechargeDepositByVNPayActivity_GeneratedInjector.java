/*
 * Declares the Hilt entry point that injects the web payment screen.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

public interface RechargeDepositByVNPayActivity_GeneratedInjector {
  void injectRechargeDepositByVNPayActivity(RechargeDepositByVNPayActivity rechargeDepositByVNPayActivity);
}
