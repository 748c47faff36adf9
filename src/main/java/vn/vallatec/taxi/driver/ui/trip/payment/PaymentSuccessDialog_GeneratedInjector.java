/*
 * Declares the injection hook that fills a PaymentSuccessDialog's fields.
 */
package vn.vallatec.taxi.driver.ui.trip.payment;

public interface PaymentSuccessDialog_GeneratedInjector {
  void injectPaymentSuccessDialog(PaymentSuccessDialog paymentSuccessDialog);
}
