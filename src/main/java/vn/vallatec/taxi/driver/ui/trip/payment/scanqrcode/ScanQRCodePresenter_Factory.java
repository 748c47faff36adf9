/*
 * Builds scan-QR-code presenters from three providers: one for the data manager, one for the
 * scheduler provider and one for the composite disposable. Each get() call pulls values from all
 * three providers and constructs a new presenter through newInstance, so whether presenters share
 * dependencies depends on how those providers are scoped. create wraps the providers in a factory,
 * while newInstance skips the providers and takes ready dependencies.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.scanqrcode;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class ScanQRCodePresenter_Factory<V extends ScanQRCodeContract.View> implements Factory<ScanQRCodePresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ScanQRCodePresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ScanQRCodePresenter<V> get() {
    // Arguments go in the constructor's order: data manager, scheduler provider, composite
    // disposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ScanQRCodeContract.View> ScanQRCodePresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // V only fixes the generic type of the returned factory; nothing of it is stored.
    return new ScanQRCodePresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends ScanQRCodeContract.View> ScanQRCodePresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ScanQRCodePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
