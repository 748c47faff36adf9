/*
 * Exposes the revenue history detail presenter to Dagger under its contract interface. A get()
 * call pulls a concrete RevenueHistoryDetailPresenter from presenterProvider and hands it to
 * WalletModule's provider method. It returns what that method gives back, after a null check.
 * create() only stores the module and provider; nothing is resolved until get() runs.
 */
package vn.vallatec.taxi.driver.ui.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailContract;
import vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail.RevenueHistoryDetailPresenter;

public final class WalletModule_ProviderRevenueHistoryDetailPresenterFactory implements Factory<RevenueHistoryDetailContract.Presenter<RevenueHistoryDetailContract.View>> {
  private final WalletModule module;

  private final Provider<RevenueHistoryDetailPresenter<RevenueHistoryDetailContract.View>> presenterProvider;

  public WalletModule_ProviderRevenueHistoryDetailPresenterFactory(WalletModule module,
      Provider<RevenueHistoryDetailPresenter<RevenueHistoryDetailContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RevenueHistoryDetailContract.Presenter<RevenueHistoryDetailContract.View> get() {
    // The provider must be resolved first because the module method takes the concrete presenter
    // as its argument. Each call repeats both steps.
    return providerRevenueHistoryDetailPresenter(module, presenterProvider.get());
  }

  public static WalletModule_ProviderRevenueHistoryDetailPresenterFactory create(WalletModule module,
      Provider<RevenueHistoryDetailPresenter<RevenueHistoryDetailContract.View>> presenterProvider) {
    return new WalletModule_ProviderRevenueHistoryDetailPresenterFactory(module, presenterProvider);
  }

  public static RevenueHistoryDetailContract.Presenter<RevenueHistoryDetailContract.View> providerRevenueHistoryDetailPresenter(
      WalletModule instance,
      RevenueHistoryDetailPresenter<RevenueHistoryDetailContract.View> presenter) {
    // A null from the module throws here instead of being bound as the contract.
    return Preconditions.checkNotNullFromProvides(instance.providerRevenueHistoryDetailPresenter(presenter));
  }
}
