/*
 * Supplies HomeTasksAdapter instances for Dagger from the module's provider method. get calls it
 * each time, and the module creates a new adapter on every call.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeTasksModule_ProviderHomeTasksAdapterFactory implements Factory<HomeTasksAdapter> {
  private final HomeTasksModule module;

  public HomeTasksModule_ProviderHomeTasksAdapterFactory(HomeTasksModule module) {
    this.module = module;
  }

  @Override
  public HomeTasksAdapter get() {
    return providerHomeTasksAdapter(module);
  }

  public static HomeTasksModule_ProviderHomeTasksAdapterFactory create(HomeTasksModule module) {
    return new HomeTasksModule_ProviderHomeTasksAdapterFactory(module);
  }

  public static HomeTasksAdapter providerHomeTasksAdapter(HomeTasksModule instance) {
    // checkNotNullFromProvides throws if the module returns null instead of an adapter.
    return Preconditions.checkNotNullFromProvides(instance.providerHomeTasksAdapter());
  }
}
