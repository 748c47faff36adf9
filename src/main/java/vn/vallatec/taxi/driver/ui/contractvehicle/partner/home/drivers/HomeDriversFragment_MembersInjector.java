/*
 * Fills the fragment's adapter and presenter fields from two providers, taking a value from each
 * provider on every injectMembers call. The static inject methods write the fields directly, which
 * requires those fields to be visible within the package.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.drivers;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeDriversFragment_MembersInjector implements MembersInjector<HomeDriversFragment> {
  private final Provider<HomeDriversAdapter> adapterProvider;

  private final Provider<HomeDriversContract.Presenter<HomeDriversContract.View>> mPresenterProvider;

  public HomeDriversFragment_MembersInjector(Provider<HomeDriversAdapter> adapterProvider,
      Provider<HomeDriversContract.Presenter<HomeDriversContract.View>> mPresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeDriversFragment> create(
      Provider<HomeDriversAdapter> adapterProvider,
      Provider<HomeDriversContract.Presenter<HomeDriversContract.View>> mPresenterProvider) {
    return new HomeDriversFragment_MembersInjector(adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeDriversFragment instance) {
    // Adapter first, then presenter. Each get may build a new object, because the module's
    // provider methods create a new adapter on every call.
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectAdapter(HomeDriversFragment instance, HomeDriversAdapter adapter) {
    // Direct field assignment, which is why the fragment's injected fields are not private.
    instance.adapter = adapter;
  }

  public static void injectMPresenter(HomeDriversFragment instance,
      HomeDriversContract.Presenter<HomeDriversContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
