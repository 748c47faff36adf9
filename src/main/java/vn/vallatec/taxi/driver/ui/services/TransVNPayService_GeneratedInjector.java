/*
 * Declares the single hook a Hilt component calls to inject a TransVNPayService.
 */
package vn.vallatec.taxi.driver.ui.services;

public interface TransVNPayService_GeneratedInjector {
  void injectTransVNPayService(TransVNPayService transVNPayService);
}
