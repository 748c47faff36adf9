/*
 * Builds DriversOperatorPresenter instances for Dagger. It keeps three providers, and each get()
 * call takes a DataManager, a SchedulerProvider and a CompositeDisposable from them and passes
 * them to the presenter's constructor. create() wraps ready providers into a factory.
 * newInstance() builds a presenter directly from ready values without going through providers. The
 * type parameter V only narrows which view the presenter serves and plays no part in construction.
 */
package vn.vallatec.taxi.driver.ui.trip.home.operator;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DriversOperatorPresenter_Factory<V extends DriversOperatorContract.View>
    implements Factory<DriversOperatorPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public DriversOperatorPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public DriversOperatorPresenter<V> get() {
    // The three providers are read in constructor-argument order on every call. Whether two
    // presenters share a dependency therefore depends on how that provider is scoped, not on this
    // factory.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends DriversOperatorContract.View> DriversOperatorPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new DriversOperatorPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends DriversOperatorContract.View> DriversOperatorPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new DriversOperatorPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
