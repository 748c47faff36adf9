/*
 * Declares the hook that fills ChooseVehiclesActivity's injected fields.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosevehicle;

public interface ChooseVehiclesActivity_GeneratedInjector {
  void injectChooseVehiclesActivity(ChooseVehiclesActivity chooseVehiclesActivity);
}
