/*
 * Supplies the calendar list adapter for Dagger by calling the module's provider method. Each get
 * call returns a new, empty CalendarVehicleAdapter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CalendarVehicleModule_ProviderChooseDriversAdapterFactory implements Factory<CalendarVehicleAdapter> {
  private final CalendarVehicleModule module;

  public CalendarVehicleModule_ProviderChooseDriversAdapterFactory(CalendarVehicleModule module) {
    this.module = module;
  }

  @Override
  public CalendarVehicleAdapter get() {
    return providerChooseDriversAdapter(module);
  }

  public static CalendarVehicleModule_ProviderChooseDriversAdapterFactory create(
      CalendarVehicleModule module) {
    return new CalendarVehicleModule_ProviderChooseDriversAdapterFactory(module);
  }

  public static CalendarVehicleAdapter providerChooseDriversAdapter(CalendarVehicleModule instance) {
    // A null return from the module method would throw here rather than reach the activity.
    return Preconditions.checkNotNullFromProvides(instance.providerChooseDriversAdapter());
  }
}
