/*
 * Supplies the dashboard presenter under its contract interface: get() pulls a concrete
 * StatsDashboardPresenter from presenterProvider, passes it to the module's
 * providerStatsDashboardPresenter method, and returns that method's result. The static
 * providerStatsDashboardPresenter does the same work for a caller that already holds a presenter.
 */
package vn.vallatec.taxi.driver.ui.stats;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StatsDashboardModule_ProviderStatsDashboardPresenterFactory implements Factory<StatsDashboardContract.Presenter<StatsDashboardContract.View>> {
  private final StatsDashboardModule module;

  private final Provider<StatsDashboardPresenter<StatsDashboardContract.View>> presenterProvider;

  public StatsDashboardModule_ProviderStatsDashboardPresenterFactory(StatsDashboardModule module,
      Provider<StatsDashboardPresenter<StatsDashboardContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StatsDashboardContract.Presenter<StatsDashboardContract.View> get() {
    // presenterProvider.get() is called on every get(), so whether callers share one presenter
    // depends on that provider.
    return providerStatsDashboardPresenter(module, presenterProvider.get());
  }

  public static StatsDashboardModule_ProviderStatsDashboardPresenterFactory create(
      StatsDashboardModule module,
      Provider<StatsDashboardPresenter<StatsDashboardContract.View>> presenterProvider) {
    return new StatsDashboardModule_ProviderStatsDashboardPresenterFactory(module, presenterProvider);
  }

  public static StatsDashboardContract.Presenter<StatsDashboardContract.View> providerStatsDashboardPresenter(
      StatsDashboardModule instance, StatsDashboardPresenter<StatsDashboardContract.View> presenter) {
    // checkNotNullFromProvides throws if the module method returns null, so a null presenter is
    // never handed out.
    return Preconditions.checkNotNullFromProvides(instance.providerStatsDashboardPresenter(presenter));
  }
}
