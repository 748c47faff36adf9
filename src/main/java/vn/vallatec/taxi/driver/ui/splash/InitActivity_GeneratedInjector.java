/*
 * Declares the entry point that injects dependencies into an InitActivity instance.
 */
package vn.vallatec.taxi.driver.ui.splash;

public interface InitActivity_GeneratedInjector {
  void injectInitActivity(InitActivity initActivity);
}
