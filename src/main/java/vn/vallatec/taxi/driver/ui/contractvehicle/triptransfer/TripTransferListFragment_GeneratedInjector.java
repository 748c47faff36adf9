/*
 * Declares the single injection entry point that fills the dependencies of a
 * TripTransferListFragment.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer;

public interface TripTransferListFragment_GeneratedInjector {
  void injectTripTransferListFragment(TripTransferListFragment tripTransferListFragment);
}
