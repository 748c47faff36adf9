/*
 * Fills a FeedbackActivity's injected fields from two providers: the data manager goes through the
 * base activity's setter, and the presenter is written straight into the package-visible
 * mPresenter field. Each injectMembers call takes a fresh get() from both providers.
 */
package vn.vallatec.taxi.driver.ui.support.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<FeedbackContract.Presenter<FeedbackContract.View>> mPresenterProvider;

  public FeedbackActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<FeedbackContract.Presenter<FeedbackContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<FeedbackContract.Presenter<FeedbackContract.View>> mPresenterProvider) {
    return new FeedbackActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // The base-class field is set first, then the screen's own presenter.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so it can be called without an injector instance; it relies on mPresenter not being
   * private.
   */
  public static void injectMPresenter(FeedbackActivity instance,
      FeedbackContract.Presenter<FeedbackContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
