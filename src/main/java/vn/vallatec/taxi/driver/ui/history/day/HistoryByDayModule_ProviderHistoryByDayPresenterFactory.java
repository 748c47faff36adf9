/*
 * Supplies the contract presenter. It asks presenterProvider for a HistoryByDayPresenter and
 * passes it through the module's provides method. get repeats this on each call. The static
 * methods let callers create the factory, or run the provides step, without an existing factory
 * instance.
 */
package vn.vallatec.taxi.driver.ui.history.day;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HistoryByDayModule_ProviderHistoryByDayPresenterFactory implements Factory<HistoryByDayContract.Presenter<HistoryByDayContract.View>> {
  private final HistoryByDayModule module;

  private final Provider<HistoryByDayPresenter<HistoryByDayContract.View>> presenterProvider;

  /**
   * The module and the provider are only stored here; nothing is built until get runs.
   */
  public HistoryByDayModule_ProviderHistoryByDayPresenterFactory(HistoryByDayModule module,
      Provider<HistoryByDayPresenter<HistoryByDayContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HistoryByDayContract.Presenter<HistoryByDayContract.View> get() {
    return providerHistoryByDayPresenter(module, presenterProvider.get());
  }

  public static HistoryByDayModule_ProviderHistoryByDayPresenterFactory create(
      HistoryByDayModule module,
      Provider<HistoryByDayPresenter<HistoryByDayContract.View>> presenterProvider) {
    return new HistoryByDayModule_ProviderHistoryByDayPresenterFactory(module, presenterProvider);
  }

  public static HistoryByDayContract.Presenter<HistoryByDayContract.View> providerHistoryByDayPresenter(
      HistoryByDayModule instance,
      HistoryByDayPresenter<HistoryByDayContract.View> presenter) {
    // checkNotNullFromProvides throws if the module method returns null, so consumers never
    // receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providerHistoryByDayPresenter(presenter));
  }
}
