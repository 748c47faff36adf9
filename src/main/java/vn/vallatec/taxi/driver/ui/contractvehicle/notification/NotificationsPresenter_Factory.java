/*
 * Builds NotificationsPresenter instances for Dagger from four providers: a Context, a
 * DataManager, a SchedulerProvider and a CompositeDisposable. The constructor and create only
 * store the providers and resolve nothing. get asks each provider for a value and passes all four
 * to newInstance, which calls the presenter constructor.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.notification;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class NotificationsPresenter_Factory<V extends NotificationsContract.View> implements Factory<NotificationsPresenter<V>> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public NotificationsPresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public NotificationsPresenter<V> get() {
    // Every call builds a new presenter, and each provider is asked again on every call. Whether
    // the four arguments are shared between presenters depends on the providers passed in.
    return newInstance(contextProvider.get(), dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends NotificationsContract.View> NotificationsPresenter_Factory<V> create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new NotificationsPresenter_Factory<V>(contextProvider, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Lets a caller build a presenter straight from ready-made values, with no providers involved.
   * The caller fixes the view type V.
   */
  public static <V extends NotificationsContract.View> NotificationsPresenter<V> newInstance(
      Context context, DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new NotificationsPresenter<V>(context, dataManager, schedulerProvider, compositeDisposable);
  }
}
