/*
 * Declares the single method that injects a PrivacyActivity's fields.
 */
package vn.vallatec.taxi.driver.ui.support;

public interface PrivacyActivity_GeneratedInjector {
  void injectPrivacyActivity(PrivacyActivity privacyActivity);
}
