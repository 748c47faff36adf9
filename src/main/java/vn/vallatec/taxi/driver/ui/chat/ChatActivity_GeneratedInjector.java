/*
 * Injection entry point with one method that takes a ChatActivity instance.
 */
package vn.vallatec.taxi.driver.ui.chat;

public interface ChatActivity_GeneratedInjector {
  void injectChatActivity(ChatActivity chatActivity);
}
