/*
 * Builds WaitingTokenizationPresenter instances for the dependency container. The three providers
 * are stored at construction. Each get() call asks them for a DataManager, a SchedulerProvider and
 * a CompositeDisposable, then constructs a new presenter, so this factory caches no presenter
 * itself. newInstance is the static path for callers that already hold the dependencies. The type
 * parameter V only fixes which view type the presenter accepts and does not change how it is
 * built.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WaitingTokenizationPresenter_Factory<V extends WaitingTokenizationContract.View> implements Factory<WaitingTokenizationPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public WaitingTokenizationPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public WaitingTokenizationPresenter<V> get() {
    // The provider order must match the presenter constructor: data manager, then scheduler
    // provider, then composite disposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  // Static entry point that wraps the three providers. The returned factory can serve any number
  // of get() calls.
  public static <V extends WaitingTokenizationContract.View> WaitingTokenizationPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new WaitingTokenizationPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends WaitingTokenizationContract.View> WaitingTokenizationPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new WaitingTokenizationPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
