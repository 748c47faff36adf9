/*
 * Dagger factory for WalletSupportPresenter, holding providers for the DataManager,
 * SchedulerProvider and CompositeDisposable. get resolves each provider and passes the values to
 * the presenter constructor through newInstance. create builds the factory from the three
 * providers, and newInstance also lets callers construct a presenter directly from ready values.
 */
package vn.vallatec.taxi.driver.ui.wallet.support;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class WalletSupportPresenter_Factory<V extends WalletSupportContract.View> implements Factory<WalletSupportPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public WalletSupportPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public WalletSupportPresenter<V> get() {
    // Each get runs the constructor again, so every call returns a new presenter built from what
    // the providers supply at that moment.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends WalletSupportContract.View> WalletSupportPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // V is fixed per factory instance only at compile time; through erasure the presenter keeps no
    // record of it at runtime.
    return new WalletSupportPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends WalletSupportContract.View> WalletSupportPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new WalletSupportPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
