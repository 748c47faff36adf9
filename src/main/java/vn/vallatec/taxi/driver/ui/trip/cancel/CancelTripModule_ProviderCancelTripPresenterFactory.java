/*
 * Supplies the contract presenter by taking a CancelTripPresenter from its provider and passing it
 * through the module's binding method. get repeats this on every call, so scoping is left to the
 * provider. create wraps the module and provider, and the static providerCancelTripPresenter can
 * be called without a factory instance.
 */
package vn.vallatec.taxi.driver.ui.trip.cancel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CancelTripModule_ProviderCancelTripPresenterFactory implements Factory<CancelTripContract.Presenter<CancelTripContract.View>> {
  private final CancelTripModule module;

  private final Provider<CancelTripPresenter<CancelTripContract.View>> presenterProvider;

  public CancelTripModule_ProviderCancelTripPresenterFactory(CancelTripModule module,
      Provider<CancelTripPresenter<CancelTripContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CancelTripContract.Presenter<CancelTripContract.View> get() {
    return providerCancelTripPresenter(module, presenterProvider.get());
  }

  public static CancelTripModule_ProviderCancelTripPresenterFactory create(CancelTripModule module,
      Provider<CancelTripPresenter<CancelTripContract.View>> presenterProvider) {
    return new CancelTripModule_ProviderCancelTripPresenterFactory(module, presenterProvider);
  }

  public static CancelTripContract.Presenter<CancelTripContract.View> providerCancelTripPresenter(
      CancelTripModule instance, CancelTripPresenter<CancelTripContract.View> presenter) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providerCancelTripPresenter(presenter));
  }
}
