/*
 * Dagger factory that builds a HistoryByWeekPresenter from three providers: the data manager, the
 * scheduler provider and a CompositeDisposable. Each call to get asks all three providers for
 * values and passes them to the constructor, so every get returns a new presenter. The presenter's
 * view type V is fixed when the factory is created; the module requests it with
 * HistoryByWeekContract.View. newInstance lets a caller construct a presenter from values it
 * already holds, bypassing the providers.
 */
package vn.vallatec.taxi.driver.ui.history.week;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HistoryByWeekPresenter_Factory<V extends HistoryByWeekContract.View> implements Factory<HistoryByWeekPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public HistoryByWeekPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public HistoryByWeekPresenter<V> get() {
    // The three values are fetched in the constructor's order: data manager, scheduler provider,
    // composite disposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends HistoryByWeekContract.View> HistoryByWeekPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new HistoryByWeekPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends HistoryByWeekContract.View> HistoryByWeekPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new HistoryByWeekPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
