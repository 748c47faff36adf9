/*
 * Turns WalletModule's recharge deposit top-up provider method into a Dagger Factory for the
 * presenter contract type. Each get() call first takes a concrete RechargeDepositTopUpPresenter
 * from the injected provider and then passes it through the module's method. Whatever the module
 * returns is exposed under the contract interface. The static helper wraps that result in
 * checkNotNullFromProvides, so a null from the module throws instead of being injected.
 */
package vn.vallatec.taxi.driver.ui.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositTopUpContract;
import vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method.RechargeDepositTopUpPresenter;

public final class WalletModule_ProviderRechargeDepositTopUpPresenterFactory implements Factory<RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View>> {
  private final WalletModule module;

  private final Provider<RechargeDepositTopUpPresenter<RechargeDepositTopUpContract.View>> presenterProvider;

  public WalletModule_ProviderRechargeDepositTopUpPresenterFactory(WalletModule module,
      Provider<RechargeDepositTopUpPresenter<RechargeDepositTopUpContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View> get() {
    // The presenter provider is asked on every call, so whether callers share one presenter
    // depends on how that provider is scoped, not on this factory.
    return providerRechargeDepositTopUpPresenter(module, presenterProvider.get());
  }

  public static WalletModule_ProviderRechargeDepositTopUpPresenterFactory create(WalletModule module,
      Provider<RechargeDepositTopUpPresenter<RechargeDepositTopUpContract.View>> presenterProvider) {
    return new WalletModule_ProviderRechargeDepositTopUpPresenterFactory(module, presenterProvider);
  }

  public static RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View> providerRechargeDepositTopUpPresenter(
      WalletModule instance,
      RechargeDepositTopUpPresenter<RechargeDepositTopUpContract.View> presenter) {
    // This static form lets callers reuse the module call and null check without building a
    // factory instance.
    return Preconditions.checkNotNullFromProvides(instance.providerRechargeDepositTopUpPresenter(presenter));
  }
}
