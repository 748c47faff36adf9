/*
 * Declares the single method that injects the dependencies of a DepositHistoryDetailActivity
 * instance.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail;

public interface DepositHistoryDetailActivity_GeneratedInjector {
  void injectDepositHistoryDetailActivity(DepositHistoryDetailActivity depositHistoryDetailActivity);
}
