package vn.vallatec.taxi.driver.ui.chat.dialog;

/**
 * Generated class from Hilt aggregated deps for AddMessageTemplateFragment.
 */
public interface AddMessageTemplateFragment_GeneratedInjector {
  /**
   * Hilt calls this to inject the fragment's dependencies when it is attached.
   */
  void injectAddMessageTemplateFragment(AddMessageTemplateFragment addMessageTemplateFragment);
}
