/*
 * Creates a new CancelTripPresenter on each get call, pulling the data manager, scheduler provider
 * and composite disposable from their providers at that moment. create wraps the three providers
 * in a factory. newInstance builds a presenter directly from ready values, bypassing the
 * providers. The type parameter V only types the presenter it returns and adds no runtime check.
 * Scoping is left to whichever providers are passed in.
 */
package vn.vallatec.taxi.driver.ui.trip.cancel;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class CancelTripPresenter_Factory<V extends CancelTripContract.View> implements Factory<CancelTripPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public CancelTripPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CancelTripPresenter<V> get() {
    // Each call asks all three providers again, so whether instances are shared depends on those
    // providers.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends CancelTripContract.View> CancelTripPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CancelTripPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends CancelTripContract.View> CancelTripPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new CancelTripPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
