/*
 * Dagger factory that builds WithdrawRevenueCheckPresenter from providers of its three constructor
 * dependencies. get() draws one instance from each provider and builds a new presenter on every
 * call, so this factory caches nothing itself. create wraps the providers, and newInstance calls
 * the constructor directly.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class WithdrawRevenueCheckPresenter_Factory<V extends WithdrawRevenueCheckContract.View>
    implements Factory<WithdrawRevenueCheckPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public WithdrawRevenueCheckPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public WithdrawRevenueCheckPresenter<V> get() {
    // Provider order matches the constructor: data manager, scheduler provider, composite
    // disposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends WithdrawRevenueCheckContract.View> WithdrawRevenueCheckPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new WithdrawRevenueCheckPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a presenter without providers when the dependencies are already in hand.
   */
  public static <V extends WithdrawRevenueCheckContract.View> WithdrawRevenueCheckPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new WithdrawRevenueCheckPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
