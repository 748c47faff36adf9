/*
 * Fills HomeFragment's presenter field from a Provider. injectMembers pulls a presenter and hands
 * it to injectMPresenter, which writes the package-private mPresenter field directly, so this
 * class has to stay in the fragment's package.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeContract.Presenter<HomeContract.View>> mPresenterProvider;

  public HomeFragment_MembersInjector(
      Provider<HomeContract.Presenter<HomeContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomeContract.Presenter<HomeContract.View>> mPresenterProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // The provider is asked again on each call, so its scope decides whether fragments share a
    // presenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(HomeFragment instance,
      HomeContract.Presenter<HomeContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
