/*
 * Declares the single method that injects an AboutActivity's fields.
 */
package vn.vallatec.taxi.driver.ui.support;

public interface AboutActivity_GeneratedInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
