/*
 * Declares the hook that injects dependencies into a RevenueWalletActivity.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue;

public interface RevenueWalletActivity_GeneratedInjector {
  void injectRevenueWalletActivity(RevenueWalletActivity revenueWalletActivity);
}
