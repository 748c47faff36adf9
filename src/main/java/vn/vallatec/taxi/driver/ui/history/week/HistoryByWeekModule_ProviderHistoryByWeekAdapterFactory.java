/*
 * Dagger factory around the module's adapter method. Each call to get fetches a CacheDataModel
 * from its provider and calls the module method. Because that method constructs a new
 * HistoryByWeekAdapter, each get returns a fresh adapter colored with the cached primary color.
 * The static method also lets callers invoke the module directly.
 */
package vn.vallatec.taxi.driver.ui.history.week;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HistoryByWeekModule_ProviderHistoryByWeekAdapterFactory implements Factory<HistoryByWeekAdapter> {
  private final HistoryByWeekModule module;

  private final Provider<CacheDataModel> cacheDataModelProvider;

  public HistoryByWeekModule_ProviderHistoryByWeekAdapterFactory(HistoryByWeekModule module,
      Provider<CacheDataModel> cacheDataModelProvider) {
    this.module = module;
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  @Override
  public HistoryByWeekAdapter get() {
    return providerHistoryByWeekAdapter(module, cacheDataModelProvider.get());
  }

  public static HistoryByWeekModule_ProviderHistoryByWeekAdapterFactory create(
      HistoryByWeekModule module, Provider<CacheDataModel> cacheDataModelProvider) {
    return new HistoryByWeekModule_ProviderHistoryByWeekAdapterFactory(module, cacheDataModelProvider);
  }

  public static HistoryByWeekAdapter providerHistoryByWeekAdapter(HistoryByWeekModule instance,
      CacheDataModel cacheDataModel) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null adapter.
    return Preconditions.checkNotNullFromProvides(instance.providerHistoryByWeekAdapter(cacheDataModel));
  }
}
