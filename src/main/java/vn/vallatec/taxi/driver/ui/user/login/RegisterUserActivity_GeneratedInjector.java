package vn.vallatec.taxi.driver.ui.user.login;

public interface RegisterUserActivity_GeneratedInjector {
  /**
   * Single-method interface whose method receives a RegisterUserActivity for field injection.
   */
  void injectRegisterUserActivity(RegisterUserActivity registerUserActivity);
}
