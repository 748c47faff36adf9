/*
 * Dagger factory that yields the detail presenter interface. It resolves a concrete
 * TripContinueDetailPresenter from its provider and passes it through the module's binding method,
 * which returns it unchanged. Each get() asks the provider again, so whether callers share one
 * instance depends on that provider's scope.
 */
package vn.vallatec.taxi.driver.ui.trip.continues;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailContract;
import vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailPresenter;

public final class TripContinuesModule_ProviderTripContinueDetailPresenterFactory implements Factory<TripContinueDetailContract.Presenter<TripContinueDetailContract.View>> {
  private final TripContinuesModule module;

  private final Provider<TripContinueDetailPresenter<TripContinueDetailContract.View>> presenterProvider;

  public TripContinuesModule_ProviderTripContinueDetailPresenterFactory(
      TripContinuesModule module,
      Provider<TripContinueDetailPresenter<TripContinueDetailContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TripContinueDetailContract.Presenter<TripContinueDetailContract.View> get() {
    // The provider is resolved first, so the module method only ever receives a finished
    // presenter.
    return providerTripContinueDetailPresenter(module, presenterProvider.get());
  }

  public static TripContinuesModule_ProviderTripContinueDetailPresenterFactory create(
      TripContinuesModule module,
      Provider<TripContinueDetailPresenter<TripContinueDetailContract.View>> presenterProvider) {
    // Only stores the module and provider; nothing is built until get() is called.
    return new TripContinuesModule_ProviderTripContinueDetailPresenterFactory(module, presenterProvider);
  }

  public static TripContinueDetailContract.Presenter<TripContinueDetailContract.View> providerTripContinueDetailPresenter(
      TripContinuesModule instance,
      TripContinueDetailPresenter<TripContinueDetailContract.View> presenter) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // because the binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(instance.providerTripContinueDetailPresenter(presenter));
  }
}
