/*
 * Declares the hook through which Hilt injects a ForgotCheckOTPFragment's dependencies.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.checkotp;

public interface ForgotCheckOTPFragment_GeneratedInjector {
  void injectForgotCheckOTPFragment(ForgotCheckOTPFragment fragment);
}
