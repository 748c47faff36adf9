/*
 * Dagger factory for the presenter binding declared in ReportListModule. get takes a
 * ReportListPresenter from its provider and passes it through the module method, which returns it
 * as the contract interface. create is how the component builds the factory.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.list;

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
public final class ReportListModule_ProviderReportListPresenterFactory implements Factory<ReportListContract.Presenter<ReportListContract.View>> {
  private final ReportListModule module;

  private final Provider<ReportListPresenter<ReportListContract.View>> presenterProvider;

  public ReportListModule_ProviderReportListPresenterFactory(ReportListModule module,
      Provider<ReportListPresenter<ReportListContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ReportListContract.Presenter<ReportListContract.View> get() {
    return providerReportListPresenter(module, presenterProvider.get());
  }

  public static ReportListModule_ProviderReportListPresenterFactory create(ReportListModule module,
      Provider<ReportListPresenter<ReportListContract.View>> presenterProvider) {
    return new ReportListModule_ProviderReportListPresenterFactory(module, presenterProvider);
  }

  public static ReportListContract.Presenter<ReportListContract.View> providerReportListPresenter(
      ReportListModule instance,
      ReportListPresenter<ReportListContract.View> presenter) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // since the binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.providerReportListPresenter(presenter));
  }
}
