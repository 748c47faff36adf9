/*
 * Declares the single method through which a TripDetailActivity instance receives its injected
 * fields.
 */
package vn.vallatec.taxi.driver.ui.econtract;

public interface TripDetailActivity_GeneratedInjector {
  void injectTripDetailActivity(TripDetailActivity tripDetailActivity);
}
