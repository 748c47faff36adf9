/*
 * Declares the hook that injects dependencies into a BanksWalletActivity.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.bank;

public interface BanksWalletActivity_GeneratedInjector {
  void injectBanksWalletActivity(BanksWalletActivity banksWalletActivity);
}
