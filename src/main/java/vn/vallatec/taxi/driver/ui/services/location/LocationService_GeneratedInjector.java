/*
 * Declares the hook that fills a LocationService instance's injected fields.
 */
package vn.vallatec.taxi.driver.ui.services.location;

public interface LocationService_GeneratedInjector {
  void injectLocationService(LocationService locationService);
}
