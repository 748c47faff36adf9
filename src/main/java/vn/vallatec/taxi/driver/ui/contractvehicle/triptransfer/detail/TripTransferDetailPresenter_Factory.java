/*
 * Builds presenters for the transfer detail screen. get pulls a data manager, a scheduler provider
 * and a CompositeDisposable from their providers and passes them to the constructor, giving a new
 * presenter on every call. The view type parameter only narrows the presenter's type and does not
 * change what is built.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.detail;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class TripTransferDetailPresenter_Factory<V extends TripTransferDetailContract.View> implements Factory<TripTransferDetailPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TripTransferDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TripTransferDetailPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends TripTransferDetailContract.View> TripTransferDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TripTransferDetailPresenter_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Creates a presenter directly from resolved dependencies, with no providers involved.
   */
  public static <V extends TripTransferDetailContract.View> TripTransferDetailPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new TripTransferDetailPresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
