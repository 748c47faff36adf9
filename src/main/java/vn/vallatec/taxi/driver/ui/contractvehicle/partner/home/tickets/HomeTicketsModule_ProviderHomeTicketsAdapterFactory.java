/*
 * Dagger factory that builds the adapter by calling the module's provider method.
 * checkNotNullFromProvides throws if that method returns null, so callers never receive a null
 * adapter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeTicketsModule_ProviderHomeTicketsAdapterFactory implements Factory<HomeTicketsAdapter> {
  private final HomeTicketsModule module;

  public HomeTicketsModule_ProviderHomeTicketsAdapterFactory(HomeTicketsModule module) {
    this.module = module;
  }

  @Override
  public HomeTicketsAdapter get() {
    // Each get call runs the provider method again and creates a new adapter.
    return providerHomeTicketsAdapter(module);
  }

  public static HomeTicketsModule_ProviderHomeTicketsAdapterFactory create(HomeTicketsModule module) {
    return new HomeTicketsModule_ProviderHomeTicketsAdapterFactory(module);
  }

  public static HomeTicketsAdapter providerHomeTicketsAdapter(HomeTicketsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerHomeTicketsAdapter());
  }
}
