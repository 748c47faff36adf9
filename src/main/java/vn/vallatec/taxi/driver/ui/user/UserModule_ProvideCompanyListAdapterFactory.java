/*
 * Exposes UserModule.provideCompanyListAdapter as a Factory so the injector can request adapters
 * on demand. get delegates to the static provideCompanyListAdapter, which calls the module and
 * throws if the module returns null.
 */
package vn.vallatec.taxi.driver.ui.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vn.vallatec.taxi.driver.ui.user.company.CompanyListAdapter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserModule_ProvideCompanyListAdapterFactory implements Factory<CompanyListAdapter> {
  private final UserModule module;

  public UserModule_ProvideCompanyListAdapterFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public CompanyListAdapter get() {
    return provideCompanyListAdapter(module);
  }

  public static UserModule_ProvideCompanyListAdapterFactory create(UserModule module) {
    return new UserModule_ProvideCompanyListAdapterFactory(module);
  }

  // Static entry point that needs no factory object; checkNotNullFromProvides turns a null from
  // the module into an exception instead of injecting it.
  public static CompanyListAdapter provideCompanyListAdapter(UserModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCompanyListAdapter());
  }
}
