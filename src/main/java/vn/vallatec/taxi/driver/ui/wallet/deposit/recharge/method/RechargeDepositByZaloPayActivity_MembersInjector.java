/*
 * Dagger members injector for RechargeDepositByZaloPayActivity. It holds providers for the
 * DataManager and the top-up presenter, and on injectMembers it first writes the DataManager
 * through the base activity's injector and then writes the presenter into the activity's field.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge.method;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RechargeDepositByZaloPayActivity_MembersInjector implements MembersInjector<RechargeDepositByZaloPayActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View>> mPresenterProvider;

  public RechargeDepositByZaloPayActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RechargeDepositByZaloPayActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View>> mPresenterProvider) {
    return new RechargeDepositByZaloPayActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(RechargeDepositByZaloPayActivity instance) {
    // Each call takes values from the providers again; whether these are new objects depends on
    // how the providers are bound.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RechargeDepositByZaloPayActivity instance,
      RechargeDepositTopUpContract.Presenter<RechargeDepositTopUpContract.View> mPresenter) {
    // Assigns the field directly, so mPresenter must stay non-private in the activity.
    instance.mPresenter = mPresenter;
  }
}
