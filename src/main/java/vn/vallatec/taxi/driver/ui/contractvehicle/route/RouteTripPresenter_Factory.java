/*
 * Builds RouteTripPresenter instances for dependency injection. The constructor stores three
 * providers, and each get() call pulls one data manager, one scheduler provider and one composite
 * disposable from them and passes these to newInstance. The static create and newInstance let
 * callers either obtain a reusable factory or build a presenter from dependencies already
 * resolved.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.route;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class RouteTripPresenter_Factory<V extends RouteTripContract.View> implements Factory<RouteTripPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public RouteTripPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RouteTripPresenter<V> get() {
    // Nothing is cached, so every call returns a new presenter. Whether the three dependencies are
    // shared between presenters depends on how the supplied providers are scoped.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends RouteTripContract.View> RouteTripPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new RouteTripPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends RouteTripContract.View> RouteTripPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new RouteTripPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
