/*
 * Fills a RechargeListActivity's injected fields. injectMembers takes one value from each of the
 * three providers, sets the inherited data manager through BaseActivity_MembersInjector, then
 * assigns adapter and mPresenter. The static inject methods write the fields directly, so those
 * fields cannot be private in the activity. create wraps the three providers into an injector.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RechargeListActivity_MembersInjector implements MembersInjector<RechargeListActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<PaymentRechargeAdapter> adapterProvider;

  private final Provider<RechargeDepositContract.Presenter<RechargeDepositContract.View>> mPresenterProvider;

  public RechargeListActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<PaymentRechargeAdapter> adapterProvider,
      Provider<RechargeDepositContract.Presenter<RechargeDepositContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RechargeListActivity> create(
      Provider<DataManager> mDataManagerProvider, Provider<PaymentRechargeAdapter> adapterProvider,
      Provider<RechargeDepositContract.Presenter<RechargeDepositContract.View>> mPresenterProvider) {
    return new RechargeListActivity_MembersInjector(mDataManagerProvider, adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(RechargeListActivity instance) {
    // The base class field is set first, then this class's own two fields.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectAdapter(instance, adapterProvider.get());
    // Each injection asks the provider again, so the activity gets whatever instance that
    // provider's scope yields.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectAdapter(RechargeListActivity instance,
      PaymentRechargeAdapter adapter) {
    // A direct field write, so it must run before onCreate reads adapter.
    instance.adapter = adapter;
  }

  public static void injectMPresenter(RechargeListActivity instance,
      RechargeDepositContract.Presenter<RechargeDepositContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
