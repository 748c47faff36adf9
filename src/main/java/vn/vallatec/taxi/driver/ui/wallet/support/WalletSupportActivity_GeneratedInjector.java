/*
 * Injection entry point that generated code uses to inject a WalletSupportActivity.
 */
package vn.vallatec.taxi.driver.ui.wallet.support;

public interface WalletSupportActivity_GeneratedInjector {
  void injectWalletSupportActivity(WalletSupportActivity walletSupportActivity);
}
