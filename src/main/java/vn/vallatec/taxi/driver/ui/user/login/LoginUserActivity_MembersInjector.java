/*
 * Fills a LoginUserActivity's injected fields from Dagger providers: first the DataManager through
 * the base activity's injector, then the login presenter. Each injection calls the providers'
 * get() anew.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginUserActivity_MembersInjector implements MembersInjector<LoginUserActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<LoginContract.Presenter<LoginContract.View>> mPresenterProvider;

  public LoginUserActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<LoginContract.Presenter<LoginContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginUserActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<LoginContract.Presenter<LoginContract.View>> mPresenterProvider) {
    return new LoginUserActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginUserActivity instance) {
    // The base-class field is set first, then the activity's own presenter, each from a fresh
    // provider call.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LoginUserActivity instance,
      LoginContract.Presenter<LoginContract.View> mPresenter) {
    // The field is written directly from another class, so mPresenter in LoginUserActivity cannot
    // be private.
    instance.mPresenter = mPresenter;
  }
}
