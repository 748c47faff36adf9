/*
 * Supplies PartnerInboxAdapter to Dagger. get asks the context provider for a value and passes it
 * to the module's provider method. Each call builds a new adapter through that method.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PartnerInboxModule_ProviderPartnerInboxAdapterFactory implements Factory<PartnerInboxAdapter> {
  private final PartnerInboxModule module;

  private final Provider<Context> contextProvider;

  public PartnerInboxModule_ProviderPartnerInboxAdapterFactory(PartnerInboxModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PartnerInboxAdapter get() {
    return providerPartnerInboxAdapter(module, contextProvider.get());
  }

  public static PartnerInboxModule_ProviderPartnerInboxAdapterFactory create(PartnerInboxModule module,
      Provider<Context> contextProvider) {
    return new PartnerInboxModule_ProviderPartnerInboxAdapterFactory(module, contextProvider);
  }

  public static PartnerInboxAdapter providerPartnerInboxAdapter(PartnerInboxModule instance,
      Context context) {
    // If the module's method returns null, checkNotNullFromProvides throws instead of injecting
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providerPartnerInboxAdapter(context));
  }
}
