/*
 * Dagger factory for ReportsLeaderAdapter. get asks its providers for a Context and a
 * CacheDataModel and passes both to the module method. That method builds a new adapter with the
 * cached default button color, so each get call returns a separate adapter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.leader;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;

public final class ReportListLeaderModule_ProviderReportsLeaderAdapterFactory implements Factory<ReportsLeaderAdapter> {
  private final ReportListLeaderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CacheDataModel> cacheDataModelProvider;

  public ReportListLeaderModule_ProviderReportsLeaderAdapterFactory(
      ReportListLeaderModule module, Provider<Context> contextProvider,
      Provider<CacheDataModel> cacheDataModelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  @Override
  public ReportsLeaderAdapter get() {
    return providerReportsLeaderAdapter(module, contextProvider.get(), cacheDataModelProvider.get());
  }

  /**
   * Only stores the module and providers; no adapter is built until get is called.
   */
  public static ReportListLeaderModule_ProviderReportsLeaderAdapterFactory create(
      ReportListLeaderModule module, Provider<Context> contextProvider,
      Provider<CacheDataModel> cacheDataModelProvider) {
    return new ReportListLeaderModule_ProviderReportsLeaderAdapterFactory(module, contextProvider, cacheDataModelProvider);
  }

  public static ReportsLeaderAdapter providerReportsLeaderAdapter(ReportListLeaderModule instance,
      Context mContext, CacheDataModel cacheDataModel) {
    // Throws a NullPointerException instead of returning null if the module method ever returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providerReportsLeaderAdapter(mContext, cacheDataModel));
  }
}
