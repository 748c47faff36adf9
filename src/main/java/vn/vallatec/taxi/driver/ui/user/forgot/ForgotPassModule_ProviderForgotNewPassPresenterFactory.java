/*
 * Dagger factory for the new-password presenter binding. get() obtains a ForgotNewPassPresenter
 * from the provider and routes it through ForgotPassModule.providerForgotNewPassPresenter. The
 * returned value is null-checked, so a null from the module stops injection at once.
 */
package vn.vallatec.taxi.driver.ui.user.forgot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.user.forgot.pass.ForgotNewPassContract;
import vn.vallatec.taxi.driver.ui.user.forgot.pass.ForgotNewPassPresenter;

public final class ForgotPassModule_ProviderForgotNewPassPresenterFactory implements Factory<ForgotNewPassContract.Presenter<ForgotNewPassContract.View>> {
  private final ForgotPassModule module;

  private final Provider<ForgotNewPassPresenter<ForgotNewPassContract.View>> presenterProvider;

  public ForgotPassModule_ProviderForgotNewPassPresenterFactory(ForgotPassModule module,
      Provider<ForgotNewPassPresenter<ForgotNewPassContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ForgotNewPassContract.Presenter<ForgotNewPassContract.View> get() {
    // Calls the provider on every get, so instance reuse is decided by the provider given to
    // create.
    return providerForgotNewPassPresenter(module, presenterProvider.get());
  }

  public static ForgotPassModule_ProviderForgotNewPassPresenterFactory create(
      ForgotPassModule module,
      Provider<ForgotNewPassPresenter<ForgotNewPassContract.View>> presenterProvider) {
    return new ForgotPassModule_ProviderForgotNewPassPresenterFactory(module, presenterProvider);
  }

  public static ForgotNewPassContract.Presenter<ForgotNewPassContract.View> providerForgotNewPassPresenter(
      ForgotPassModule instance, ForgotNewPassPresenter<ForgotNewPassContract.View> presenter) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerForgotNewPassPresenter(presenter));
  }
}
