/*
 * Declares the single hook a Hilt component calls to inject a ChatPopupService.
 */
package vn.vallatec.taxi.driver.ui.services;

public interface ChatPopupService_GeneratedInjector {
  void injectChatPopupService(ChatPopupService chatPopupService);
}
