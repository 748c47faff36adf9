/*
 * Produces the presenter interface by pulling a concrete presenter from its provider and passing
 * it to the module method, which returns it unchanged. Each get asks the inner provider again, so
 * sharing depends on how that provider is bound. A null result from the module method is rejected
 * by checkNotNullFromProvides.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TripTransferDetailModule_ProviderTripTransferDetailPresenterFactory implements Factory<TripTransferDetailContract.Presenter<TripTransferDetailContract.View>> {
  private final TripTransferDetailModule module;

  private final Provider<TripTransferDetailPresenter<TripTransferDetailContract.View>> presenterProvider;

  public TripTransferDetailModule_ProviderTripTransferDetailPresenterFactory(
      TripTransferDetailModule module,
      Provider<TripTransferDetailPresenter<TripTransferDetailContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TripTransferDetailContract.Presenter<TripTransferDetailContract.View> get() {
    // The inner provider is read only when get is called, not when the factory is built.
    return providerTripTransferDetailPresenter(module, presenterProvider.get());
  }

  public static TripTransferDetailModule_ProviderTripTransferDetailPresenterFactory create(
      TripTransferDetailModule module,
      Provider<TripTransferDetailPresenter<TripTransferDetailContract.View>> presenterProvider) {
    return new TripTransferDetailModule_ProviderTripTransferDetailPresenterFactory(module, presenterProvider);
  }

  public static TripTransferDetailContract.Presenter<TripTransferDetailContract.View> providerTripTransferDetailPresenter(
      TripTransferDetailModule instance,
      TripTransferDetailPresenter<TripTransferDetailContract.View> mPresenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerTripTransferDetailPresenter(mPresenter));
  }
}
