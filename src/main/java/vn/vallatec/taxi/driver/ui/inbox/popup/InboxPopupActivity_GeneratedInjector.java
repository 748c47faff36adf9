/*
 * Hilt entry point through which the component injects the fields of an InboxPopupActivity
 * instance.
 */
package vn.vallatec.taxi.driver.ui.inbox.popup;

public interface InboxPopupActivity_GeneratedInjector {
  void injectInboxPopupActivity(InboxPopupActivity inboxPopupActivity);
}
