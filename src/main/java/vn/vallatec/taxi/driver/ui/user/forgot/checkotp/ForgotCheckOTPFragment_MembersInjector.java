/*
 * Sets the fragment's presenter field from a provider: injectMembers asks the provider once per
 * call and hands the result to injectMPresenter. The assignment writes mPresenter directly, so
 * that field must stay non-private and in this package.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.checkotp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotCheckOTPFragment_MembersInjector implements MembersInjector<ForgotCheckOTPFragment> {
  private final Provider<ForgotCheckOTPContract.Presenter<ForgotCheckOTPContract.View>> mPresenterProvider;

  public ForgotCheckOTPFragment_MembersInjector(
      Provider<ForgotCheckOTPContract.Presenter<ForgotCheckOTPContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgotCheckOTPFragment> create(
      Provider<ForgotCheckOTPContract.Presenter<ForgotCheckOTPContract.View>> mPresenterProvider) {
    return new ForgotCheckOTPFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForgotCheckOTPFragment instance) {
    // Each injection takes a presenter from the provider, and the fragment keeps whichever
    // instance it was given.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(ForgotCheckOTPFragment instance,
      ForgotCheckOTPContract.Presenter<ForgotCheckOTPContract.View> mPresenter) {
    // Assigns the field directly, with no setter and no null check.
    instance.mPresenter = mPresenter;
  }
}
