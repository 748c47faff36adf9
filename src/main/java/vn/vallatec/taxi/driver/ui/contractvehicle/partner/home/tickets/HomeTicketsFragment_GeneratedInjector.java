/*
 * Declares the method a component implements to fill a HomeTicketsFragment's injected fields.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets;

public interface HomeTicketsFragment_GeneratedInjector {
  void injectHomeTicketsFragment(HomeTicketsFragment homeTicketsFragment);
}
