/*
 * Supplies HomeDriversAdapter objects by calling the module's provider method on every get, so
 * each caller gets its own new adapter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.drivers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeDriversModule_ProviderHomeDriversAdapterFactory implements Factory<HomeDriversAdapter> {
  private final HomeDriversModule module;

  public HomeDriversModule_ProviderHomeDriversAdapterFactory(HomeDriversModule module) {
    this.module = module;
  }

  @Override
  public HomeDriversAdapter get() {
    return providerHomeDriversAdapter(module);
  }

  public static HomeDriversModule_ProviderHomeDriversAdapterFactory create(
      HomeDriversModule module) {
    return new HomeDriversModule_ProviderHomeDriversAdapterFactory(module);
  }

  public static HomeDriversAdapter providerHomeDriversAdapter(HomeDriversModule instance) {
    // Throws if the module method returns null, so get never hands out a null adapter.
    return Preconditions.checkNotNullFromProvides(instance.providerHomeDriversAdapter());
  }
}
