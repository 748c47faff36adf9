/*
 * Declares the hook that injects dependencies into a HomeVehiclesFragment instance.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.vehicles;

public interface HomeVehiclesFragment_GeneratedInjector {
  void injectHomeVehiclesFragment(HomeVehiclesFragment homeVehiclesFragment);
}
