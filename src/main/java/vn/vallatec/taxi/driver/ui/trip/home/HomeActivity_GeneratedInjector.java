/*
 * Declares the single injection method through which a HomeActivity receives its dependencies.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
