/*
 * Adapts WalletModule's statistic business presenter method into a Factory for the contract
 * interface. On each get() the concrete StatisticBusinessPresenter is taken from presenterProvider
 * and passed to the module. The module's result is returned only if it is non-null. The
 * constructor and create() just store the module and provider, so the dependency graph can be
 * wired before any presenter exists.
 */
package vn.vallatec.taxi.driver.ui.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessContract;
import vn.vallatec.taxi.driver.ui.wallet.statistic.StatisticBusinessPresenter;

public final class WalletModule_ProviderStatisticBusinessPresenterFactory implements Factory<StatisticBusinessContract.Presenter<StatisticBusinessContract.View>> {
  private final WalletModule module;

  private final Provider<StatisticBusinessPresenter<StatisticBusinessContract.View>> presenterProvider;

  public WalletModule_ProviderStatisticBusinessPresenterFactory(WalletModule module,
      Provider<StatisticBusinessPresenter<StatisticBusinessContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public StatisticBusinessContract.Presenter<StatisticBusinessContract.View> get() {
    // The provider is resolved first because the module method needs the concrete presenter as
    // input. Calling get() twice resolves it twice.
    return providerStatisticBusinessPresenter(module, presenterProvider.get());
  }

  public static WalletModule_ProviderStatisticBusinessPresenterFactory create(WalletModule module,
      Provider<StatisticBusinessPresenter<StatisticBusinessContract.View>> presenterProvider) {
    return new WalletModule_ProviderStatisticBusinessPresenterFactory(module, presenterProvider);
  }

  public static StatisticBusinessContract.Presenter<StatisticBusinessContract.View> providerStatisticBusinessPresenter(
      WalletModule instance,
      StatisticBusinessPresenter<StatisticBusinessContract.View> presenter) {
    // A null from the module throws here instead of being bound.
    return Preconditions.checkNotNullFromProvides(instance.providerStatisticBusinessPresenter(presenter));
  }
}
