/*
 * Builds ScanVoucherPresenter instances from three providers: DataManager, SchedulerProvider and
 * CompositeDisposable. create only wraps the providers. Each get() takes one value from every
 * provider and passes them through newInstance, so whether presenters share a data manager or
 * disposable depends on how those providers are bound.
 */
package vn.vallatec.taxi.driver.ui.scanvoucher;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class ScanVoucherPresenter_Factory<V extends ScanVoucherContract.View> implements Factory<ScanVoucherPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ScanVoucherPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ScanVoucherPresenter<V> get() {
    // Builds a new presenter on every call and caches none.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ScanVoucherContract.View> ScanVoucherPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ScanVoucherPresenter_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds the presenter directly from dependencies the caller has already resolved, in the
   * constructor's order: data manager, scheduler provider, composite disposable.
   */
  public static <V extends ScanVoucherContract.View> ScanVoucherPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ScanVoucherPresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
