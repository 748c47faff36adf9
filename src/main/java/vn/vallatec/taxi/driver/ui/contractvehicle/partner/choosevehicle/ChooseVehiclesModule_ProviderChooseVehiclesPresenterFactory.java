/*
 * Wraps ChooseVehiclesModule's presenter binding as a Dagger factory. get() first asks
 * presenterProvider for a concrete ChooseVehiclesPresenter, then passes it through the module
 * method, which returns it unchanged as the contract's Presenter type. The module is held only to
 * call that method.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosevehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChooseVehiclesModule_ProviderChooseVehiclesPresenterFactory implements Factory<ChooseVehiclesContract.Presenter<ChooseVehiclesContract.View>> {
  private final ChooseVehiclesModule module;

  private final Provider<ChooseVehiclesPresenter<ChooseVehiclesContract.View>> presenterProvider;

  public ChooseVehiclesModule_ProviderChooseVehiclesPresenterFactory(ChooseVehiclesModule module,
      Provider<ChooseVehiclesPresenter<ChooseVehiclesContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChooseVehiclesContract.Presenter<ChooseVehiclesContract.View> get() {
    // Whether each get() gives a new presenter depends on presenterProvider.
    return providerChooseVehiclesPresenter(module, presenterProvider.get());
  }

  public static ChooseVehiclesModule_ProviderChooseVehiclesPresenterFactory create(
      ChooseVehiclesModule module,
      Provider<ChooseVehiclesPresenter<ChooseVehiclesContract.View>> presenterProvider) {
    return new ChooseVehiclesModule_ProviderChooseVehiclesPresenterFactory(module, presenterProvider);
  }

  public static ChooseVehiclesContract.Presenter<ChooseVehiclesContract.View> providerChooseVehiclesPresenter(
      ChooseVehiclesModule instance, ChooseVehiclesPresenter<ChooseVehiclesContract.View> presenter) {
    // A null result from the module method raises an exception here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.providerChooseVehiclesPresenter(presenter));
  }
}
