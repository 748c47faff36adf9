package vn.vallatec.taxi.driver.ui.trip.accept;

/**
 * Entry point through which the component injects the fields of a TaxiAcceptActivity.
 */
public interface TaxiAcceptActivity_GeneratedInjector {
  void injectTaxiAcceptActivity(TaxiAcceptActivity taxiAcceptActivity);
}
