/*
 * Sets the login presenter on a RegisterTaxiCodeActivity from a Dagger provider, asking the
 * provider anew on each injection. Unlike the LoginUserActivity injector, it has no DataManager
 * step.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RegisterTaxiCodeActivity_MembersInjector implements MembersInjector<RegisterTaxiCodeActivity> {
  private final Provider<LoginContract.Presenter<LoginContract.View>> mPresenterProvider;

  public RegisterTaxiCodeActivity_MembersInjector(
      Provider<LoginContract.Presenter<LoginContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterTaxiCodeActivity> create(
      Provider<LoginContract.Presenter<LoginContract.View>> mPresenterProvider) {
    return new RegisterTaxiCodeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterTaxiCodeActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RegisterTaxiCodeActivity instance,
      LoginContract.Presenter<LoginContract.View> mPresenter) {
    // The field is written directly, so mPresenter must stay non-private in the activity.
    instance.mPresenter = mPresenter;
  }
}
