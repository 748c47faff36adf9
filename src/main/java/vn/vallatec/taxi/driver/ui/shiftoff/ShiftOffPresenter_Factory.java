/*
 * Builds ShiftOffPresenter instances from four providers: the activity, the data manager, the
 * scheduler provider and the disposable container. get() asks each provider in turn and passes the
 * results to newInstance, which calls the presenter's constructor in the same argument order.
 */
package vn.vallatec.taxi.driver.ui.shiftoff;

import android.app.Activity;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * The view type V is only a type parameter and does not change how the presenter is built.
 */
public final class ShiftOffPresenter_Factory<V extends ShiftOffContract.View> implements Factory<ShiftOffPresenter<V>> {
  private final Provider<Activity> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ShiftOffPresenter_Factory(Provider<Activity> contextProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ShiftOffPresenter<V> get() {
    // Each get() call constructs a new presenter, and all four providers are queried again every
    // time.
    return newInstance(contextProvider.get(), dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * create only stores the providers; nothing is fetched until get() runs.
   */
  public static <V extends ShiftOffContract.View> ShiftOffPresenter_Factory<V> create(
      Provider<Activity> contextProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ShiftOffPresenter_Factory<>(contextProvider, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Lets callers build a presenter directly from ready values without going through the providers.
   */
  public static <V extends ShiftOffContract.View> ShiftOffPresenter<V> newInstance(Activity context,
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ShiftOffPresenter<>(context, dataManager, schedulerProvider, compositeDisposable);
  }
}
