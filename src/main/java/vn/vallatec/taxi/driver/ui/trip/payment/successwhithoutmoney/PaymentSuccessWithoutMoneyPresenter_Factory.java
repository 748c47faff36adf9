/*
 * Creates payment-success-without-money presenters from providers of the data manager, scheduler
 * provider and composite disposable. get() reads all three providers on each call and builds a new
 * presenter with newInstance, so two calls never return the same presenter object. create builds
 * the factory from the providers, and newInstance constructs a presenter from dependencies that
 * are already resolved.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class PaymentSuccessWithoutMoneyPresenter_Factory<V extends PaymentSuccessWithoutMoneyContract.View> implements Factory<PaymentSuccessWithoutMoneyPresenter<V>> {
  /**
   * Providers are kept rather than values, so each get() resolves its dependencies at the time it
   * is called.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public PaymentSuccessWithoutMoneyPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public PaymentSuccessWithoutMoneyPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends PaymentSuccessWithoutMoneyContract.View> PaymentSuccessWithoutMoneyPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PaymentSuccessWithoutMoneyPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends PaymentSuccessWithoutMoneyContract.View> PaymentSuccessWithoutMoneyPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // V only fixes the view type the presenter is declared for; the constructor takes no view,
    // which is attached later through onAttach.
    return new PaymentSuccessWithoutMoneyPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
