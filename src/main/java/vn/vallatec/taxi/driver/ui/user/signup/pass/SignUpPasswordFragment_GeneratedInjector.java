package vn.vallatec.taxi.driver.ui.user.signup.pass;

public interface SignUpPasswordFragment_GeneratedInjector {
  /**
   * Single-method interface whose method receives a SignUpPasswordFragment for field injection.
   */
  void injectSignUpPasswordFragment(SignUpPasswordFragment signUpPasswordFragment);
}
