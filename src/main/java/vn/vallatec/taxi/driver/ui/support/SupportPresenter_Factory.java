/*
 * Builds SupportPresenter instances for Dagger. The four dependency providers are stored at
 * construction. Each get() asks every one of them for a value, in the order data manager,
 * scheduler, disposable, context, and passes those values to the constructor through newInstance.
 */
package vn.vallatec.taxi.driver.ui.support;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SupportPresenter_Factory<V extends SupportContract.View> implements Factory<SupportPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<Context> contextProvider;

  public SupportPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SupportPresenter<V> get() {
    // A new presenter is constructed on every call. Whether it shares its DataManager, schedulers
    // or CompositeDisposable with others depends only on what the providers return.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get(), contextProvider.get());
  }

  public static <V extends SupportContract.View> SupportPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Context> contextProvider) {
    // V is chosen by the caller and only types the presenter. The factory holds nothing that
    // depends on it.
    return new SupportPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider, contextProvider);
  }

  // This builds the presenter from values already in hand, without going through the stored
  // providers.
  public static <V extends SupportContract.View> SupportPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable, Context context) {
    return new SupportPresenter<V>(dataManager, schedulerProvider, compositeDisposable, context);
  }
}
