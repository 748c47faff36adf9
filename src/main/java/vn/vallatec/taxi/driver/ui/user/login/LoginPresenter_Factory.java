/*
 * Builds LoginPresenter instances for Dagger by pulling each constructor dependency from its
 * Provider. get() asks every provider anew on each call and constructs a new presenter, so nothing
 * is cached here. create wraps the four providers, and newInstance builds a presenter directly
 * from values the caller already has.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class LoginPresenter_Factory<V extends LoginContract.View> implements Factory<LoginPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<Context> contextProvider;

  public LoginPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginPresenter<V> get() {
    // Provider order must match the LoginPresenter constructor: data manager, scheduler provider,
    // composite disposable, context.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get(), contextProvider.get());
  }

  public static <V extends LoginContract.View> LoginPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Context> contextProvider) {
    return new LoginPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider, contextProvider);
  }

  /**
   * Static entry that bypasses providers, for callers that already hold all four dependencies.
   */
  public static <V extends LoginContract.View> LoginPresenter<V> newInstance(
      DataManager dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable,
      Context context) {
    return new LoginPresenter<V>(dataManager, schedulerProvider, compositeDisposable, context);
  }
}
