/*
 * Factory for the trip e-contract presenter binding. Each get() first pulls a concrete
 * TripEContractPresenter from the injected provider. It then hands that presenter to the module's
 * binding method and returns it typed as the TripEContractContract.Presenter interface. The static
 * create and providerTripEContractPresenter methods expose the same steps without needing a
 * factory instance.
 */
package vn.vallatec.taxi.driver.ui.econtract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.econtract.contract.TripEContractContract;
import vn.vallatec.taxi.driver.ui.econtract.contract.TripEContractPresenter;

public final class EContractModule_ProviderTripEContractPresenterFactory implements Factory<TripEContractContract.Presenter<TripEContractContract.View>> {
  private final EContractModule module;

  private final Provider<TripEContractPresenter<TripEContractContract.View>> presenterProvider;

  public EContractModule_ProviderTripEContractPresenterFactory(EContractModule module,
      Provider<TripEContractPresenter<TripEContractContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TripEContractContract.Presenter<TripEContractContract.View> get() {
    // The provider is asked on every call and this factory caches nothing, so instance reuse is
    // decided by that provider.
    return providerTripEContractPresenter(module, presenterProvider.get());
  }

  public static EContractModule_ProviderTripEContractPresenterFactory create(EContractModule module,
      Provider<TripEContractPresenter<TripEContractContract.View>> presenterProvider) {
    return new EContractModule_ProviderTripEContractPresenterFactory(module, presenterProvider);
  }

  public static TripEContractContract.Presenter<TripEContractContract.View> providerTripEContractPresenter(
      EContractModule instance, TripEContractPresenter<TripEContractContract.View> presenter) {
    // Rejects a null return from the module method with an exception rather than injecting null.
    return Preconditions.checkNotNullFromProvides(instance.providerTripEContractPresenter(presenter));
  }
}
