/*
 * Dagger factory that exposes the concrete presenter under the presenter interface type. Each call
 * to get fetches a HistoryByWeekPresenter from its provider. The module method hands it back
 * unchanged, so the interface binding returns whatever instance that provider supplies. With the
 * unscoped factory shown, that means a new presenter for each get. The static create and helper
 * methods mirror the instance path for callers that build the graph by hand.
 */
package vn.vallatec.taxi.driver.ui.history.week;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HistoryByWeekModule_ProviderHistoryByWeekPresenterFactory implements Factory<HistoryByWeekContract.Presenter<HistoryByWeekContract.View>> {
  private final HistoryByWeekModule module;

  private final Provider<HistoryByWeekPresenter<HistoryByWeekContract.View>> presenterProvider;

  public HistoryByWeekModule_ProviderHistoryByWeekPresenterFactory(HistoryByWeekModule module,
      Provider<HistoryByWeekPresenter<HistoryByWeekContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HistoryByWeekContract.Presenter<HistoryByWeekContract.View> get() {
    return providerHistoryByWeekPresenter(module, presenterProvider.get());
  }

  public static HistoryByWeekModule_ProviderHistoryByWeekPresenterFactory create(
      HistoryByWeekModule module,
      Provider<HistoryByWeekPresenter<HistoryByWeekContract.View>> presenterProvider) {
    return new HistoryByWeekModule_ProviderHistoryByWeekPresenterFactory(module, presenterProvider);
  }

  public static HistoryByWeekContract.Presenter<HistoryByWeekContract.View> providerHistoryByWeekPresenter(
      HistoryByWeekModule instance,
      HistoryByWeekPresenter<HistoryByWeekContract.View> presenter) {
    // Throws if the module method yields null; since the module returns its argument, that only
    // happens when the presenter provider gives null.
    return Preconditions.checkNotNullFromProvides(instance.providerHistoryByWeekPresenter(presenter));
  }
}
