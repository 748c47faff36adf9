/*
 * Supplies the feedback presenter interface by passing a concrete FeedbackPresenter through
 * SupportModule.providerFeedbackPresenter. Every get() first asks presenterProvider for a
 * presenter, then lets the module method return it. checkNotNullFromProvides turns a null result
 * into an exception rather than an injected null.
 */
package vn.vallatec.taxi.driver.ui.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.support.feedback.FeedbackContract;
import vn.vallatec.taxi.driver.ui.support.feedback.FeedbackPresenter;

public final class SupportModule_ProviderFeedbackPresenterFactory implements Factory<FeedbackContract.Presenter<FeedbackContract.View>> {
  private final SupportModule module;

  private final Provider<FeedbackPresenter<FeedbackContract.View>> presenterProvider;

  /**
   * Holds the module and the provider; no presenter is requested until get() runs.
   */
  public SupportModule_ProviderFeedbackPresenterFactory(SupportModule module,
      Provider<FeedbackPresenter<FeedbackContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FeedbackContract.Presenter<FeedbackContract.View> get() {
    return providerFeedbackPresenter(module, presenterProvider.get());
  }

  public static SupportModule_ProviderFeedbackPresenterFactory create(SupportModule module,
      Provider<FeedbackPresenter<FeedbackContract.View>> presenterProvider) {
    return new SupportModule_ProviderFeedbackPresenterFactory(module, presenterProvider);
  }

  /**
   * Static form that works without a factory instance, for example when a caller already holds the
   * presenter.
   */
  public static FeedbackContract.Presenter<FeedbackContract.View> providerFeedbackPresenter(
      SupportModule instance, FeedbackPresenter<FeedbackContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerFeedbackPresenter(presenter));
  }
}
