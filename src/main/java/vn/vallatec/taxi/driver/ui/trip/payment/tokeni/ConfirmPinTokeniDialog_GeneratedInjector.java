/*
 * Declares the hook through which ConfirmPinTokeniDialog receives its injected members.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.tokeni;

public interface ConfirmPinTokeniDialog_GeneratedInjector {
  void injectConfirmPinTokeniDialog(ConfirmPinTokeniDialog confirmPinTokeniDialog);
}
