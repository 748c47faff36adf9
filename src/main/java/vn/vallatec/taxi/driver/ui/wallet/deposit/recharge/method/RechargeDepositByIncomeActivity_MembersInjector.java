/*
 * Fills the injected fields of the income-deposit confirmation screen from Dagger providers.
 * injectMembers first sets the base activity's data manager, then the presenter. Each call asks
 * both providers again, so the providers' own scoping decides whether instances are shared between
 * screens.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class RechargeDepositByIncomeActivity_MembersInjector implements MembersInjector<RechargeDepositByIncomeActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View>> mPresenterProvider;

  public RechargeDepositByIncomeActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that only wraps the two providers; nothing is injected until injectMembers
   * runs.
   */
  public static MembersInjector<RechargeDepositByIncomeActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View>> mPresenterProvider) {
    return new RechargeDepositByIncomeActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(RechargeDepositByIncomeActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the mPresenter field directly, so that field has to stay non-private and in this
   * package.
   */
  public static void injectMPresenter(RechargeDepositByIncomeActivity instance,
      RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
