/*
 * Injects a PrivacyActivity's fields from two providers: the base activity's DataManager and the
 * support presenter. Each injectMembers call invokes get() on both providers. It assigns the
 * base-class field first, then the presenter.
 */
package vn.vallatec.taxi.driver.ui.support;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class PrivacyActivity_MembersInjector implements MembersInjector<PrivacyActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SupportContract.Presenter<SupportContract.View>> mPresenterProvider;

  /**
   * Stores the providers only; nothing is fetched until injectMembers runs.
   */
  public PrivacyActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<SupportContract.Presenter<SupportContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<PrivacyActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SupportContract.Presenter<SupportContract.View>> mPresenterProvider) {
    return new PrivacyActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PrivacyActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so PrivacyActivity.mPresenter must stay visible within this
   * package.
   */
  public static void injectMPresenter(PrivacyActivity instance,
      SupportContract.Presenter<SupportContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
