/*
 * Supplies the calendar screen's presenter interface for Dagger. get asks the provider for a
 * CalendarVehiclePresenter and passes it through the module method, which returns it unchanged.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalendarVehicleModule_ProviderCalendarVehiclePresenterFactory implements Factory<CalendarVehicleContract.Presenter<CalendarVehicleContract.View>> {
  private final CalendarVehicleModule module;

  private final Provider<CalendarVehiclePresenter<CalendarVehicleContract.View>> presenterProvider;

  public CalendarVehicleModule_ProviderCalendarVehiclePresenterFactory(CalendarVehicleModule module,
      Provider<CalendarVehiclePresenter<CalendarVehicleContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CalendarVehicleContract.Presenter<CalendarVehicleContract.View> get() {
    // Whether each call yields a new presenter depends on the provider passed to the constructor.
    return providerCalendarVehiclePresenter(module, presenterProvider.get());
  }

  public static CalendarVehicleModule_ProviderCalendarVehiclePresenterFactory create(
      CalendarVehicleModule module,
      Provider<CalendarVehiclePresenter<CalendarVehicleContract.View>> presenterProvider) {
    return new CalendarVehicleModule_ProviderCalendarVehiclePresenterFactory(module, presenterProvider);
  }

  public static CalendarVehicleContract.Presenter<CalendarVehicleContract.View> providerCalendarVehiclePresenter(
      CalendarVehicleModule instance,
      CalendarVehiclePresenter<CalendarVehicleContract.View> presenter) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerCalendarVehiclePresenter(presenter));
  }
}
