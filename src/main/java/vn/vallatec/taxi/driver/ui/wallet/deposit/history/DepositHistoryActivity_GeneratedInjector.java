/*
 * Declares the one method that injects dependencies into a given DepositHistoryActivity.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history;

public interface DepositHistoryActivity_GeneratedInjector {
  void injectDepositHistoryActivity(DepositHistoryActivity depositHistoryActivity);
}
