/*
 * Builds ForgotCheckOTPPresenter instances for Dagger from four providers: context, data manager,
 * schedulers and composite disposable. create stores the providers, get pulls one value from each
 * of them, and newInstance calls the presenter constructor with those values.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.checkotp;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class ForgotCheckOTPPresenter_Factory<V extends ForgotCheckOTPContract.View> implements Factory<ForgotCheckOTPPresenter<V>> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ForgotCheckOTPPresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  /**
   * Pulls a value from each provider on every call and always constructs a new presenter. Whether
   * the underlying dependencies are shared between presenters depends on how their providers are
   * scoped.
   */
  @Override
  public ForgotCheckOTPPresenter<V> get() {
    return newInstance(contextProvider.get(), dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Only stores the providers and calls none of them, so nothing is resolved until get runs.
   */
  public static <V extends ForgotCheckOTPContract.View> ForgotCheckOTPPresenter_Factory<V> create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<DataManager> dataManagerProvider,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ForgotCheckOTPPresenter_Factory<V>(contextProvider, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds the presenter directly from ready values, in the same argument order as the presenter
   * constructor, and get delegates here.
   */
  public static <V extends ForgotCheckOTPContract.View> ForgotCheckOTPPresenter<V> newInstance(
      Context context, DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ForgotCheckOTPPresenter<V>(context, dataManager, schedulerProvider, compositeDisposable);
  }
}
