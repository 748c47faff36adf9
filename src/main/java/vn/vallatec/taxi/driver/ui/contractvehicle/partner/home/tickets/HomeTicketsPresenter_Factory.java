/*
 * Dagger Factory that builds HomeTicketsPresenter instances. get() reads a DataManager,
 * SchedulerProvider and CompositeDisposable from their providers and passes them to the
 * constructor through newInstance. The view type V plays no part at run time; it only types the
 * returned presenter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class HomeTicketsPresenter_Factory<V extends HomeTicketsContract.View> implements Factory<HomeTicketsPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public HomeTicketsPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public HomeTicketsPresenter<V> get() {
    // Providers are read on every call, so each get() yields a new presenter whose dependencies
    // are only as shared as the providers make them.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends HomeTicketsContract.View> HomeTicketsPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new HomeTicketsPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends HomeTicketsContract.View> HomeTicketsPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Takes already resolved dependencies, so callers can build a presenter without going through
    // providers.
    return new HomeTicketsPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
