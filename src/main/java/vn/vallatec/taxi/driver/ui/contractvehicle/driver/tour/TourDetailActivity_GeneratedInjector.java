/*
 * Hilt entry point whose one method fills a TourDetailActivity's fields.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour;

public interface TourDetailActivity_GeneratedInjector {
  void injectTourDetailActivity(TourDetailActivity tourDetailActivity);
}
