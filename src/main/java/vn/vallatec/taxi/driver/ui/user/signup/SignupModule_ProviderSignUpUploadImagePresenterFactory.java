/*
 * Supplies the image-upload presenter contract. Each get() takes a presenter from
 * presenterProvider and passes it, together with the stored module, to
 * SignupModule.providerSignUpUploadImagePresenter. create offers a static way to build the factory
 * with the same two inputs as the constructor.
 */
package vn.vallatec.taxi.driver.ui.user.signup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpUploadImageContract;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpUploadImagePresenter;

public final class SignupModule_ProviderSignUpUploadImagePresenterFactory implements Factory<SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View>> {
  private final SignupModule module;

  private final Provider<SignUpUploadImagePresenter<SignUpUploadImageContract.View>> presenterProvider;

  public SignupModule_ProviderSignUpUploadImagePresenterFactory(SignupModule module,
      Provider<SignUpUploadImagePresenter<SignUpUploadImageContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View> get() {
    // A presenter is fetched from presenterProvider on each call. Whether it is fresh or shared
    // follows from that provider's scope.
    return providerSignUpUploadImagePresenter(module, presenterProvider.get());
  }

  public static SignupModule_ProviderSignUpUploadImagePresenterFactory create(SignupModule module,
      Provider<SignUpUploadImagePresenter<SignUpUploadImageContract.View>> presenterProvider) {
    return new SignupModule_ProviderSignUpUploadImagePresenterFactory(module, presenterProvider);
  }

  public static SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View> providerSignUpUploadImagePresenter(
      SignupModule instance, SignUpUploadImagePresenter<SignUpUploadImageContract.View> presenter) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers never receive a null contract.
    return Preconditions.checkNotNullFromProvides(instance.providerSignUpUploadImagePresenter(presenter));
  }
}
