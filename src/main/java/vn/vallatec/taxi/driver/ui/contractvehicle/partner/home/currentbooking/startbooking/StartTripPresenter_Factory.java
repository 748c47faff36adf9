/*
 * Dagger factory for the presenter: get asks each of its three providers for a dependency and
 * passes them to newInstance, which calls the injected constructor. create only wraps the
 * providers in a factory. The type parameter V fixes the view type for the compiler and has no
 * effect at run time.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.startbooking;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class StartTripPresenter_Factory<V extends StartTripContract.View> implements Factory<StartTripPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public StartTripPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public StartTripPresenter<V> get() {
    // Each call builds a new presenter; whether the data manager, scheduler provider and
    // disposable container are shared between presenters depends on what the providers return.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends StartTripContract.View> StartTripPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new StartTripPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static entry point that builds a presenter directly from ready dependencies, without any
   * provider.
   */
  public static <V extends StartTripContract.View> StartTripPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new StartTripPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
