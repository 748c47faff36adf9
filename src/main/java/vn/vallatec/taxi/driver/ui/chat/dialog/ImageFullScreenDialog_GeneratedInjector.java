package vn.vallatec.taxi.driver.ui.chat.dialog;

/**
 * Generated class from Hilt aggregated deps for ImageFullScreenDialog.
 */
public interface ImageFullScreenDialog_GeneratedInjector {
  /**
   * Hilt calls this to inject the full-screen image dialog.
   */
  void injectImageFullScreenDialog(ImageFullScreenDialog imageFullScreenDialog);
}
