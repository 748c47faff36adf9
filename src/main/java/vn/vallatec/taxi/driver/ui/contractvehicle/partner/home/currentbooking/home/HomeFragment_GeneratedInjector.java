package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.home;

/**
 * Entry point through which the fragment receives its injected fields.
 */
public interface HomeFragment_GeneratedInjector {
  /**
   * Fills the given fragment's injected fields in place.
   */
  void injectHomeFragment(HomeFragment homeFragment);
}
