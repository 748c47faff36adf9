/*
 * Dagger factory for TripsContinuePresenter. get() resolves the data manager, scheduler provider
 * and composite disposable from their providers and builds a new presenter with them on every
 * call. The static newInstance is the bare constructor call and can be used when all three
 * dependencies are already at hand.
 */
package vn.vallatec.taxi.driver.ui.trip.continues;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class TripsContinuePresenter_Factory<V extends TripsContinueContract.View> implements Factory<TripsContinuePresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Resolved on every get(), so whether presenters share one CompositeDisposable depends on that
   * provider's scope.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TripsContinuePresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TripsContinuePresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * V is only a compile-time type parameter and does not change what is built.
   */
  public static <V extends TripsContinueContract.View> TripsContinuePresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TripsContinuePresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Constructs a presenter directly from already-resolved dependencies and does no provider
   * lookups of its own.
   */
  public static <V extends TripsContinueContract.View> TripsContinuePresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new TripsContinuePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
