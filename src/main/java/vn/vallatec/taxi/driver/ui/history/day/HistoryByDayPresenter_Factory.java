/*
 * Builds HistoryByDayPresenter instances for Dagger. get takes a value from each of the three
 * providers and hands them to newInstance, which calls the constructor. Nothing is cached, so
 * every get returns a new presenter. create and newInstance are static, so callers can build the
 * factory or a presenter without an existing factory.
 */
package vn.vallatec.taxi.driver.ui.history.day;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class HistoryByDayPresenter_Factory<V extends HistoryByDayContract.View> implements Factory<HistoryByDayPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * The providers are only stored here and are queried when get runs, so building the factory
   * constructs nothing.
   */
  public HistoryByDayPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public HistoryByDayPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends HistoryByDayContract.View> HistoryByDayPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new HistoryByDayPresenter_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Calls the constructor directly with values the caller already holds; no provider is involved.
   */
  public static <V extends HistoryByDayContract.View> HistoryByDayPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new HistoryByDayPresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
