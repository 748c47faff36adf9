/*
 * Dagger factory that turns RouteTripModule.providerRouteTripAdapter into a Provider. Each get()
 * takes the current Context from its provider and builds a new adapter through the module. The
 * static helper passes the module's result through checkNotNullFromProvides, so a null return
 * fails at injection time rather than at first use.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.route;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RouteTripModule_ProviderRouteTripAdapterFactory implements Factory<RouteTripAdapter> {
  private final RouteTripModule module;

  private final Provider<Context> contextProvider;

  public RouteTripModule_ProviderRouteTripAdapterFactory(RouteTripModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RouteTripAdapter get() {
    // Reads the context provider on every call, so each adapter is built with whatever Context
    // that provider yields at that moment.
    return providerRouteTripAdapter(module, contextProvider.get());
  }

  public static RouteTripModule_ProviderRouteTripAdapterFactory create(RouteTripModule module,
      Provider<Context> contextProvider) {
    return new RouteTripModule_ProviderRouteTripAdapterFactory(module, contextProvider);
  }

  public static RouteTripAdapter providerRouteTripAdapter(RouteTripModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providerRouteTripAdapter(context));
  }
}
