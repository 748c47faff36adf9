/*
 * Dagger Factory that builds a CheckStatusPresenter for a given view type. get() pulls a
 * DataManager, a SchedulerProvider and a CompositeDisposable from their providers and passes them
 * through newInstance to the presenter's injected constructor. The providers are stored once and
 * read on every get() call, so each call builds a new presenter. Whether the dependencies
 * themselves are shared depends on how the providers are scoped.
 */
package vn.vallatec.taxi.driver.ui.checkstatus;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class CheckStatusPresenter_Factory<V extends CheckStatusContract.View> implements Factory<CheckStatusPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public CheckStatusPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CheckStatusPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Static entry point for wiring; create only stores the providers, and no presenter exists until
   * get() is called.
   */
  public static <V extends CheckStatusContract.View> CheckStatusPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CheckStatusPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends CheckStatusContract.View> CheckStatusPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new CheckStatusPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
