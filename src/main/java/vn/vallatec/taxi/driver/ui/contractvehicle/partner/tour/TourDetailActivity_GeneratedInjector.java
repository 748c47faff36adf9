/*
 * Declares the hook used to inject dependencies into TourDetailActivity.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.tour;

public interface TourDetailActivity_GeneratedInjector {
  void injectTourDetailActivity(TourDetailActivity arg0);
}
