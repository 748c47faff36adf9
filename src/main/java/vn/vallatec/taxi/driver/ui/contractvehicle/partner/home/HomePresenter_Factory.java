/*
 * Dagger factory that builds HomePresenter from providers of its four constructor arguments. get
 * pulls a value from every provider and constructs a new presenter on each call, with no caching.
 * create wraps the providers into a factory, and newInstance builds a presenter directly from
 * ready values.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home;

import android.app.Activity;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class HomePresenter_Factory<V extends HomeContract.View> implements Factory<HomePresenter<V>> {
  /**
   * The providers are read only inside get, so the dependencies are resolved when a presenter is
   * requested, not when the factory is made.
   */
  private final Provider<Activity> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public HomePresenter_Factory(
      Provider<Activity> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public HomePresenter<V> get() {
    return newInstance(
        contextProvider.get(),
        dataManagerProvider.get(),
        schedulerProvider.get(),
        compositeDisposableProvider.get());
  }

  public static <V extends HomeContract.View> HomePresenter_Factory<V> create(
      Provider<Activity> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new HomePresenter_Factory<V>(contextProvider, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends HomeContract.View> HomePresenter<V> newInstance(
      Activity context, DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Passes the Activity through unchanged; the presenter's constructor then casts it to
    // AppCompatActivity.
    return new HomePresenter<V>(context, dataManager, schedulerProvider, compositeDisposable);
  }
}
