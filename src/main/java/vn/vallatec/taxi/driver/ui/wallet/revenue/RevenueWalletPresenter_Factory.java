/*
 * Builds RevenueWalletPresenter instances for injection from three providers: the data manager,
 * the scheduler provider and the composite disposable. Every get call reads each provider again
 * and passes the values to the constructor, so each presenter receives whatever those providers
 * hand out at that moment. newInstance builds a presenter directly from values that are already at
 * hand.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RevenueWalletPresenter_Factory<V extends RevenueWalletContract.View> implements Factory<RevenueWalletPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public RevenueWalletPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RevenueWalletPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  // Only stores the providers; no presenter is built until get is called.
  public static <V extends RevenueWalletContract.View> RevenueWalletPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new RevenueWalletPresenter_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Shared by get; V is inferred from the caller's context.
  public static <V extends RevenueWalletContract.View> RevenueWalletPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new RevenueWalletPresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}
