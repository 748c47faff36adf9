/*
 * Declares the single method that injects a SupportActivity's fields.
 */
package vn.vallatec.taxi.driver.ui.support;

public interface SupportActivity_GeneratedInjector {
  void injectSupportActivity(SupportActivity supportActivity);
}
