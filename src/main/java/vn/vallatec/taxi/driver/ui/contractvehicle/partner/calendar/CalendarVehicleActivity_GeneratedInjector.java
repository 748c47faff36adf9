/*
 * Declares the hook through which Hilt injects a CalendarVehicleActivity's fields.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar;

public interface CalendarVehicleActivity_GeneratedInjector {
  void injectCalendarVehicleActivity(CalendarVehicleActivity calendarVehicleActivity);
}
