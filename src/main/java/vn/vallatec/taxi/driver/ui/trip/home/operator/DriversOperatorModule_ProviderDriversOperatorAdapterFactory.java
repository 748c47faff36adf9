/*
 * Supplies DriversOperatorAdapter instances. Each get() resolves a DataManager from its provider
 * and passes it to the module's providerDriversOperatorAdapter.
 */
package vn.vallatec.taxi.driver.ui.trip.home.operator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

public final class DriversOperatorModule_ProviderDriversOperatorAdapterFactory implements Factory<DriversOperatorAdapter> {
  private final DriversOperatorModule module;

  private final Provider<DataManager> dataManagerProvider;

  public DriversOperatorModule_ProviderDriversOperatorAdapterFactory(DriversOperatorModule module,
      Provider<DataManager> dataManagerProvider) {
    this.module = module;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DriversOperatorAdapter get() {
    return providerDriversOperatorAdapter(module, dataManagerProvider.get());
  }

  public static DriversOperatorModule_ProviderDriversOperatorAdapterFactory create(
      DriversOperatorModule module, Provider<DataManager> dataManagerProvider) {
    return new DriversOperatorModule_ProviderDriversOperatorAdapterFactory(module, dataManagerProvider);
  }

  public static DriversOperatorAdapter providerDriversOperatorAdapter(
      DriversOperatorModule instance, DataManager dataManager) {
    // Throws if the module method returns null, so no null adapter is ever injected.
    return Preconditions.checkNotNullFromProvides(instance.providerDriversOperatorAdapter(dataManager));
  }
}
