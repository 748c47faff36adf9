/*
 * Creates DepositHistoryDetailPresenter instances for injection. get resolves the data manager,
 * scheduler provider and composite disposable from their providers on each call and hands them to
 * newInstance, so each get builds a new presenter. The constructor and create only store the
 * providers.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DepositHistoryDetailPresenter_Factory<V extends DepositHistoryDetailContract.View> implements Factory<DepositHistoryDetailPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public DepositHistoryDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public DepositHistoryDetailPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  // Static entry point equivalent to the constructor; the view type V is chosen by the caller.
  public static <V extends DepositHistoryDetailContract.View> DepositHistoryDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new DepositHistoryDetailPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Builds a presenter directly from already resolved values, without going through providers.
  public static <V extends DepositHistoryDetailContract.View> DepositHistoryDetailPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new DepositHistoryDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
