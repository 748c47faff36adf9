/*
 * Dagger members injector that fills WithdrawRevenueCheckFragment's @Inject presenter field from a
 * provider.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.withdraw.check;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawRevenueCheckFragment_MembersInjector implements MembersInjector<WithdrawRevenueCheckFragment> {
  private final Provider<WithdrawRevenueCheckContract.Presenter<WithdrawRevenueCheckContract.View>> mPresenterProvider;

  public WithdrawRevenueCheckFragment_MembersInjector(
      Provider<WithdrawRevenueCheckContract.Presenter<WithdrawRevenueCheckContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WithdrawRevenueCheckFragment> create(
      Provider<WithdrawRevenueCheckContract.Presenter<WithdrawRevenueCheckContract.View>> mPresenterProvider) {
    return new WithdrawRevenueCheckFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WithdrawRevenueCheckFragment instance) {
    // Takes one presenter from the provider for each injection and assigns it.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WithdrawRevenueCheckFragment instance,
      WithdrawRevenueCheckContract.Presenter<WithdrawRevenueCheckContract.View> mPresenter) {
    // Writes the package-private field directly, so the field cannot be private and this class
    // must stay in the same package as the fragment.
    instance.mPresenter = mPresenter;
  }
}
