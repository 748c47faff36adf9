/*
 * Adapts UserModule.providerLoginPresenter to a Factory for LoginContract.Presenter. get takes a
 * LoginPresenter from presenterProvider, hands it to the module method, and returns it after a
 * not-null check, so the interface binding and the concrete class come from the same provider
 * call.
 */
package vn.vallatec.taxi.driver.ui.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.user.login.LoginContract;
import vn.vallatec.taxi.driver.ui.user.login.LoginPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserModule_ProviderLoginPresenterFactory implements Factory<LoginContract.Presenter<LoginContract.View>> {
  private final UserModule module;

  // Queried once per get, so this provider decides whether the returned presenters are shared or
  // new each time.
  private final Provider<LoginPresenter<LoginContract.View>> presenterProvider;

  public UserModule_ProviderLoginPresenterFactory(UserModule module,
      Provider<LoginPresenter<LoginContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public LoginContract.Presenter<LoginContract.View> get() {
    return providerLoginPresenter(module, presenterProvider.get());
  }

  public static UserModule_ProviderLoginPresenterFactory create(UserModule module,
      Provider<LoginPresenter<LoginContract.View>> presenterProvider) {
    return new UserModule_ProviderLoginPresenterFactory(module, presenterProvider);
  }

  // Usable without a factory instance; throws if the module method returns null.
  public static LoginContract.Presenter<LoginContract.View> providerLoginPresenter(
      UserModule instance, LoginPresenter<LoginContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerLoginPresenter(presenter));
  }
}
