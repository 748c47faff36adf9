/*
 * Declares the method through which the dependency graph injects a TripCheatingActivity.
 */
package vn.vallatec.taxi.driver.ui.trip.cheating;

public interface TripCheatingActivity_GeneratedInjector {
  void injectTripCheatingActivity(TripCheatingActivity tripCheatingActivity);
}
