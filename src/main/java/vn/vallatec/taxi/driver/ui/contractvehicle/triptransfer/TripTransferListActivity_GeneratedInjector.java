/*
 * Declares the single injection entry point that fills the dependencies of a
 * TripTransferListActivity.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer;

public interface TripTransferListActivity_GeneratedInjector {
  void injectTripTransferListActivity(TripTransferListActivity tripTransferListActivity);
}
