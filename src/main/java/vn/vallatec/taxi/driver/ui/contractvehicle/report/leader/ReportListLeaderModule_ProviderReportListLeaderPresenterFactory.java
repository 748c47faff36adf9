/*
 * Dagger factory for the presenter binding in ReportListLeaderModule. get asks presenterProvider
 * for a ReportListLeaderPresenter and passes it through the module's provides method, which
 * returns it unchanged, typed as the contract interface.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.leader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportListLeaderModule_ProviderReportListLeaderPresenterFactory implements Factory<ReportListLeaderContract.Presenter<ReportListLeaderContract.View>> {
  private final ReportListLeaderModule module;

  private final Provider<ReportListLeaderPresenter<ReportListLeaderContract.View>> presenterProvider;

  public ReportListLeaderModule_ProviderReportListLeaderPresenterFactory(
      ReportListLeaderModule module,
      Provider<ReportListLeaderPresenter<ReportListLeaderContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ReportListLeaderContract.Presenter<ReportListLeaderContract.View> get() {
    return providerReportListLeaderPresenter(module, presenterProvider.get());
  }

  /**
   * create and the constructor only store the module and provider; nothing is built until get is
   * called.
   */
  public static ReportListLeaderModule_ProviderReportListLeaderPresenterFactory create(
      ReportListLeaderModule module,
      Provider<ReportListLeaderPresenter<ReportListLeaderContract.View>> presenterProvider) {
    return new ReportListLeaderModule_ProviderReportListLeaderPresenterFactory(module, presenterProvider);
  }

  public static ReportListLeaderContract.Presenter<ReportListLeaderContract.View> providerReportListLeaderPresenter(
      ReportListLeaderModule instance,
      ReportListLeaderPresenter<ReportListLeaderContract.View> presenter) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providerReportListLeaderPresenter(presenter));
  }
}
