/*
 * Supplies the OTP-check presenter contract by passing a presenter from presenterProvider through
 * SignupModule.providerSignUpCheckOTPPresenter. The instance method get() and the static helper
 * share that path. The module instance is kept so its provider method can be called on it.
 */
package vn.vallatec.taxi.driver.ui.user.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.user.signup.checkotp.SignUpCheckOTPContract;
import vn.vallatec.taxi.driver.ui.user.signup.checkotp.SignUpCheckOTPPresenter;

public final class SignupModule_ProviderSignUpCheckOTPPresenterFactory implements Factory<SignUpCheckOTPContract.Presenter<SignUpCheckOTPContract.View>> {
  private final SignupModule module;

  private final Provider<SignUpCheckOTPPresenter<SignUpCheckOTPContract.View>> presenterProvider;

  public SignupModule_ProviderSignUpCheckOTPPresenterFactory(SignupModule module,
      Provider<SignUpCheckOTPPresenter<SignUpCheckOTPContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SignUpCheckOTPContract.Presenter<SignUpCheckOTPContract.View> get() {
    // Asks presenterProvider for a presenter on every call. Whether that yields a new object
    // depends on how that provider is scoped.
    return providerSignUpCheckOTPPresenter(module, presenterProvider.get());
  }

  public static SignupModule_ProviderSignUpCheckOTPPresenterFactory create(SignupModule module,
      Provider<SignUpCheckOTPPresenter<SignUpCheckOTPContract.View>> presenterProvider) {
    return new SignupModule_ProviderSignUpCheckOTPPresenterFactory(module, presenterProvider);
  }

  public static SignUpCheckOTPContract.Presenter<SignUpCheckOTPContract.View> providerSignUpCheckOTPPresenter(
      SignupModule instance, SignUpCheckOTPPresenter<SignUpCheckOTPContract.View> presenter) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null presenter never reaches a screen.
    return Preconditions.checkNotNullFromProvides(instance.providerSignUpCheckOTPPresenter(presenter));
  }
}
