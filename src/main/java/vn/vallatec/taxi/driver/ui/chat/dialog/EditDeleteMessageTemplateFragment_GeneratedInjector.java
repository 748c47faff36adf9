package vn.vallatec.taxi.driver.ui.chat.dialog;

/**
 * Generated class from Hilt aggregated deps for EditDeleteMessageTemplateFragment.
 */
public interface EditDeleteMessageTemplateFragment_GeneratedInjector {
  /**
   * Hilt calls this to inject the edit and delete template dialog.
   */
  void injectEditDeleteMessageTemplateFragment(
      EditDeleteMessageTemplateFragment editDeleteMessageTemplateFragment);
}
