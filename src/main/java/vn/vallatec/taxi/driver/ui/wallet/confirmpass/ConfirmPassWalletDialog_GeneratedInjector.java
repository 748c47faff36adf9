/*
 * Declares the one method a component implements to inject a ConfirmPassWalletDialog.
 */
package vn.vallatec.taxi.driver.ui.wallet.confirmpass;

public interface ConfirmPassWalletDialog_GeneratedInjector {
  void injectConfirmPassWalletDialog(ConfirmPassWalletDialog confirmPassWalletDialog);
}
