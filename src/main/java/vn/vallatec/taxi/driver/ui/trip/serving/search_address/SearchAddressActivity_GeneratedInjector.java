/*
 * Declares the one method that fills a SearchAddressActivity's injected fields.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.search_address;

public interface SearchAddressActivity_GeneratedInjector {
  void injectSearchAddressActivity(SearchAddressActivity searchAddressActivity);
}
