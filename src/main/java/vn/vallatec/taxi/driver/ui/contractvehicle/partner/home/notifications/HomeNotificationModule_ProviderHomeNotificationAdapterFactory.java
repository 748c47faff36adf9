/*
 * Supplies HomeNotificationAdapter instances by delegating to HomeNotificationModule, and offers a
 * static path that needs no factory instance.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.notifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeNotificationModule_ProviderHomeNotificationAdapterFactory implements Factory<HomeNotificationAdapter> {
  private final HomeNotificationModule module;

  public HomeNotificationModule_ProviderHomeNotificationAdapterFactory(
      HomeNotificationModule module) {
    this.module = module;
  }

  @Override
  public HomeNotificationAdapter get() {
    return providerHomeNotificationAdapter(module);
  }

  public static HomeNotificationModule_ProviderHomeNotificationAdapterFactory create(
      HomeNotificationModule module) {
    return new HomeNotificationModule_ProviderHomeNotificationAdapterFactory(module);
  }

  public static HomeNotificationAdapter providerHomeNotificationAdapter(
      HomeNotificationModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so an injected adapter is
    // never null.
    return Preconditions.checkNotNullFromProvides(instance.providerHomeNotificationAdapter());
  }
}
