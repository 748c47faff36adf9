/*
 * Supplies the report presenter: it asks the presenter provider for an AddReportPresenter and
 * passes it through AddReportModule's provides method.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddReportModule_ProviderAddReportPresenterFactory implements Factory<AddReportContract.Presenter<AddReportContract.View>> {
  private final AddReportModule module;

  private final Provider<AddReportPresenter<AddReportContract.View>> presenterProvider;

  public AddReportModule_ProviderAddReportPresenterFactory(AddReportModule module,
      Provider<AddReportPresenter<AddReportContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AddReportContract.Presenter<AddReportContract.View> get() {
    // Nothing in this class caches the result, so each get goes through the presenter provider
    // again.
    return providerAddReportPresenter(module, presenterProvider.get());
  }

  public static AddReportModule_ProviderAddReportPresenterFactory create(AddReportModule module,
      Provider<AddReportPresenter<AddReportContract.View>> presenterProvider) {
    return new AddReportModule_ProviderAddReportPresenterFactory(module, presenterProvider);
  }

  public static AddReportContract.Presenter<AddReportContract.View> providerAddReportPresenter(
      AddReportModule instance, AddReportPresenter<AddReportContract.View> presenter) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providerAddReportPresenter(presenter));
  }
}
