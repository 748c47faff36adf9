/*
 * Builds RechargeDepositPresenter instances for Dagger. get pulls a DataManager, SchedulerProvider
 * and CompositeDisposable from the stored providers on each call and passes them to newInstance,
 * which calls the presenter's constructor. create is the static entry that wraps the three
 * providers into a factory. The type parameter V only carries the view type through the
 * signatures.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RechargeDepositPresenter_Factory<V extends RechargeDepositContract.View> implements Factory<RechargeDepositPresenter<V>> {
  // Providers are kept instead of values, so each get call resolves its dependencies at that
  // moment under whatever scope the providers apply.
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public RechargeDepositPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RechargeDepositPresenter<V> get() {
    // Each call constructs a new presenter, and whether instances are shared depends on how this
    // factory is scoped where it is used.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends RechargeDepositContract.View> RechargeDepositPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new RechargeDepositPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends RechargeDepositContract.View> RechargeDepositPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Kept separate from get so a caller that already holds the three dependencies can build a
    // presenter without providers.
    return new RechargeDepositPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
