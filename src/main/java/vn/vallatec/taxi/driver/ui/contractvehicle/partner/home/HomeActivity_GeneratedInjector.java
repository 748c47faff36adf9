/*
 * Declares the hook that fills in a HomeActivity's injected fields.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
