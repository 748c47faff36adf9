/*
 * Dagger factory for the PaymentSuccessWithoutMoneyContract presenter binding. get() takes a
 * PaymentSuccessWithoutMoneyPresenter from presenterProvider, passes it through the matching
 * PaymentModule method and returns what comes back. The static create and
 * providerPaymentSuccessWithoutMoneyPresenter methods let callers build the factory or run the
 * binding without an instance.
 */
package vn.vallatec.taxi.driver.ui.trip.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney.PaymentSuccessWithoutMoneyContract;
import vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney.PaymentSuccessWithoutMoneyPresenter;

public final class PaymentModule_ProviderPaymentSuccessWithoutMoneyPresenterFactory implements Factory<PaymentSuccessWithoutMoneyContract.Presenter<PaymentSuccessWithoutMoneyContract.View>> {
  private final PaymentModule module;

  private final Provider<PaymentSuccessWithoutMoneyPresenter<PaymentSuccessWithoutMoneyContract.View>> presenterProvider;

  public PaymentModule_ProviderPaymentSuccessWithoutMoneyPresenterFactory(PaymentModule module,
      Provider<PaymentSuccessWithoutMoneyPresenter<PaymentSuccessWithoutMoneyContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PaymentSuccessWithoutMoneyContract.Presenter<PaymentSuccessWithoutMoneyContract.View> get() {
    // Each call goes back to the provider; this class keeps no instance between calls.
    return providerPaymentSuccessWithoutMoneyPresenter(module, presenterProvider.get());
  }

  public static PaymentModule_ProviderPaymentSuccessWithoutMoneyPresenterFactory create(
      PaymentModule module,
      Provider<PaymentSuccessWithoutMoneyPresenter<PaymentSuccessWithoutMoneyContract.View>> presenterProvider) {
    // Equivalent to the constructor; the module and provider are stored as given.
    return new PaymentModule_ProviderPaymentSuccessWithoutMoneyPresenterFactory(module, presenterProvider);
  }

  public static PaymentSuccessWithoutMoneyContract.Presenter<PaymentSuccessWithoutMoneyContract.View> providerPaymentSuccessWithoutMoneyPresenter(
      PaymentModule instance,
      PaymentSuccessWithoutMoneyPresenter<PaymentSuccessWithoutMoneyContract.View> presenter) {
    // Throws NullPointerException when the module method returns null, so a null presenter never
    // reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.providerPaymentSuccessWithoutMoneyPresenter(presenter));
  }
}
