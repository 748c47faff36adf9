/*
 * Supplies the phone-step presenter contract. A presenter taken from presenterProvider is routed
 * through SignupModule.providerSignUpPhonePresenter, which returns it typed as the contract. Both
 * get() and the static method go through the same module call.
 */
package vn.vallatec.taxi.driver.ui.user.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.user.signup.phone.SignUpPhoneContract;
import vn.vallatec.taxi.driver.ui.user.signup.phone.SignUpPhonePresenter;

public final class SignupModule_ProviderSignUpPhonePresenterFactory implements Factory<SignUpPhoneContract.Presenter<SignUpPhoneContract.View>> {
  private final SignupModule module;

  private final Provider<SignUpPhonePresenter<SignUpPhoneContract.View>> presenterProvider;

  public SignupModule_ProviderSignUpPhonePresenterFactory(SignupModule module,
      Provider<SignUpPhonePresenter<SignUpPhoneContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SignUpPhoneContract.Presenter<SignUpPhoneContract.View> get() {
    // presenterProvider is queried on each call. Whether the same presenter comes back each time
    // depends on its scope.
    return providerSignUpPhonePresenter(module, presenterProvider.get());
  }

  public static SignupModule_ProviderSignUpPhonePresenterFactory create(SignupModule module,
      Provider<SignUpPhonePresenter<SignUpPhoneContract.View>> presenterProvider) {
    return new SignupModule_ProviderSignUpPhonePresenterFactory(module, presenterProvider);
  }

  public static SignUpPhoneContract.Presenter<SignUpPhoneContract.View> providerSignUpPhonePresenter(
      SignupModule instance, SignUpPhonePresenter<SignUpPhoneContract.View> presenter) {
    // A null from the module method causes checkNotNullFromProvides to throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providerSignUpPhonePresenter(presenter));
  }
}
