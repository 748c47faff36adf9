/*
 * Declares the method Hilt uses to inject AddEventActivity's fields.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar.add;

public interface AddEventActivity_GeneratedInjector {
  void injectAddEventActivity(AddEventActivity addEventActivity);
}
