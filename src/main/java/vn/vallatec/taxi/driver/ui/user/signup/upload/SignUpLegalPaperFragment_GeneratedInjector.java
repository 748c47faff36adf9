package vn.vallatec.taxi.driver.ui.user.signup.upload;

public interface SignUpLegalPaperFragment_GeneratedInjector {
  /**
   * Single-method interface whose method receives a SignUpLegalPaperFragment for field injection.
   */
  void injectSignUpLegalPaperFragment(SignUpLegalPaperFragment signUpLegalPaperFragment);
}
