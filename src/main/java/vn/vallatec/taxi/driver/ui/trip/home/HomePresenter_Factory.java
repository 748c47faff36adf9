/*
 * Builds HomePresenter instances from an Activity, the data manager, a scheduler provider and a
 * composite disposable. Each get call reads all four providers and passes the values to
 * newInstance, so every call creates a new presenter. create wraps the providers into a factory,
 * and newInstance lets a caller build a presenter from dependencies it already holds.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import android.app.Activity;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomePresenter_Factory<V extends HomeContract.View> implements Factory<HomePresenter<V>> {
  // Provides an Activity, which the presenter receives as its context argument.
  private final Provider<Activity> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public HomePresenter_Factory(Provider<Activity> contextProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public HomePresenter<V> get() {
    // Provider order matches the constructor: activity, data manager, scheduler provider, then
    // composite disposable.
    return newInstance(contextProvider.get(), dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends HomeContract.View> HomePresenter_Factory<V> create(
      Provider<Activity> contextProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new HomePresenter_Factory<V>(contextProvider, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends HomeContract.View> HomePresenter<V> newInstance(Activity context,
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // The view type V is only a compile-time choice; the same constructor serves any
    // HomeContract.View subtype.
    return new HomePresenter<V>(context, dataManager, schedulerProvider, compositeDisposable);
  }
}
