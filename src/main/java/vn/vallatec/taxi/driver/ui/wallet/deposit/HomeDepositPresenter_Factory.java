/*
 * Builds HomeDepositPresenter instances from providers of a data manager, a scheduler provider and
 * a composite disposable. get() draws one value from each provider on every call and builds a
 * fresh presenter through newInstance, so two calls give two presenters. create only stores the
 * providers, and newInstance builds a presenter without any providers.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class HomeDepositPresenter_Factory<V extends HomeDepositContract.View> implements Factory<HomeDepositPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public HomeDepositPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public HomeDepositPresenter<V> get() {
    // A new presenter on each call, built from whatever the providers return at that moment.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends HomeDepositContract.View> HomeDepositPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Stores the providers only; nothing is built until get() is called.
    return new HomeDepositPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends HomeDepositContract.View> HomeDepositPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Shared construction path for get() and for callers that already hold the dependencies.
    return new HomeDepositPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
