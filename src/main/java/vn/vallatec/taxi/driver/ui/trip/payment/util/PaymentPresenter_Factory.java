/*
 * Builds PaymentPresenter instances for Dagger from four providers: the activity, the data
 * manager, the scheduler provider and the composite disposable. get draws one value from each
 * provider in that order and passes them to newInstance, which calls the presenter constructor;
 * create builds the factory itself from the providers.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.util;

import android.app.Activity;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class PaymentPresenter_Factory<V extends PaymentContract.View> implements Factory<PaymentPresenter<V>> {
  /**
   * Supplies the Activity that is passed as the presenter's context argument.
   */
  private final Provider<Activity> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public PaymentPresenter_Factory(Provider<Activity> contextProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public PaymentPresenter<V> get() {
    // Each call constructs a new presenter, so a presenter is reused only if the binding that
    // calls this factory caches it.
    return newInstance(contextProvider.get(), dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends PaymentContract.View> PaymentPresenter_Factory<V> create(
      Provider<Activity> contextProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new PaymentPresenter_Factory<V>(contextProvider, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Argument order must match the PaymentPresenter constructor: context first, then data manager,
   * schedulers and composite.
   */
  public static <V extends PaymentContract.View> PaymentPresenter<V> newInstance(Activity context,
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new PaymentPresenter<V>(context, dataManager, schedulerProvider, compositeDisposable);
  }
}
