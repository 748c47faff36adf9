/*
 * Builds ForgotNewPassPresenter instances for Dagger from three providers: data manager,
 * schedulers and composite disposable. create stores the providers, get pulls a value from each of
 * them, and newInstance forwards those values to the presenter constructor.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.pass;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class ForgotNewPassPresenter_Factory<V extends ForgotNewPassContract.View> implements Factory<ForgotNewPassPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ForgotNewPassPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Each call resolves all three providers and returns a new presenter, so two calls never hand
   * back the same instance.
   */
  @Override
  public ForgotNewPassPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Stores the providers without calling them, so no dependency is resolved until get runs.
   */
  public static <V extends ForgotNewPassContract.View> ForgotNewPassPresenter_Factory<V> create(
      javax.inject.Provider<DataManager> dataManagerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ForgotNewPassPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds the presenter from already resolved values, in the same argument order as the presenter
   * constructor.
   */
  public static <V extends ForgotNewPassContract.View> ForgotNewPassPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ForgotNewPassPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
