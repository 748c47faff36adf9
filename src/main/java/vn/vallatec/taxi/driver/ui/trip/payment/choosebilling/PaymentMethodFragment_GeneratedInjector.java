/*
 * Declares the injection hook that fills a PaymentMethodFragment's fields.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.choosebilling;

public interface PaymentMethodFragment_GeneratedInjector {
  void injectPaymentMethodFragment(PaymentMethodFragment paymentMethodFragment);
}
