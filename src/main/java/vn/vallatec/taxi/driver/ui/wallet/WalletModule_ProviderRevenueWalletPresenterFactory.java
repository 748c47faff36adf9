/*
 * Provides the revenue wallet presenter contract. Each get() resolves a concrete
 * RevenueWalletPresenter from presenterProvider, passes it to WalletModule's provider method and
 * returns the result under the contract type. The static providerRevenueWalletPresenter runs the
 * same module call with the null check for callers that already hold the module and presenter.
 */
package vn.vallatec.taxi.driver.ui.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.RevenueWalletPresenter;

public final class WalletModule_ProviderRevenueWalletPresenterFactory implements Factory<RevenueWalletContract.Presenter<RevenueWalletContract.View>> {
  private final WalletModule module;

  private final Provider<RevenueWalletPresenter<RevenueWalletContract.View>> presenterProvider;

  public WalletModule_ProviderRevenueWalletPresenterFactory(WalletModule module,
      Provider<RevenueWalletPresenter<RevenueWalletContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RevenueWalletContract.Presenter<RevenueWalletContract.View> get() {
    return providerRevenueWalletPresenter(module, presenterProvider.get());
  }

  public static WalletModule_ProviderRevenueWalletPresenterFactory create(WalletModule module,
      Provider<RevenueWalletPresenter<RevenueWalletContract.View>> presenterProvider) {
    return new WalletModule_ProviderRevenueWalletPresenterFactory(module, presenterProvider);
  }

  public static RevenueWalletContract.Presenter<RevenueWalletContract.View> providerRevenueWalletPresenter(
      WalletModule instance, RevenueWalletPresenter<RevenueWalletContract.View> presenter) {
    // Throws if the module method returns null, so an unbound contract fails at provision.
    return Preconditions.checkNotNullFromProvides(instance.providerRevenueWalletPresenter(presenter));
  }
}
