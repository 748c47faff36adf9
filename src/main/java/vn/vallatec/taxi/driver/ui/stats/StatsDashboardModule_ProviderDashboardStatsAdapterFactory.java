/*
 * Supplies DashboardStatsAdapter instances through Dagger's Factory interface. Each get() pulls a
 * CacheDataModel from its provider and passes it with the module to the static helper, which calls
 * the module's adapter method. create() is the static way to build the factory from a module and a
 * provider.
 */
package vn.vallatec.taxi.driver.ui.stats;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;

public final class StatsDashboardModule_ProviderDashboardStatsAdapterFactory
    implements Factory<DashboardStatsAdapter> {
  private final StatsDashboardModule module;

  private final Provider<CacheDataModel> cacheDataModelProvider;

  public StatsDashboardModule_ProviderDashboardStatsAdapterFactory(StatsDashboardModule module,
      Provider<CacheDataModel> cacheDataModelProvider) {
    this.module = module;
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  @Override
  public DashboardStatsAdapter get() {
    return providerDashboardStatsAdapter(module, cacheDataModelProvider.get());
  }

  public static StatsDashboardModule_ProviderDashboardStatsAdapterFactory create(
      StatsDashboardModule module, Provider<CacheDataModel> cacheDataModelProvider) {
    return new StatsDashboardModule_ProviderDashboardStatsAdapterFactory(module, cacheDataModelProvider);
  }

  public static DashboardStatsAdapter providerDashboardStatsAdapter(StatsDashboardModule instance,
      CacheDataModel cacheDataModel) {
    // checkNotNullFromProvides throws if the module method returns null, so callers of get() never
    // receive a null adapter.
    return Preconditions.checkNotNullFromProvides(instance.providerDashboardStatsAdapter(cacheDataModel));
  }
}
