/*
 * Builds CheckPaymentPresenter instances for Dagger: the three providers are stored at
 * construction, and each get call draws one value from each provider and passes them to
 * newInstance, which calls the presenter's constructor. create is the static entry point for
 * building the factory itself.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.util;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * The view type V is fixed per factory and only constrains the type of presenter it returns.
 */
public final class CheckPaymentPresenter_Factory<V extends CheckPaymentContract.View> implements Factory<CheckPaymentPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public CheckPaymentPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CheckPaymentPresenter<V> get() {
    // A new presenter is constructed on every call; whether its dependencies are shared depends on
    // how each provider is bound.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends CheckPaymentContract.View> CheckPaymentPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CheckPaymentPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Lets callers that already hold the dependencies build a presenter without going through
   * providers.
   */
  public static <V extends CheckPaymentContract.View> CheckPaymentPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new CheckPaymentPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
