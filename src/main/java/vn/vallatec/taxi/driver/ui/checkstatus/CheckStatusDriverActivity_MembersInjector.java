/*
 * Fills the two injected fields of the status activity: the data manager declared on the base
 * activity and the status presenter declared on this activity. injectMembers takes a value from
 * each provider and assigns the base field first, then the presenter. The static helpers do the
 * assignments without needing an instance of this class.
 */
package vn.vallatec.taxi.driver.ui.checkstatus;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckStatusDriverActivity_MembersInjector implements MembersInjector<CheckStatusDriverActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<CheckStatusContract.Presenter<CheckStatusContract.View>> mPresenterProvider;

  public CheckStatusDriverActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<CheckStatusContract.Presenter<CheckStatusContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CheckStatusDriverActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<CheckStatusContract.Presenter<CheckStatusContract.View>> mPresenterProvider) {
    return new CheckStatusDriverActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CheckStatusDriverActivity instance) {
    // Runs as part of the activity's injection, which happens before onCreate attaches the
    // presenter, so mPresenter is set by then.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CheckStatusDriverActivity instance,
      CheckStatusContract.Presenter<CheckStatusContract.View> mPresenter) {
    // A direct field write; it compiles only because the activity field is not private and both
    // classes share a package.
    instance.mPresenter = mPresenter;
  }
}
