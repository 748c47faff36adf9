/*
 * Declares the hook through which Hilt injects a SupportDetailActivity's fields.
 */
package vn.vallatec.taxi.driver.ui.support.detail;

public interface SupportDetailActivity_GeneratedInjector {
  void injectSupportDetailActivity(SupportDetailActivity supportDetailActivity);
}
