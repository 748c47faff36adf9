/*
 * Declares the single hook a component uses to inject a TaxiServingActivity.
 */
package vn.vallatec.taxi.driver.ui.trip.serving;

public interface TaxiServingActivity_GeneratedInjector {
  void injectTaxiServingActivity(TaxiServingActivity taxiServingActivity);
}
