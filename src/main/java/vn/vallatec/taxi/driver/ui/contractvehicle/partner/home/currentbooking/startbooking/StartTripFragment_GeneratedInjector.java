package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.startbooking;

/**
 * Entry point through which the fragment receives its injected fields.
 */
public interface StartTripFragment_GeneratedInjector {
  /**
   * Fills the given fragment's injected fields in place.
   */
  void injectStartTripFragment(StartTripFragment startTripFragment);
}
