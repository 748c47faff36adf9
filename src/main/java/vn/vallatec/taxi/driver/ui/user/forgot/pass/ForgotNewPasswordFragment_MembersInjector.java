/*
 * Fills the presenter field of ForgotNewPasswordFragment from a provider. injectMembers resolves
 * the provider once per call and then hands the result to injectMPresenter, which writes the
 * field. The presenter is typed against the base View interface, not the fragment.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.pass;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ForgotNewPasswordFragment_MembersInjector implements MembersInjector<ForgotNewPasswordFragment> {
  private final Provider<ForgotNewPassContract.Presenter<ForgotNewPassContract.View>> mPresenterProvider;

  public ForgotNewPasswordFragment_MembersInjector(
      Provider<ForgotNewPassContract.Presenter<ForgotNewPassContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgotNewPasswordFragment> create(
      javax.inject.Provider<ForgotNewPassContract.Presenter<ForgotNewPassContract.View>> mPresenterProvider) {
    return new ForgotNewPasswordFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForgotNewPasswordFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter, so mPresenter has to stay visible to
   * this class within the same package.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.user.forgot.pass.ForgotNewPasswordFragment.mPresenter")
  public static void injectMPresenter(ForgotNewPasswordFragment instance,
      ForgotNewPassContract.Presenter<ForgotNewPassContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
