/*
 * Builds WalletPresenter instances for Dagger from three providers: data manager, scheduler
 * provider and composite disposable. get() resolves all three on every call and forwards them to
 * newInstance, which calls the injectable constructor. create() only wraps the providers and
 * resolves nothing. The type parameter V is carried through to the presenter unchecked.
 */
package vn.vallatec.taxi.driver.ui.wallet;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class WalletPresenter_Factory<V extends WalletContract.View> implements Factory<WalletPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public WalletPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public WalletPresenter<V> get() {
    // Dependencies are fetched in constructor-argument order. Each call builds a separate
    // WalletPresenter, but the CompositeDisposable it receives may be shared if its provider is
    // scoped.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends WalletContract.View> WalletPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new WalletPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Static entry point that builds a presenter from already-resolved dependencies, bypassing the
   * providers.
   */
  public static <V extends WalletContract.View> WalletPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new WalletPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
