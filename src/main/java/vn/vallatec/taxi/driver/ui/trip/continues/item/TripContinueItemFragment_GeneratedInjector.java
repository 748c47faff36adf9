/*
 * Entry point through which the dependency graph injects fields into TripContinueItemFragment.
 */
package vn.vallatec.taxi.driver.ui.trip.continues.item;

public interface TripContinueItemFragment_GeneratedInjector {
  void injectTripContinueItemFragment(TripContinueItemFragment tripContinueItemFragment);
}
