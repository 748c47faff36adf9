/*
 * Supplies the level-detail presenter under its contract interface: get() takes a concrete
 * StatsDetailPresenter from presenterProvider, hands it to the module's
 * providerStatsDetailPresenter method, and returns the result typed as
 * StatsDetailContract.Presenter. The static helper runs the same module call with a presenter the
 * caller already has.
 */
package vn.vallatec.taxi.driver.ui.stats;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailContract;
import vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StatsDashboardModule_ProviderStatsDetailPresenterFactory implements Factory<StatsDetailContract.Presenter<StatsDetailContract.View>> {
  private final StatsDashboardModule module;

  private final Provider<StatsDetailPresenter<StatsDetailContract.View>> presenterProvider;

  public StatsDashboardModule_ProviderStatsDetailPresenterFactory(StatsDashboardModule module,
      Provider<StatsDetailPresenter<StatsDetailContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StatsDetailContract.Presenter<StatsDetailContract.View> get() {
    // presenterProvider is queried on every get(), so repeat calls share a presenter only if that
    // provider returns the same one.
    return providerStatsDetailPresenter(module, presenterProvider.get());
  }

  public static StatsDashboardModule_ProviderStatsDetailPresenterFactory create(
      StatsDashboardModule module,
      Provider<StatsDetailPresenter<StatsDetailContract.View>> presenterProvider) {
    return new StatsDashboardModule_ProviderStatsDetailPresenterFactory(module, presenterProvider);
  }

  public static StatsDetailContract.Presenter<StatsDetailContract.View> providerStatsDetailPresenter(
      StatsDashboardModule instance, StatsDetailPresenter<StatsDetailContract.View> presenter) {
    // Throws instead of returning null when the module method gives back null.
    return Preconditions.checkNotNullFromProvides(instance.providerStatsDetailPresenter(presenter));
  }
}
