/*
 * Declares the injection hook that fills a SubPaymentMethodFragment's fields.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.choosebilling;

public interface SubPaymentMethodFragment_GeneratedInjector {
  void injectSubPaymentMethodFragment(SubPaymentMethodFragment subPaymentMethodFragment);
}
