/*
 * Adapts UserModule.provideCompanyPresenter to a Factory for the presenter interface. Each get
 * first asks presenterProvider for a concrete CompanyPresenter, then passes it through the module
 * method, which returns it unchanged, and rejects a null result. Whether calls share one presenter
 * is decided by presenterProvider, not by this class.
 */
package vn.vallatec.taxi.driver.ui.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.user.company.CompanyContract;
import vn.vallatec.taxi.driver.ui.user.company.CompanyPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserModule_ProvideCompanyPresenterFactory implements Factory<CompanyContract.Presenter<CompanyContract.View>> {
  private final UserModule module;

  // Source of the concrete presenter; it is queried on every get, not at construction.
  private final Provider<CompanyPresenter<CompanyContract.View>> presenterProvider;

  public UserModule_ProvideCompanyPresenterFactory(UserModule module,
      Provider<CompanyPresenter<CompanyContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CompanyContract.Presenter<CompanyContract.View> get() {
    return provideCompanyPresenter(module, presenterProvider.get());
  }

  public static UserModule_ProvideCompanyPresenterFactory create(UserModule module,
      Provider<CompanyPresenter<CompanyContract.View>> presenterProvider) {
    return new UserModule_ProvideCompanyPresenterFactory(module, presenterProvider);
  }

  // Static path for when the concrete presenter is already in hand; a null from the module throws
  // instead of being injected.
  public static CompanyContract.Presenter<CompanyContract.View> provideCompanyPresenter(
      UserModule instance, CompanyPresenter<CompanyContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideCompanyPresenter(presenter));
  }
}
