/*
 * Fills the fragment's injected presenter field. create wraps a presenter provider, and each
 * injectMembers call takes one presenter from that provider and assigns it directly to the
 * fragment.
 */
package vn.vallatec.taxi.driver.ui.user.signup.checkotp;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SignUpCheckOTPFragment_MembersInjector implements MembersInjector<SignUpCheckOTPFragment> {
  private final Provider<SignUpCheckOTPContract.Presenter<SignUpCheckOTPContract.View>> mPresenterProvider;

  public SignUpCheckOTPFragment_MembersInjector(
      Provider<SignUpCheckOTPContract.Presenter<SignUpCheckOTPContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SignUpCheckOTPFragment> create(
      Provider<SignUpCheckOTPContract.Presenter<SignUpCheckOTPContract.View>> mPresenterProvider) {
    return new SignUpCheckOTPFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SignUpCheckOTPFragment instance) {
    // The provider is queried on every injection; its binding decides which presenter instance
    // comes back.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.user.signup.checkotp.SignUpCheckOTPFragment.mPresenter")
  public static void injectMPresenter(SignUpCheckOTPFragment instance,
      SignUpCheckOTPContract.Presenter<SignUpCheckOTPContract.View> mPresenter) {
    // This direct write from another class works only because mPresenter is package-visible;
    // making that field private would break it.
    instance.mPresenter = mPresenter;
  }
}
