/*
 * Builds TripContinueDetailPresenter instances for the injection graph from three providers, one
 * for each constructor argument. get() resolves the providers and then delegates to newInstance,
 * while create() only wraps the providers.
 */
package vn.vallatec.taxi.driver.ui.trip.continues.detail;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class TripContinueDetailPresenter_Factory<V extends TripContinueDetailContract.View> implements Factory<TripContinueDetailPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TripContinueDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TripContinueDetailPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * The type parameter V is fixed only at compile time; the same presenter class serves any view
   * type.
   */
  public static <V extends TripContinueDetailContract.View> TripContinueDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TripContinueDetailPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Direct construction path that get() uses once the dependencies are resolved.
   */
  public static <V extends TripContinueDetailContract.View> TripContinueDetailPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new TripContinueDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
