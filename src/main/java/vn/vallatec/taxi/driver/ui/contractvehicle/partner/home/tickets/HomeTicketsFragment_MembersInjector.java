/*
 * Fills HomeTicketsFragment's two @Inject fields from providers. injectMembers fetches the adapter
 * first and then the presenter, and sets each through a static helper. The helpers assign the
 * package-private fields directly, which is why those fields are not private in the fragment.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeTicketsFragment_MembersInjector implements MembersInjector<HomeTicketsFragment> {
  private final Provider<HomeTicketsAdapter> adapterProvider;

  private final Provider<HomeTicketsContract.Presenter<HomeTicketsContract.View>> mPresenterProvider;

  public HomeTicketsFragment_MembersInjector(
      Provider<HomeTicketsAdapter> adapterProvider,
      Provider<HomeTicketsContract.Presenter<HomeTicketsContract.View>> mPresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeTicketsFragment> create(
      Provider<HomeTicketsAdapter> adapterProvider,
      Provider<HomeTicketsContract.Presenter<HomeTicketsContract.View>> mPresenterProvider) {
    return new HomeTicketsFragment_MembersInjector(adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeTicketsFragment instance) {
    // Each call asks the providers anew, so whether instances are shared depends on their
    // bindings; the module's adapter binding builds a new adapter each time.
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectAdapter(HomeTicketsFragment instance, HomeTicketsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectMPresenter(HomeTicketsFragment instance,
      HomeTicketsContract.Presenter<HomeTicketsContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
