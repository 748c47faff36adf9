/*
 * Declares the hook that injects fields into a trip-detail history activity.
 */
package vn.vallatec.taxi.driver.ui.history.detail;

public interface TripDetailHistoryActivity_GeneratedInjector {
  void injectTripDetailHistoryActivity(TripDetailHistoryActivity activity);
}
