/*
 * Single entry point the dependency graph calls to inject the OTP fragment.
 */
package vn.vallatec.taxi.driver.ui.user.signup.checkotp;

public interface SignUpCheckOTPFragment_GeneratedInjector {
  void injectSignUpCheckOTPFragment(SignUpCheckOTPFragment signUpCheckOTPFragment);
}
