/*
 * Factory for the trip detail presenter binding. get() obtains a concrete TripDetailPresenter from
 * its provider and returns it through the module method typed as TripDetailContract.Presenter. The
 * static helpers allow building the factory or performing the binding without an instance.
 */
package vn.vallatec.taxi.driver.ui.econtract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EContractModule_ProviderTripDetailPresenterFactory implements Factory<TripDetailContract.Presenter<TripDetailContract.View>> {
  private final EContractModule module;

  private final Provider<TripDetailPresenter<TripDetailContract.View>> presenterProvider;

  public EContractModule_ProviderTripDetailPresenterFactory(EContractModule module,
      Provider<TripDetailPresenter<TripDetailContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TripDetailContract.Presenter<TripDetailContract.View> get() {
    // Sharing of presenter instances between calls depends on the injected provider, since nothing
    // is cached here.
    return providerTripDetailPresenter(module, presenterProvider.get());
  }

  public static EContractModule_ProviderTripDetailPresenterFactory create(EContractModule module,
      Provider<TripDetailPresenter<TripDetailContract.View>> presenterProvider) {
    return new EContractModule_ProviderTripDetailPresenterFactory(module, presenterProvider);
  }

  public static TripDetailContract.Presenter<TripDetailContract.View> providerTripDetailPresenter(
      EContractModule instance, TripDetailPresenter<TripDetailContract.View> presenter) {
    // A null from the module method is turned into an immediate exception.
    return Preconditions.checkNotNullFromProvides(instance.providerTripDetailPresenter(presenter));
  }
}
