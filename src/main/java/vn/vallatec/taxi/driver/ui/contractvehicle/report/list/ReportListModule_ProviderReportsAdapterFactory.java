/*
 * Dagger factory for the ReportsAdapter binding in ReportListModule. get resolves the Context on
 * each call and asks the module for an adapter, and the module builds a new one each time.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.list;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportListModule_ProviderReportsAdapterFactory implements Factory<ReportsAdapter> {
  private final ReportListModule module;

  private final Provider<Context> contextProvider;

  public ReportListModule_ProviderReportsAdapterFactory(ReportListModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReportsAdapter get() {
    return providerReportsAdapter(module, contextProvider.get());
  }

  public static ReportListModule_ProviderReportsAdapterFactory create(ReportListModule module,
      Provider<Context> contextProvider) {
    return new ReportListModule_ProviderReportsAdapterFactory(module, contextProvider);
  }

  public static ReportsAdapter providerReportsAdapter(ReportListModule instance,
      Context context) {
    // A null return from the module method becomes a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providerReportsAdapter(context));
  }
}
