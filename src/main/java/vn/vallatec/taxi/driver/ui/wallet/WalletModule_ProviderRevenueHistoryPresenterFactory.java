/*
 * Binds the revenue history presenter contract by routing a concrete RevenueHistoryPresenter from
 * the injected provider through WalletModule's provider method. The module is held only so its
 * instance method can be called. The presenter provider is resolved again on every get(). The
 * static helper applies the non-null check to the module's result, so callers never receive null.
 */
package vn.vallatec.taxi.driver.ui.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryPresenter;

public final class WalletModule_ProviderRevenueHistoryPresenterFactory implements Factory<RevenueHistoryContract.Presenter<RevenueHistoryContract.View>> {
  private final WalletModule module;

  private final Provider<RevenueHistoryPresenter<RevenueHistoryContract.View>> presenterProvider;

  public WalletModule_ProviderRevenueHistoryPresenterFactory(WalletModule module,
      Provider<RevenueHistoryPresenter<RevenueHistoryContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RevenueHistoryContract.Presenter<RevenueHistoryContract.View> get() {
    // The concrete presenter comes from the provider at call time, not at construction, so it is
    // built lazily on first use.
    return providerRevenueHistoryPresenter(module, presenterProvider.get());
  }

  public static WalletModule_ProviderRevenueHistoryPresenterFactory create(WalletModule module,
      Provider<RevenueHistoryPresenter<RevenueHistoryContract.View>> presenterProvider) {
    return new WalletModule_ProviderRevenueHistoryPresenterFactory(module, presenterProvider);
  }

  public static RevenueHistoryContract.Presenter<RevenueHistoryContract.View> providerRevenueHistoryPresenter(
      WalletModule instance, RevenueHistoryPresenter<RevenueHistoryContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerRevenueHistoryPresenter(presenter));
  }
}
