package vn.vallatec.taxi.driver.ui.checkstatus;

/**
 * Generated class from Hilt aggregated deps for CheckStatusDriverActivity.
 */
public interface CheckStatusDriverActivity_GeneratedInjector {
  /**
   * Hilt calls this to inject the status check activity.
   */
  void injectCheckStatusDriverActivity(CheckStatusDriverActivity checkStatusDriverActivity);
}
