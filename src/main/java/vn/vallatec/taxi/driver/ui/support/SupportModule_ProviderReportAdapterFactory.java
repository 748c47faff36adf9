/*
 * Supplies ReportAdapter instances from SupportModule.providerReportAdapter, which builds a new
 * one on each call. The result passes through checkNotNullFromProvides, so a null from the module
 * method raises an exception instead of being injected.
 */
package vn.vallatec.taxi.driver.ui.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vn.vallatec.taxi.driver.ui.support.report.ReportAdapter;

public final class SupportModule_ProviderReportAdapterFactory implements Factory<ReportAdapter> {
  private final SupportModule module;

  public SupportModule_ProviderReportAdapterFactory(SupportModule module) {
    this.module = module;
  }

  @Override
  public ReportAdapter get() {
    return providerReportAdapter(module);
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static SupportModule_ProviderReportAdapterFactory create(SupportModule module) {
    return new SupportModule_ProviderReportAdapterFactory(module);
  }

  public static ReportAdapter providerReportAdapter(SupportModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerReportAdapter());
  }
}
