/*
 * Declares the one method that injects dependencies into a SearchDataActivity instance.
 */
package vn.vallatec.taxi.driver.ui.search;

public interface SearchDataActivity_GeneratedInjector {
  void injectSearchDataActivity(SearchDataActivity searchDataActivity);
}
