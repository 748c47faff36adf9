/*
 * Supplies the revenue history detail adapter through WalletModule's no-argument provider method,
 * which runs again on every get().
 */
package vn.vallatec.taxi.driver.ui.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailAdapter;

public final class WalletModule_ProviderRevenueHistoryDetailAdapterFactory implements Factory<RevenueHistoryDetailAdapter> {
  private final WalletModule module;

  public WalletModule_ProviderRevenueHistoryDetailAdapterFactory(WalletModule module) {
    this.module = module;
  }

  @Override
  public RevenueHistoryDetailAdapter get() {
    return providerRevenueHistoryDetailAdapter(module);
  }

  public static WalletModule_ProviderRevenueHistoryDetailAdapterFactory create(WalletModule module) {
    return new WalletModule_ProviderRevenueHistoryDetailAdapterFactory(module);
  }

  /**
   * checkNotNullFromProvides turns a null return from the module into an exception at provision
   * time, not a later crash where the adapter is used.
   */
  public static RevenueHistoryDetailAdapter providerRevenueHistoryDetailAdapter(WalletModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerRevenueHistoryDetailAdapter());
  }
}
