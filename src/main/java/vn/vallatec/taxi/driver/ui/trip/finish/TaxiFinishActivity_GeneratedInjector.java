/*
 * Declares the single injection method through which a TaxiFinishActivity receives its
 * dependencies.
 */
package vn.vallatec.taxi.driver.ui.trip.finish;

public interface TaxiFinishActivity_GeneratedInjector {
  void injectTaxiFinishActivity(
      TaxiFinishActivity taxiFinishActivity);
}
