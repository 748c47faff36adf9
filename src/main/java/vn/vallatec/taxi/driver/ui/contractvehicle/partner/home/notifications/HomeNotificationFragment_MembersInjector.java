/*
 * Fills HomeNotificationFragment's injected fields from two providers. injectMembers takes one
 * adapter and one presenter and writes them directly into the fragment's package-visible fields.
 * Those fields must therefore stay non-private, keep their names and stay in this package.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.notifications;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeNotificationFragment_MembersInjector implements MembersInjector<HomeNotificationFragment> {
  private final Provider<HomeNotificationAdapter> adapterProvider;

  private final Provider<HomeNotificationContract.Presenter<HomeNotificationContract.View>> mPresenterProvider;

  public HomeNotificationFragment_MembersInjector(Provider<HomeNotificationAdapter> adapterProvider,
      Provider<HomeNotificationContract.Presenter<HomeNotificationContract.View>> mPresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeNotificationFragment> create(
      Provider<HomeNotificationAdapter> adapterProvider,
      Provider<HomeNotificationContract.Presenter<HomeNotificationContract.View>> mPresenterProvider) {
    return new HomeNotificationFragment_MembersInjector(adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeNotificationFragment instance) {
    // Each call to injectMembers asks both providers again, so a fragment that is injected again
    // may receive new instances.
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.notifications.HomeNotificationFragment.adapter")
  public static void injectAdapter(HomeNotificationFragment instance,
      HomeNotificationAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.notifications.HomeNotificationFragment.mPresenter")
  public static void injectMPresenter(HomeNotificationFragment instance,
      HomeNotificationContract.Presenter<HomeNotificationContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
