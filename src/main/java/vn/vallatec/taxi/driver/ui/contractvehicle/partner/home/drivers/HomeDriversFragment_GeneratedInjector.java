/*
 * Declares the single method that fills a HomeDriversFragment's injected fields.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.drivers;

public interface HomeDriversFragment_GeneratedInjector {
  void injectHomeDriversFragment(HomeDriversFragment homeDriversFragment);
}
