/*
 * Hilt entry point through which the component injects the fields of an InboxDetailActivity
 * instance.
 */
package vn.vallatec.taxi.driver.ui.inbox.detail;

public interface InboxDetailActivity_GeneratedInjector {
  void injectInboxDetailActivity(InboxDetailActivity inboxDetailActivity);
}
