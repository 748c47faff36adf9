/*
 * Builds trip-detail history presenters for Dagger. get() pulls one instance from each of the
 * three providers and passes them to newInstance, which calls the presenter's injectable
 * constructor. The view type parameter only flows through the generic signatures, so the created
 * presenter is the same for any V.
 */
package vn.vallatec.taxi.driver.ui.history.detail;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TripDetailHistoryPresenter_Factory<V extends TripDetailHistoryContract.View> implements Factory<TripDetailHistoryPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TripDetailHistoryPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TripDetailHistoryPresenter<V> get() {
    // Every call creates a new presenter and queries the providers again; whether the dependencies
    // are shared depends on the providers passed in.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends TripDetailHistoryContract.View> TripDetailHistoryPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TripDetailHistoryPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Lets callers build a presenter from ready dependencies without providers.
  public static <V extends TripDetailHistoryContract.View> TripDetailHistoryPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new TripDetailHistoryPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
