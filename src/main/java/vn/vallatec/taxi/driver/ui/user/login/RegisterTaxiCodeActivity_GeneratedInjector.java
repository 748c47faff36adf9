package vn.vallatec.taxi.driver.ui.user.login;

/**
 * Entry point the Hilt component uses to inject this activity's fields.
 */
public interface RegisterTaxiCodeActivity_GeneratedInjector {
  void injectRegisterTaxiCodeActivity(RegisterTaxiCodeActivity registerTaxiCodeActivity);
}
