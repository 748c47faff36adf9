/*
 * Declares the single call that injects dependencies into a payment-success-without-money dialog.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney;

public interface PaymentSuccessWithoutMoneyDialog_GeneratedInjector {
  void injectPaymentSuccessWithoutMoneyDialog(PaymentSuccessWithoutMoneyDialog dialog);
}
