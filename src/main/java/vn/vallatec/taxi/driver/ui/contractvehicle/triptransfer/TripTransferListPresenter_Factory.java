/*
 * Creates TripTransferListPresenter instances for injection. The constructor stores three
 * providers, and get() pulls one data manager, one scheduler provider and one composite disposable
 * and passes them to newInstance. The static create and newInstance let callers obtain either a
 * reusable factory or a presenter built from dependencies already resolved.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class TripTransferListPresenter_Factory<V extends TripTransferListContract.View> implements Factory<TripTransferListPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TripTransferListPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TripTransferListPresenter<V> get() {
    // Each call builds a new presenter, reading the providers in the constructor's argument order.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends TripTransferListContract.View> TripTransferListPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TripTransferListPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends TripTransferListContract.View> TripTransferListPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // The type parameter V is erased at runtime, so the same construction serves any view subtype.
    return new TripTransferListPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
