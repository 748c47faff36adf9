/*
 * Supplies the presenter interface by first getting a concrete HomeVehiclesPresenter from its
 * provider and then handing it to the module method, which returns it unchanged as the interface
 * type.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.vehicles;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeVehiclesModule_ProviderHomeVehiclesPresenterFactory implements Factory<HomeVehiclesContract.Presenter<HomeVehiclesContract.View>> {
  private final HomeVehiclesModule module;

  // Source of the concrete presenter. It is asked once per get call, so whether instances are
  // shared depends on this provider.
  private final Provider<HomeVehiclesPresenter<HomeVehiclesContract.View>> presenterProvider;

  public HomeVehiclesModule_ProviderHomeVehiclesPresenterFactory(HomeVehiclesModule module,
      Provider<HomeVehiclesPresenter<HomeVehiclesContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HomeVehiclesContract.Presenter<HomeVehiclesContract.View> get() {
    // The module method is an identity here, so the result is exactly the object presenterProvider
    // returned.
    return providerHomeVehiclesPresenter(module, presenterProvider.get());
  }

  public static HomeVehiclesModule_ProviderHomeVehiclesPresenterFactory create(
      HomeVehiclesModule module,
      Provider<HomeVehiclesPresenter<HomeVehiclesContract.View>> presenterProvider) {
    return new HomeVehiclesModule_ProviderHomeVehiclesPresenterFactory(module, presenterProvider);
  }

  public static HomeVehiclesContract.Presenter<HomeVehiclesContract.View> providerHomeVehiclesPresenter(
      HomeVehiclesModule instance,
      HomeVehiclesPresenter<HomeVehiclesContract.View> presenter) {
    // Rejects a null result from the module method with an exception instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.providerHomeVehiclesPresenter(presenter));
  }
}
