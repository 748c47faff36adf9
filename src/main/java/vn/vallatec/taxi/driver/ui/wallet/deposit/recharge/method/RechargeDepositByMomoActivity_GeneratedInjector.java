/*
 * Declares the Hilt entry point that injects fields into the MoMo deposit screen.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

public interface RechargeDepositByMomoActivity_GeneratedInjector {
  void injectRechargeDepositByMomoActivity(RechargeDepositByMomoActivity rechargeDepositByMomoActivity);
}
