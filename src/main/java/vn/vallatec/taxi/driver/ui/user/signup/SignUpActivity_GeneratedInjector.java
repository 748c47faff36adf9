/*
 * Declares the method that injects dependencies into a given SignUpActivity.
 */
package vn.vallatec.taxi.driver.ui.user.signup;

public interface SignUpActivity_GeneratedInjector {
  void injectSignUpActivity(SignUpActivity signUpActivity);
}
