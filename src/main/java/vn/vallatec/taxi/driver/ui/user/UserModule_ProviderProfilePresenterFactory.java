/*
 * Adapts UserModule.providerProfilePresenter to a Factory for ProfileContract.Presenter. get takes
 * a concrete ProfilePresenter from presenterProvider, passes it through the module method, which
 * returns it unchanged, and checks the result is not null. Whether repeated calls share one
 * presenter is decided by presenterProvider.
 */
package vn.vallatec.taxi.driver.ui.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.user.profile.ProfileContract;
import vn.vallatec.taxi.driver.ui.user.profile.ProfilePresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserModule_ProviderProfilePresenterFactory implements Factory<ProfileContract.Presenter<ProfileContract.View>> {
  private final UserModule module;

  // Queried on every get rather than at construction.
  private final Provider<ProfilePresenter<ProfileContract.View>> presenterProvider;

  public UserModule_ProviderProfilePresenterFactory(UserModule module,
      Provider<ProfilePresenter<ProfileContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ProfileContract.Presenter<ProfileContract.View> get() {
    return providerProfilePresenter(module, presenterProvider.get());
  }

  public static UserModule_ProviderProfilePresenterFactory create(UserModule module,
      Provider<ProfilePresenter<ProfileContract.View>> presenterProvider) {
    return new UserModule_ProviderProfilePresenterFactory(module, presenterProvider);
  }

  // Static entry point for an already built presenter; a null returned by the module throws
  // instead of being injected.
  public static ProfileContract.Presenter<ProfileContract.View> providerProfilePresenter(
      UserModule instance, ProfilePresenter<ProfileContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerProfilePresenter(presenter));
  }
}
