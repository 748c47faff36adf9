/*
 * Builds TripDetailPresenter instances for Dagger. get() pulls a DataManager, SchedulerProvider
 * and CompositeDisposable from its three providers and passes them to newInstance, which calls the
 * injectable constructor. The type parameter V only fixes the presenter's view type and is not
 * checked here.
 */
package vn.vallatec.taxi.driver.ui.econtract;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class TripDetailPresenter_Factory<V extends TripDetailContract.View> implements Factory<TripDetailPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TripDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TripDetailPresenter<V> get() {
    // Each call constructs a new presenter; whether its dependencies are shared depends on how
    // their providers are scoped.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends TripDetailContract.View> TripDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TripDetailPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static entry point that builds a presenter directly from already-resolved dependencies.
   */
  public static <V extends TripDetailContract.View> TripDetailPresenter<V> newInstance(DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    return new TripDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
