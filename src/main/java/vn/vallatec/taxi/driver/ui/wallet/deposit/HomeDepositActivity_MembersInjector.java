/*
 * Fills the injected fields of a HomeDepositActivity from two providers. The data manager is set
 * through the base activity's injector, and then the presenter is written straight into the
 * activity's field. Each injectMembers call asks both providers for a value.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class HomeDepositActivity_MembersInjector implements MembersInjector<HomeDepositActivity> {
  /**
   * Source of the data manager handed to the base activity's injector.
   */
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<HomeDepositContract.Presenter<HomeDepositContract.View>> mPresenterProvider;

  public HomeDepositActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<HomeDepositContract.Presenter<HomeDepositContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeDepositActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<HomeDepositContract.Presenter<HomeDepositContract.View>> mPresenterProvider) {
    return new HomeDepositActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeDepositActivity instance) {
    // The inherited field is filled first, through the base class's own injector, before the
    // screen's presenter.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(HomeDepositActivity instance,
      HomeDepositContract.Presenter<HomeDepositContract.View> mPresenter) {
    // Plain field assignment, so mPresenter must be visible from this package.
    instance.mPresenter = mPresenter;
  }
}
