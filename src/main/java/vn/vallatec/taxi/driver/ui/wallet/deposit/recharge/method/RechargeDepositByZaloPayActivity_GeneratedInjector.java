/*
 * Declares the Hilt entry point that fills RechargeDepositByZaloPayActivity's injected fields.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

public interface RechargeDepositByZaloPayActivity_GeneratedInjector {
  void injectRechargeDepositByZaloPayActivity(RechargeDepositByZaloPayActivity rechargeDepositByZaloPayActivity);
}
