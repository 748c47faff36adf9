/*
 * Wraps the module's adapter method as an injection factory. get() calls
 * providerNotificationsAdapter on the stored module, which fails fast if the method returns null.
 * Each get creates a new adapter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsModule_ProviderNotificationsAdapterFactory implements Factory<NotificationsAdapter> {
  private final NotificationsModule module;

  public NotificationsModule_ProviderNotificationsAdapterFactory(NotificationsModule module) {
    this.module = module;
  }

  @Override
  public NotificationsAdapter get() {
    return providerNotificationsAdapter(module);
  }

  public static NotificationsModule_ProviderNotificationsAdapterFactory create(
      NotificationsModule module) {
    return new NotificationsModule_ProviderNotificationsAdapterFactory(module);
  }

  public static NotificationsAdapter providerNotificationsAdapter(NotificationsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerNotificationsAdapter());
  }
}
