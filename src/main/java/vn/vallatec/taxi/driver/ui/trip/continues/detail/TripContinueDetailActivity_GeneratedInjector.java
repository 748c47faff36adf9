/*
 * Entry point through which the dependency graph injects fields into TripContinueDetailActivity.
 */
package vn.vallatec.taxi.driver.ui.trip.continues.detail;

public interface TripContinueDetailActivity_GeneratedInjector {
  void injectTripContinueDetailActivity(TripContinueDetailActivity activity);
}
