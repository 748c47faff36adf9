/*
 * Declares the one method that injects dependencies into a given HomeDepositActivity.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit;

public interface HomeDepositActivity_GeneratedInjector {
  void injectHomeDepositActivity(HomeDepositActivity homeDepositActivity);
}
