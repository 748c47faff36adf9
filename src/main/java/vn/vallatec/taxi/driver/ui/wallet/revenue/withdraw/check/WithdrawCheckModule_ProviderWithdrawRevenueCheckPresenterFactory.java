/*
 * Dagger factory that yields the presenter interface. It takes a presenter from the given
 * provider, hands it to the module's binding method and rejects a null result.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WithdrawCheckModule_ProviderWithdrawRevenueCheckPresenterFactory implements Factory<WithdrawRevenueCheckContract.Presenter<WithdrawRevenueCheckContract.View>> {
  private final WithdrawCheckModule module;

  private final Provider<WithdrawRevenueCheckPresenter<WithdrawRevenueCheckContract.View>> presenterProvider;

  public WithdrawCheckModule_ProviderWithdrawRevenueCheckPresenterFactory(
      WithdrawCheckModule module,
      Provider<WithdrawRevenueCheckPresenter<WithdrawRevenueCheckContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public WithdrawRevenueCheckContract.Presenter<WithdrawRevenueCheckContract.View> get() {
    // Asks the provider on every call, so any sharing of instances comes from how that provider is
    // scoped.
    return providerWithdrawRevenueCheckPresenter(module, presenterProvider.get());
  }

  public static WithdrawCheckModule_ProviderWithdrawRevenueCheckPresenterFactory create(
      WithdrawCheckModule module,
      Provider<WithdrawRevenueCheckPresenter<WithdrawRevenueCheckContract.View>> presenterProvider) {
    return new WithdrawCheckModule_ProviderWithdrawRevenueCheckPresenterFactory(module, presenterProvider);
  }

  public static WithdrawRevenueCheckContract.Presenter<WithdrawRevenueCheckContract.View> providerWithdrawRevenueCheckPresenter(
      WithdrawCheckModule instance,
      WithdrawRevenueCheckPresenter<WithdrawRevenueCheckContract.View> presenter) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // because the binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(instance.providerWithdrawRevenueCheckPresenter(presenter));
  }
}
