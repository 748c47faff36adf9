/*
 * Factory for the presenter. It holds providers for the data manager, scheduler provider and
 * composite disposable, and builds a new presenter from them on every get call. create wraps the
 * three providers, and newInstance calls the constructor directly for callers that already hold
 * the values.
 */
package vn.vallatec.taxi.driver.ui.history.dayofweek;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HistoryByDayOfWeekPresenter_Factory<V extends HistoryByDayOfWeekContract.View> implements Factory<HistoryByDayOfWeekPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public HistoryByDayOfWeekPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public HistoryByDayOfWeekPresenter<V> get() {
    // Each get pulls values from all three providers, so whether those values are shared depends
    // on how they are bound, not on this factory.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  // Only stores the providers; no presenter is built until get is called.
  public static <V extends HistoryByDayOfWeekContract.View> HistoryByDayOfWeekPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new HistoryByDayOfWeekPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends HistoryByDayOfWeekContract.View> HistoryByDayOfWeekPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new HistoryByDayOfWeekPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
