/*
 * Builds HomeNotificationPresenter instances for Dagger from three providers: a DataManager, a
 * SchedulerProvider and a CompositeDisposable. The injector calls create once to obtain the
 * factory, then calls get whenever it needs a presenter, and get forwards to newInstance.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.notifications;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeNotificationPresenter_Factory<V extends HomeNotificationContract.View> implements Factory<HomeNotificationPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public HomeNotificationPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public HomeNotificationPresenter<V> get() {
    // Asks each provider for a value on every call, and newInstance always constructs with new, so
    // each get returns a distinct presenter.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends HomeNotificationContract.View> HomeNotificationPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new HomeNotificationPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Static so that callers already holding the three dependencies can build a presenter without
  // going through providers.
  public static <V extends HomeNotificationContract.View> HomeNotificationPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new HomeNotificationPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
