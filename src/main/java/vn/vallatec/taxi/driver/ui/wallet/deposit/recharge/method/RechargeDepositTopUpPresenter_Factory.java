/*
 * Dagger factory for RechargeDepositTopUpPresenter. get() pulls a DataManager, a SchedulerProvider
 * and a CompositeDisposable from its providers and passes them to newInstance, which calls the
 * constructor, so each get() builds a separate presenter.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RechargeDepositTopUpPresenter_Factory<V extends RechargeDepositTopUpContract.View> implements Factory<RechargeDepositTopUpPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public RechargeDepositTopUpPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public RechargeDepositTopUpPresenter<V> get() {
    // The providers are read on every call, so two presenters may or may not share a
    // CompositeDisposable, depending on how that provider is bound.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  // Builds the factory from providers; the caller chooses the type argument V.
  public static <V extends RechargeDepositTopUpContract.View> RechargeDepositTopUpPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new RechargeDepositTopUpPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Takes ready values instead of providers and does nothing beyond calling the constructor.
  public static <V extends RechargeDepositTopUpContract.View> RechargeDepositTopUpPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new RechargeDepositTopUpPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
