/*
 * Builds TourDetailPresenter instances for dependency injection. It holds one Provider per
 * constructor argument, and on each get() it pulls a value from every provider and passes them to
 * newInstance. create wraps a set of providers into a factory. newInstance is the plain
 * constructor call that get delegates to, and it can also be used without any providers.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * V is left open so one factory can serve any view type bound to TourDetailContract.View; the
 * concrete type is fixed when create is called.
 */
public final class TourDetailPresenter_Factory<V extends TourDetailContract.View> implements Factory<TourDetailPresenter<V>> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TourDetailPresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TourDetailPresenter<V> get() {
    // Each call asks every provider again, so whether the context, data manager, schedulers or
    // disposable are shared between presenters depends on the providers' scopes, not on this
    // factory. The argument order must match the presenter constructor.
    return newInstance(contextProvider.get(), dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends TourDetailContract.View> TourDetailPresenter_Factory<V> create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DataManager> dataManagerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TourDetailPresenter_Factory<>(contextProvider, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends TourDetailContract.View> TourDetailPresenter<V> newInstance(
      Context context, DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new TourDetailPresenter<>(context, dataManager, schedulerProvider, compositeDisposable);
  }
}
