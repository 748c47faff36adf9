/*
 * Builds adapters on request by calling the provider method of a held module instance.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.vehicles;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeVehiclesModule_ProviderHomeVehiclesAdapterFactory implements Factory<HomeVehiclesAdapter> {
  private final HomeVehiclesModule module;

  public HomeVehiclesModule_ProviderHomeVehiclesAdapterFactory(HomeVehiclesModule module) {
    this.module = module;
  }

  @Override
  public HomeVehiclesAdapter get() {
    // Each get call goes through the module, so every request yields a new, empty adapter.
    return providerHomeVehiclesAdapter(module);
  }

  public static HomeVehiclesModule_ProviderHomeVehiclesAdapterFactory create(
      HomeVehiclesModule module) {
    return new HomeVehiclesModule_ProviderHomeVehiclesAdapterFactory(module);
  }

  public static HomeVehiclesAdapter providerHomeVehiclesAdapter(HomeVehiclesModule instance) {
    // Throws if the module method returns null, rather than passing null on to the fragment.
    return Preconditions.checkNotNullFromProvides(instance.providerHomeVehiclesAdapter());
  }
}
