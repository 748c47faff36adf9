/*
 * Dagger Factory that builds a ShortestDirectionAdapter by calling the module's provider method
 * with a Context taken from its Provider.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shortesdirection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShortestDirectionModule_ProviderShortestDirectionAdapterFactory implements Factory<ShortestDirectionAdapter> {
    private final ShortestDirectionModule module;

    private final Provider<Context> contextProvider;

    public ShortestDirectionModule_ProviderShortestDirectionAdapterFactory(
            ShortestDirectionModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ShortestDirectionAdapter get() {
        // Each call fetches the Context again and builds a fresh adapter; no instance is cached
        // here.
        return providerShortestDirectionAdapter(module, contextProvider.get());
    }

    public static ShortestDirectionModule_ProviderShortestDirectionAdapterFactory create(
            ShortestDirectionModule module, Provider<Context> contextProvider) {
        return new ShortestDirectionModule_ProviderShortestDirectionAdapterFactory(module, contextProvider);
    }

    public static ShortestDirectionAdapter providerShortestDirectionAdapter(
            ShortestDirectionModule instance, Context context) {
        // checkNotNullFromProvides throws if the module method returns null, rather than handing
        // null to an injection site.
        return Preconditions.checkNotNullFromProvides(instance.providerShortestDirectionAdapter(context));
    }
}
