package vn.vallatec.taxi.driver.ui.support.feedback;

/**
 * Hilt entry point that injects the activity's fields.
 */
public interface FeedbackActivity_GeneratedInjector {
  // Injects dependencies into the {@link FeedbackActivity}.
  void injectFeedbackActivity(FeedbackActivity feedbackActivity);
}
