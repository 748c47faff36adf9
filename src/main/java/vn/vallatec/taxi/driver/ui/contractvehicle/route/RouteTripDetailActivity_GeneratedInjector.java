/*
 * Declares the entry point through which Hilt fills the injected fields of
 * RouteTripDetailActivity.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.route;

public interface RouteTripDetailActivity_GeneratedInjector {
  void injectRouteTripDetailActivity(RouteTripDetailActivity routeTripDetailActivity);
}
