/*
 * Supplies the revenue history adapter by calling WalletModule's no-argument provider method on
 * every get(), with no other dependencies. The static helper throws if the module returns null, so
 * a null adapter never reaches an injection site.
 */
package vn.vallatec.taxi.driver.ui.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vn.vallatec.taxi.driver.ui.wallet.revenue.history.RevenueHistoryAdapter;

public final class WalletModule_ProviderRevenueHistoryAdapterFactory implements Factory<RevenueHistoryAdapter> {
  private final WalletModule module;

  public WalletModule_ProviderRevenueHistoryAdapterFactory(WalletModule module) {
    this.module = module;
  }

  @Override
  public RevenueHistoryAdapter get() {
    return providerRevenueHistoryAdapter(module);
  }

  public static WalletModule_ProviderRevenueHistoryAdapterFactory create(WalletModule module) {
    return new WalletModule_ProviderRevenueHistoryAdapterFactory(module);
  }

  public static RevenueHistoryAdapter providerRevenueHistoryAdapter(WalletModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerRevenueHistoryAdapter());
  }
}
