/*
 * Builds TripCheatingPresenter instances for the dependency graph. Each get call pulls a
 * DataManager, SchedulerProvider and CompositeDisposable from its provider and passes them to the
 * presenter's constructor through newInstance, so each provider decides whether a value is shared
 * or new. create only stores the providers, while newInstance builds a presenter directly from
 * ready values.
 */
package vn.vallatec.taxi.driver.ui.trip.cheating;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class TripCheatingPresenter_Factory<V extends TripCheatingContract.View> implements Factory<TripCheatingPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TripCheatingPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TripCheatingPresenter<V> get() {
    // Providers are resolved in the constructor's argument order.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends TripCheatingContract.View> TripCheatingPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TripCheatingPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static, so a presenter can be built from ready values without a factory instance.
   */
  public static <V extends TripCheatingContract.View> TripCheatingPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new TripCheatingPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
