/*
 * Builds HomeDriversPresenter instances from three providers: data manager, scheduler provider and
 * composite disposable. get reads all three providers again on each call. create wraps the
 * providers in a factory. newInstance calls the constructor directly when the dependencies are
 * already at hand.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.drivers;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeDriversPresenter_Factory<V extends HomeDriversContract.View> implements Factory<HomeDriversPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public HomeDriversPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public HomeDriversPresenter<V> get() {
    // Reads the providers in constructor order on each call, so every get returns a new presenter.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends HomeDriversContract.View> HomeDriversPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // The view type is inferred from the caller's target type, so a single create call serves any
    // V.
    return new HomeDriversPresenter_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends HomeDriversContract.View> HomeDriversPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // The single place that calls the constructor; get passes through here with the values taken
    // from its providers.
    return new HomeDriversPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
