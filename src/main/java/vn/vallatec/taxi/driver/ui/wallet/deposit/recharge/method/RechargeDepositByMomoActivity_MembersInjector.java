/*
 * Fills the injected fields of the MoMo deposit screen from Dagger providers. injectMembers first
 * sets the base activity's data manager, then the presenter. Each call asks both providers again,
 * so the providers' own scoping decides whether instances are shared between screens.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class RechargeDepositByMomoActivity_MembersInjector implements MembersInjector<RechargeDepositByMomoActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View>> mPresenterProvider;

  public RechargeDepositByMomoActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that only wraps the two providers; nothing is injected until injectMembers
   * runs.
   */
  public static MembersInjector<RechargeDepositByMomoActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View>> mPresenterProvider) {
    return new RechargeDepositByMomoActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(RechargeDepositByMomoActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the mPresenter field directly, so that field has to stay non-private and in this
   * package.
   */
  public static void injectMPresenter(RechargeDepositByMomoActivity instance,
      RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
