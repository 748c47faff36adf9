/*
 * One-method interface that takes an InboxActivity whose @Inject fields are to be filled.
 */
package vn.vallatec.taxi.driver.ui.inbox;

public interface InboxActivity_GeneratedInjector {
  void injectInboxActivity(InboxActivity inboxActivity);
}
