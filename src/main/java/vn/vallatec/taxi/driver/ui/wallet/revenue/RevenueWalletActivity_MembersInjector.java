/*
 * Fills the injected fields of RevenueWalletActivity from two providers: the base activity's data
 * manager and the wallet presenter. Each injectMembers call asks both providers for a value, so
 * whether an instance is shared depends on how each provider is bound.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class RevenueWalletActivity_MembersInjector implements MembersInjector<RevenueWalletActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<RevenueWalletContract.Presenter<RevenueWalletContract.View>> mPresenterProvider;

  public RevenueWalletActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<RevenueWalletContract.Presenter<RevenueWalletContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RevenueWalletActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<RevenueWalletContract.Presenter<RevenueWalletContract.View>> mPresenterProvider) {
    return new RevenueWalletActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(RevenueWalletActivity instance) {
    // The data manager field belongs to the base activity, so the base activity's injector sets
    // it.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Assigns the field directly, which needs mPresenter in the activity to be non-private.
  public static void injectMPresenter(RevenueWalletActivity instance,
      RevenueWalletContract.Presenter<RevenueWalletContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
