/*
 * Wraps ChooseVehiclesModule's adapter method as a Dagger factory. Each get() calls the module
 * method again, so each request yields a fresh adapter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosevehicle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseVehiclesModule_ProviderChooseVehiclesAdapterFactory implements Factory<ChooseVehiclesAdapter> {
  private final ChooseVehiclesModule module;

  public ChooseVehiclesModule_ProviderChooseVehiclesAdapterFactory(ChooseVehiclesModule module) {
    this.module = module;
  }

  @Override
  public ChooseVehiclesAdapter get() {
    return providerChooseVehiclesAdapter(module);
  }

  public static ChooseVehiclesModule_ProviderChooseVehiclesAdapterFactory create(
      ChooseVehiclesModule module) {
    return new ChooseVehiclesModule_ProviderChooseVehiclesAdapterFactory(module);
  }

  public static ChooseVehiclesAdapter providerChooseVehiclesAdapter(ChooseVehiclesModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, rather than letting null
    // be injected.
    return Preconditions.checkNotNullFromProvides(instance.providerChooseVehiclesAdapter());
  }
}
