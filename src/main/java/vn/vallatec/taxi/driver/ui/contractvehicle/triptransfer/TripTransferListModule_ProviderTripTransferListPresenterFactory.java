/*
 * Binds the presenter interface for injection. Each get() first resolves a concrete
 * TripTransferListPresenter from presenterProvider, then passes it through the module's method,
 * which returns it unchanged. A request for the interface therefore yields whatever that provider
 * supplies.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TripTransferListModule_ProviderTripTransferListPresenterFactory implements Factory<TripTransferListContract.Presenter<TripTransferListContract.View>> {
  private final TripTransferListModule module;

  private final Provider<TripTransferListPresenter<TripTransferListContract.View>> presenterProvider;

  public TripTransferListModule_ProviderTripTransferListPresenterFactory(
      TripTransferListModule module,
      Provider<TripTransferListPresenter<TripTransferListContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TripTransferListContract.Presenter<TripTransferListContract.View> get() {
    // The concrete presenter is resolved on every call. Whether callers share one instance depends
    // on the scope behind presenterProvider.
    return providerTripTransferListPresenter(module, presenterProvider.get());
  }

  public static TripTransferListModule_ProviderTripTransferListPresenterFactory create(
      TripTransferListModule module,
      Provider<TripTransferListPresenter<TripTransferListContract.View>> presenterProvider) {
    return new TripTransferListModule_ProviderTripTransferListPresenterFactory(module, presenterProvider);
  }

  public static TripTransferListContract.Presenter<TripTransferListContract.View> providerTripTransferListPresenter(
      TripTransferListModule instance,
      TripTransferListPresenter<TripTransferListContract.View> presenter) {
    // A null from the module method raises an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providerTripTransferListPresenter(presenter));
  }
}
