/*
 * Dagger factory for the WaitingTokenizationContract presenter binding. get() takes a
 * WaitingTokenizationPresenter from presenterProvider, passes it through
 * PaymentModule.providerWaitingTokenizationPresenter and returns it. The module and provider are
 * fixed at construction, and create builds the same object statically.
 */
package vn.vallatec.taxi.driver.ui.trip.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni.WaitingTokenizationContract;
import vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni.WaitingTokenizationPresenter;

public final class PaymentModule_ProviderWaitingTokenizationPresenterFactory implements Factory<WaitingTokenizationContract.Presenter<WaitingTokenizationContract.View>> {
  private final PaymentModule module;

  private final Provider<WaitingTokenizationPresenter<WaitingTokenizationContract.View>> presenterProvider;

  public PaymentModule_ProviderWaitingTokenizationPresenterFactory(PaymentModule module,
      Provider<WaitingTokenizationPresenter<WaitingTokenizationContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WaitingTokenizationContract.Presenter<WaitingTokenizationContract.View> get() {
    // One provider call per get(), with no caching in this class.
    return providerWaitingTokenizationPresenter(module, presenterProvider.get());
  }

  public static PaymentModule_ProviderWaitingTokenizationPresenterFactory create(
      PaymentModule module,
      Provider<WaitingTokenizationPresenter<WaitingTokenizationContract.View>> presenterProvider) {
    return new PaymentModule_ProviderWaitingTokenizationPresenterFactory(module, presenterProvider);
  }

  public static WaitingTokenizationContract.Presenter<WaitingTokenizationContract.View> providerWaitingTokenizationPresenter(
      PaymentModule instance,
      WaitingTokenizationPresenter<WaitingTokenizationContract.View> presenter) {
    // checkNotNullFromProvides turns a null result from the module method into a
    // NullPointerException, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerWaitingTokenizationPresenter(presenter));
  }
}
