/*
 * Supplies the statistic business adapter through WalletModule's no-argument provider method,
 * which is invoked again on every get().
 */
package vn.vallatec.taxi.driver.ui.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessAdapter;

public final class WalletModule_ProviderStatisticBusinessAdapterFactory implements Factory<StatisticBusinessAdapter> {
  private final WalletModule module;

  public WalletModule_ProviderStatisticBusinessAdapterFactory(WalletModule module) {
    this.module = module;
  }

  @Override
  public StatisticBusinessAdapter get() {
    return providerStatisticBusinessAdapter(module);
  }

  public static WalletModule_ProviderStatisticBusinessAdapterFactory create(WalletModule module) {
    return new WalletModule_ProviderStatisticBusinessAdapterFactory(module);
  }

  /**
   * Does the module call once and applies the non-null check, so a null adapter from the module
   * raises an exception at injection.
   */
  public static StatisticBusinessAdapter providerStatisticBusinessAdapter(WalletModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerStatisticBusinessAdapter());
  }
}
