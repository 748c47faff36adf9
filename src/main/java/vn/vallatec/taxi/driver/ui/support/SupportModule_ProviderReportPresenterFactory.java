/*
 * Supplies the report screen's presenter as a Dagger Factory. Each get() asks the injected
 * provider for a ReportPresenter and passes it through SupportModule.providerReportPresenter,
 * which returns it typed as the ReportContract.Presenter interface.
 */
package vn.vallatec.taxi.driver.ui.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.support.report.ReportContract;
import vn.vallatec.taxi.driver.ui.support.report.ReportPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SupportModule_ProviderReportPresenterFactory implements Factory<ReportContract.Presenter<ReportContract.View>> {
  private final SupportModule module;

  private final Provider<ReportPresenter<ReportContract.View>> presenterProvider;

  public SupportModule_ProviderReportPresenterFactory(SupportModule module,
      Provider<ReportPresenter<ReportContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ReportContract.Presenter<ReportContract.View> get() {
    return providerReportPresenter(module, presenterProvider.get());
  }

  public static SupportModule_ProviderReportPresenterFactory create(SupportModule module,
      Provider<ReportPresenter<ReportContract.View>> presenterProvider) {
    return new SupportModule_ProviderReportPresenterFactory(module, presenterProvider);
  }

  public static ReportContract.Presenter<ReportContract.View> providerReportPresenter(
      SupportModule instance, ReportPresenter<ReportContract.View> presenter) {
    // Being static, this lets other injection code call the module method with a presenter it
    // already holds. If the module method returns null, Preconditions.checkNotNullFromProvides
    // throws rather than letting a null presenter be injected.
    return Preconditions.checkNotNullFromProvides(instance.providerReportPresenter(presenter));
  }
}
