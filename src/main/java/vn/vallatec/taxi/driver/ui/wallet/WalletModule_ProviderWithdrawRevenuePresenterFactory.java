/*
 * Provides the withdraw revenue presenter contract by chaining two steps on each get(). It
 * resolves a concrete WithdrawRevenuePresenter from presenterProvider, then passes it through
 * WalletModule's provider method. The module decides what object is bound to the contract. The
 * static helper adds the non-null check, so a null from the module fails here and not where the
 * presenter is used.
 */
package vn.vallatec.taxi.driver.ui.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenueContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.WithdrawRevenuePresenter;

public final class WalletModule_ProviderWithdrawRevenuePresenterFactory implements Factory<WithdrawRevenueContract.Presenter<WithdrawRevenueContract.View>> {
  private final WalletModule module;

  private final Provider<WithdrawRevenuePresenter<WithdrawRevenueContract.View>> presenterProvider;

  public WalletModule_ProviderWithdrawRevenuePresenterFactory(WalletModule module,
      Provider<WithdrawRevenuePresenter<WithdrawRevenueContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WithdrawRevenueContract.Presenter<WithdrawRevenueContract.View> get() {
    // Both steps repeat on every call, since this factory keeps no instance of its own.
    return providerWithdrawRevenuePresenter(module, presenterProvider.get());
  }

  public static WalletModule_ProviderWithdrawRevenuePresenterFactory create(WalletModule module,
      Provider<WithdrawRevenuePresenter<WithdrawRevenueContract.View>> presenterProvider) {
    return new WalletModule_ProviderWithdrawRevenuePresenterFactory(module, presenterProvider);
  }

  public static WithdrawRevenueContract.Presenter<WithdrawRevenueContract.View> providerWithdrawRevenuePresenter(
      WalletModule instance,
      WithdrawRevenuePresenter<WithdrawRevenueContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerWithdrawRevenuePresenter(presenter));
  }
}
