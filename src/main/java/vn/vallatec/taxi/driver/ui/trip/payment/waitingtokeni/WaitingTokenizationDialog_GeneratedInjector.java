/*
 * Declares the hook through which the dependency container injects the two presenters into
 * WaitingTokenizationDialog.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni;

public interface WaitingTokenizationDialog_GeneratedInjector {
  void injectWaitingTokenizationDialog(WaitingTokenizationDialog waitingTokenizationDialog);
}
