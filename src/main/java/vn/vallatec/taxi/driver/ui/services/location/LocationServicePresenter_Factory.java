/*
 * Builds LocationServicePresenter instances from four providers: context, data manager, scheduler
 * provider and composite disposable. get pulls one value from each provider, in that order, and
 * hands them to newInstance, which calls the presenter's constructor. create only wraps the
 * providers and calls none of them.
 */
package vn.vallatec.taxi.driver.ui.services.location;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * The view type parameter V only fixes the presenter's generic type; none of the constructor
 * arguments depend on it.
 */
public final class LocationServicePresenter_Factory<V extends LocationServiceContract.View> implements Factory<LocationServicePresenter<V>> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public LocationServicePresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public LocationServicePresenter<V> get() {
    // Every provider is asked again on each call, so this factory caches nothing between the
    // presenters it builds.
    return newInstance(contextProvider.get(), dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends LocationServiceContract.View> LocationServicePresenter_Factory<V> create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new LocationServicePresenter_Factory<V>(contextProvider, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Lets callers build a presenter directly from ready values, bypassing the providers.
   */
  public static <V extends LocationServiceContract.View> LocationServicePresenter<V> newInstance(
      Context context, DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new LocationServicePresenter<V>(context, dataManager, schedulerProvider, compositeDisposable);
  }
}
