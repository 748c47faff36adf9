/*
 * Builds CalendarVehiclePresenter instances for Dagger from three providers. get() reads one value
 * from each provider and hands them to newInstance, so each call constructs a new presenter.
 * create and newInstance are the static entry points used to obtain the factory or build a
 * presenter directly.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class CalendarVehiclePresenter_Factory<V extends CalendarVehicleContract.View> implements Factory<CalendarVehiclePresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public CalendarVehiclePresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CalendarVehiclePresenter<V> get() {
    // Provider values are fetched on every call, in constructor-parameter order.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends CalendarVehicleContract.View> CalendarVehiclePresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CalendarVehiclePresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a presenter from already-resolved dependencies without going through providers.
   */
  public static <V extends CalendarVehicleContract.View> CalendarVehiclePresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new CalendarVehiclePresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
