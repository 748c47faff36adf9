/*
 * Injection entry point that generated code uses to inject a WalletSuccessfullyDialog.
 */
package vn.vallatec.taxi.driver.ui.wallet.successdialog;

public interface WalletSuccessfullyDialog_GeneratedInjector {
  void injectWalletSuccessfullyDialog(WalletSuccessfullyDialog walletSuccessfullyDialog);
}
