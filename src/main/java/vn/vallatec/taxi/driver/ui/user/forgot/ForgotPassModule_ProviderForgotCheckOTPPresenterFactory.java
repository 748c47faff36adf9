/*
 * Dagger factory for the OTP-check presenter binding. get() asks the presenter provider for a
 * ForgotCheckOTPPresenter and passes it through ForgotPassModule.providerForgotCheckOTPPresenter.
 * The result is checked for null, so a module method that returns null fails at injection time
 * rather than later.
 */
package vn.vallatec.taxi.driver.ui.user.forgot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.user.forgot.checkotp.ForgotCheckOTPContract;
import vn.vallatec.taxi.driver.ui.user.forgot.checkotp.ForgotCheckOTPPresenter;

public final class ForgotPassModule_ProviderForgotCheckOTPPresenterFactory implements Factory<ForgotCheckOTPContract.Presenter<ForgotCheckOTPContract.View>> {
  private final ForgotPassModule module;

  private final Provider<ForgotCheckOTPPresenter<ForgotCheckOTPContract.View>> presenterProvider;

  public ForgotPassModule_ProviderForgotCheckOTPPresenterFactory(ForgotPassModule module,
      Provider<ForgotCheckOTPPresenter<ForgotCheckOTPContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ForgotCheckOTPContract.Presenter<ForgotCheckOTPContract.View> get() {
    // Calls the provider on every get, so whether the same instance is reused depends on the
    // provider passed in.
    return providerForgotCheckOTPPresenter(module, presenterProvider.get());
  }

  public static ForgotPassModule_ProviderForgotCheckOTPPresenterFactory create(
      ForgotPassModule module,
      Provider<ForgotCheckOTPPresenter<ForgotCheckOTPContract.View>> presenterProvider) {
    // Holds the module and provider so that each later get uses the same pair.
    return new ForgotPassModule_ProviderForgotCheckOTPPresenterFactory(module, presenterProvider);
  }

  public static ForgotCheckOTPContract.Presenter<ForgotCheckOTPContract.View> providerForgotCheckOTPPresenter(
      ForgotPassModule instance, ForgotCheckOTPPresenter<ForgotCheckOTPContract.View> presenter) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerForgotCheckOTPPresenter(presenter));
  }
}
