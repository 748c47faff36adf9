/*
 * Declares the one injection entry point that fills this activity's injected fields.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.detail;

public interface TripTransferDetailActivity_GeneratedInjector {
  void injectTripTransferDetailActivity(
      TripTransferDetailActivity tripTransferDetailActivity);
}
