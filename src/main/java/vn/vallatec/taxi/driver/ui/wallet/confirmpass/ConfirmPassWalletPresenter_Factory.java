/*
 * Builds ConfirmPassWalletPresenter instances for dependency injection from three providers. get()
 * pulls a value from each provider in constructor order and constructs a new presenter. create
 * wraps the providers into a factory, and newInstance builds a presenter directly from values the
 * caller already has.
 */
package vn.vallatec.taxi.driver.ui.wallet.confirmpass;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class ConfirmPassWalletPresenter_Factory<V extends ConfirmPassWalletContract.View> implements Factory<ConfirmPassWalletPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ConfirmPassWalletPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ConfirmPassWalletPresenter<V> get() {
    // Nothing is cached here, so each get() call returns a fresh presenter. The providers decide
    // whether the DataManager, the scheduler and the disposable are shared between presenters.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ConfirmPassWalletContract.View> ConfirmPassWalletPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ConfirmPassWalletPresenter_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Used by get() and by any caller that already holds the three dependencies, so construction
   * lives in one place.
   */
  public static <V extends ConfirmPassWalletContract.View> ConfirmPassWalletPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ConfirmPassWalletPresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
