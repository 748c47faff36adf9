/*
 * Wraps the module's adapter binding in a Dagger Factory. Each get() fetches a Context from its
 * provider and passes it to the module method, which builds a fresh adapter. The static helper
 * applies the same null check without a factory instance.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateShippingModule_ProviderUpdateShippingAdapterFactory implements Factory<UpdateShippingAdapter> {
  private final UpdateShippingModule module;

  private final Provider<Context> contextProvider;

  public UpdateShippingModule_ProviderUpdateShippingAdapterFactory(
      UpdateShippingModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateShippingAdapter get() {
    // The Context is fetched on every call, so each get() returns a separate adapter with an empty
    // list.
    return providerUpdateShippingAdapter(module, contextProvider.get());
  }

  public static UpdateShippingModule_ProviderUpdateShippingAdapterFactory create(
      UpdateShippingModule module, Provider<Context> contextProvider) {
    return new UpdateShippingModule_ProviderUpdateShippingAdapterFactory(module, contextProvider);
  }

  public static UpdateShippingAdapter providerUpdateShippingAdapter(UpdateShippingModule instance,
      Context context) {
    // A null from the module method raises an error here, at injection.
    return Preconditions.checkNotNullFromProvides(instance.providerUpdateShippingAdapter(context));
  }
}
