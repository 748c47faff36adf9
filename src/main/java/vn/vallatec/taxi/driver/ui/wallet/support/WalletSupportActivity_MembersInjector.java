/*
 * Dagger members injector for WalletSupportActivity. injectMembers takes one DataManager and one
 * presenter from their providers and writes both into the activity: the inherited field through
 * BaseActivity_MembersInjector, and mPresenter directly.
 */
package vn.vallatec.taxi.driver.ui.wallet.support;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class WalletSupportActivity_MembersInjector implements MembersInjector<WalletSupportActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<WalletSupportContract.Presenter<WalletSupportContract.View>> mPresenterProvider;

  public WalletSupportActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<WalletSupportContract.Presenter<WalletSupportContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WalletSupportActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<WalletSupportContract.Presenter<WalletSupportContract.View>> mPresenterProvider) {
    return new WalletSupportActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(WalletSupportActivity instance) {
    // The inherited DataManager field is set first, then the activity's own presenter field.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(WalletSupportActivity instance,
      WalletSupportContract.Presenter<WalletSupportContract.View> mPresenter) {
    // This is a direct field write, which is why mPresenter cannot be private in the activity.
    instance.mPresenter = mPresenter;
  }
}
