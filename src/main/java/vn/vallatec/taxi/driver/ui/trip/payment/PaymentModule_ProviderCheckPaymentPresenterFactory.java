/*
 * Dagger factory for the CheckPaymentContract presenter binding. get() asks presenterProvider for
 * a CheckPaymentPresenter, passes it through PaymentModule.providerCheckPaymentPresenter and
 * returns the result. The module and provider are fixed at construction.
 */
package vn.vallatec.taxi.driver.ui.trip.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentContract;
import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentPresenter;

public final class PaymentModule_ProviderCheckPaymentPresenterFactory implements Factory<CheckPaymentContract.Presenter<CheckPaymentContract.View>> {
  private final PaymentModule module;

  private final Provider<CheckPaymentPresenter<CheckPaymentContract.View>> presenterProvider;

  public PaymentModule_ProviderCheckPaymentPresenterFactory(PaymentModule module,
      Provider<CheckPaymentPresenter<CheckPaymentContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CheckPaymentContract.Presenter<CheckPaymentContract.View> get() {
    // One provider call per get(), with no caching in this class.
    return providerCheckPaymentPresenter(module, presenterProvider.get());
  }

  public static PaymentModule_ProviderCheckPaymentPresenterFactory create(PaymentModule module,
      Provider<CheckPaymentPresenter<CheckPaymentContract.View>> presenterProvider) {
    return new PaymentModule_ProviderCheckPaymentPresenterFactory(module, presenterProvider);
  }

  public static CheckPaymentContract.Presenter<CheckPaymentContract.View> providerCheckPaymentPresenter(
      PaymentModule instance,
      CheckPaymentPresenter<CheckPaymentContract.View> presenter) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerCheckPaymentPresenter(presenter));
  }
}
