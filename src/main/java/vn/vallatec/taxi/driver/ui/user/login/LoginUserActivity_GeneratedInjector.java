/*
 * Declares the hook through which Dagger injects a LoginUserActivity.
 */
package vn.vallatec.taxi.driver.ui.user.login;

public interface LoginUserActivity_GeneratedInjector {
  void injectLoginUserActivity(LoginUserActivity loginUserActivity);
}
