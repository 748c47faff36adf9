/*
 * Builds DepositHistoryPresenter instances from providers of a data manager, a scheduler provider
 * and a composite disposable. get() draws one value from each provider on every call and builds a
 * fresh presenter through newInstance, so presenters are not reused by this class. create only
 * stores the providers, and newInstance builds a presenter from dependencies the caller already
 * holds.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class DepositHistoryPresenter_Factory<V extends DepositHistoryContract.View> implements Factory<DepositHistoryPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public DepositHistoryPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public DepositHistoryPresenter<V> get() {
    // A new presenter on each call, built from the current values of the three providers.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends DepositHistoryContract.View> DepositHistoryPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Stores the providers only; nothing is built until get() is called.
    return new DepositHistoryPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends DepositHistoryContract.View> DepositHistoryPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Shared construction path for get() and for callers holding the dependencies directly.
    return new DepositHistoryPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
