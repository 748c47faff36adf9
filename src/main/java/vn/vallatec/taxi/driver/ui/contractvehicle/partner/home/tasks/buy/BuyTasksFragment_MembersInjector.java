/*
 * Fills the two @Inject fields of BuyTasksFragment from Dagger providers. injectMembers fetches
 * one HomeTasksAdapter and one presenter, then assigns them through the static helpers, which
 * write the package-visible fields directly. Each call takes new values from the providers, so
 * injecting twice replaces both fields. Each helper carries an InjectedFieldSignature naming the
 * field it sets, and the helpers can be called on their own with values already in hand.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.buy;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.HomeTasksAdapter;

public final class BuyTasksFragment_MembersInjector implements MembersInjector<BuyTasksFragment> {
  private final Provider<HomeTasksAdapter> adapterProvider;

  private final Provider<BuyTasksContract.Presenter<BuyTasksContract.View>> mPresenterProvider;

  public BuyTasksFragment_MembersInjector(Provider<HomeTasksAdapter> adapterProvider,
      Provider<BuyTasksContract.Presenter<BuyTasksContract.View>> mPresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BuyTasksFragment> create(
      Provider<HomeTasksAdapter> adapterProvider,
      Provider<BuyTasksContract.Presenter<BuyTasksContract.View>> mPresenterProvider) {
    return new BuyTasksFragment_MembersInjector(adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(BuyTasksFragment instance) {
    // Both fields must be set before onCreate, which attaches the presenter, and before
    // onCreateView, which sets up the adapter.
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.buy.BuyTasksFragment.adapter")
  public static void injectAdapter(BuyTasksFragment instance, HomeTasksAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.buy.BuyTasksFragment.mPresenter")
  public static void injectMPresenter(BuyTasksFragment instance,
      BuyTasksContract.Presenter<BuyTasksContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
