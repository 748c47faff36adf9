/*
 * Declares the single hook that injects a RechargeListActivity's fields.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge;

public interface RechargeListActivity_GeneratedInjector {
  void injectRechargeListActivity(RechargeListActivity rechargeListActivity);
}
