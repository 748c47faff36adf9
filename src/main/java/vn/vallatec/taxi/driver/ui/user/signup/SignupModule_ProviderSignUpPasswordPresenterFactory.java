/*
 * Supplies the password-step presenter contract. On each get() it pulls a presenter from
 * presenterProvider and hands it to SignupModule.providerSignUpPasswordPresenter. The static
 * create builds the factory, and the static provider method performs the module call with a null
 * check.
 */
package vn.vallatec.taxi.driver.ui.user.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.user.signup.pass.SignUpPasswordContract;
import vn.vallatec.taxi.driver.ui.user.signup.pass.SignUpPasswordPresenter;

public final class SignupModule_ProviderSignUpPasswordPresenterFactory implements Factory<SignUpPasswordContract.Presenter<SignUpPasswordContract.View>> {
  private final SignupModule module;

  private final Provider<SignUpPasswordPresenter<SignUpPasswordContract.View>> presenterProvider;

  public SignupModule_ProviderSignUpPasswordPresenterFactory(SignupModule module,
      Provider<SignUpPasswordPresenter<SignUpPasswordContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SignUpPasswordContract.Presenter<SignUpPasswordContract.View> get() {
    // A presenter is requested from presenterProvider on every call. Its scope decides whether
    // calls share one instance.
    return providerSignUpPasswordPresenter(module, presenterProvider.get());
  }

  public static SignupModule_ProviderSignUpPasswordPresenterFactory create(SignupModule module,
      Provider<SignUpPasswordPresenter<SignUpPasswordContract.View>> presenterProvider) {
    return new SignupModule_ProviderSignUpPasswordPresenterFactory(module, presenterProvider);
  }

  public static SignUpPasswordContract.Presenter<SignUpPasswordContract.View> providerSignUpPasswordPresenter(
      SignupModule instance, SignUpPasswordPresenter<SignUpPasswordContract.View> presenter) {
    // The module's result is checked with checkNotNullFromProvides, which throws
    // NullPointerException on null instead of returning it.
    return Preconditions.checkNotNullFromProvides(instance.providerSignUpPasswordPresenter(presenter));
  }
}
