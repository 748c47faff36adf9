/*
 * Injects an AboutActivity's fields from two providers: the DataManager held by the base activity,
 * and the support presenter. Each injectMembers call invokes get() on both providers. It assigns
 * the base-class field first, then the presenter.
 */
package vn.vallatec.taxi.driver.ui.support;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SupportContract.Presenter<SupportContract.View>> mPresenterProvider;

  public AboutActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<SupportContract.Presenter<SupportContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<AboutActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SupportContract.Presenter<SupportContract.View>> mPresenterProvider) {
    return new AboutActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // The base-class field is filled first, through BaseActivity_MembersInjector.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so AboutActivity.mPresenter must stay visible within this package.
   */
  public static void injectMPresenter(AboutActivity instance,
      SupportContract.Presenter<SupportContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
