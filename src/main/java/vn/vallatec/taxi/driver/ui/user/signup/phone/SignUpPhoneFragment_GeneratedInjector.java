package vn.vallatec.taxi.driver.ui.user.signup.phone;

public interface SignUpPhoneFragment_GeneratedInjector {
  /**
   * Single-method interface whose method receives a SignUpPhoneFragment for field injection.
   */
  void injectSignUpPhoneFragment(SignUpPhoneFragment signUpPhoneFragment);
}
