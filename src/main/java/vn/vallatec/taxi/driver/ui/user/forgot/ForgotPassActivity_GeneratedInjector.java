/*
 * Declares the hook through which Hilt injects a ForgotPassActivity's dependencies.
 */
package vn.vallatec.taxi.driver.ui.user.forgot;

public interface ForgotPassActivity_GeneratedInjector {
  void injectForgotPassActivity(ForgotPassActivity activity);
}
